/*
 * Sets up the process-wide ImageLoader with the library's default configuration, right after the
 * base Application has finished its own onCreate work.
 */
package com.cyrirex.ruijin;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application named in the manifest. The screens call ImageLoader.getInstance() everywhere,
 * so the loader is set up here once, before any screen starts.
 */
public class RuiJinApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
