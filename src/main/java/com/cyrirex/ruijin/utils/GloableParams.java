/*
 * Holds process-wide static state that screens read and write: the logged-in user, display size,
 * isMessage, oldId, oldInfo and serviceNo. It also holds the image-loader options and string codes
 * for scroll kinds. Nothing is synchronized or persisted, so values last only as long as the
 * process and must be set before a screen reads them.
 */
package com.cyrirex.ruijin.utils;

import android.graphics.Bitmap;

import com.cyrirex.ruijin.domain.OldInfoBean;
import com.cyrirex.ruijin.domain.TUser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Values shared by every screen of the process. user is null while nobody is logged in.
 */
public class GloableParams {

	public static TUser user;
	public static int DISPLAY_WIDTH;
	public static int DISPLAY_HEIGHT;
	public static int isMessage;
	public static String oldId;
	public static OldInfoBean oldInfo;
	public static String serviceNo;

	/**
	 * All image loads share this one options object: disk cache on, RGB_565 at half the memory of
	 * ARGB_8888 per pixel, EXIF orientation honoured, and a 300 ms fade-in.
	 */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(0)
		.showImageOnFail(0)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();

	public static class SCROLL_TYPE {
		public static final String HOME_SCROLL = "1";
		public static final String ALOVE_SCROLL = "2";
		public static final String ALOVE_MANAGER = "3";
		public static final String Goverment_SCROLL = "4";
		public static final String EBuild_SCROLL = "5";
	}

	public static class SCROLL_SCODE {
		public static final String CERTIFICATES_SCROLL = "6";
	}
}
