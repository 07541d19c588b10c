/*
 * Saves the bitmap carried in a camera result's data extra as a JPEG at quality 100 in the app
 * cache, named by the current time in milliseconds. The file is then passed to the listener.
 */
package com.cyrirex.ruijin.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

public class PhotoUtils {

	public interface onGetPicListener {
		void onGetPicFinish(File imageFile);
	}

	/**
	 * Writes the camera thumbnail ("data" extra) to a file and hands that file to the listener
	 * before returning.
	 */
	public static void getPhoto(Activity activity, Intent data, onGetPicListener listener) {
		Bitmap bitmap = (Bitmap) data.getExtras().get("data");
		File file = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// If the write fails, the listener is never called.
			return;
		}
		listener.onGetPicFinish(file);
	}
}
