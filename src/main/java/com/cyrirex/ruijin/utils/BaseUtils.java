package com.cyrirex.ruijin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BaseUtils {

	/**
	 * Bitmap from Base64 text; null when there is no text or it is no picture.
	 */
	public static Bitmap parseBitmap(String base64) {
		if (base64 == null) {
			return null;
		}
		try {
			byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
