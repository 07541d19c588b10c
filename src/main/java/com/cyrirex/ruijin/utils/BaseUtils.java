/*
 * Static helpers for fragment arguments and Base64 images. requestTypeArgs and requestType write
 * and read the same "requestType" int, so a fragment must be created with the bundle from the
 * first before the second is called on it.
 */
package com.cyrirex.ruijin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;

public class BaseUtils {

	private static final String REQUEST_TYPE = "requestType";

	/** Arguments keeping a list fragment's request type, so that the system can make the fragment anew with it. */
	public static Bundle requestTypeArgs(int requestType) {
		Bundle args = new Bundle();
		args.putInt(REQUEST_TYPE, requestType);
		return args;
	}

	/** The request type the fragment was made with (see requestTypeArgs). */
	public static int requestType(Fragment fragment) {
		// getArguments() returns null when no bundle was set, and getInt returns 0 when the key is
		// missing.
		return fragment.getArguments().getInt(REQUEST_TYPE);
	}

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
