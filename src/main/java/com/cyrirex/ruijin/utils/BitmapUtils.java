/*
 * Turns a gallery Uri into a file path and decodes a picture file shrunk by a power of two for
 * preview. One eager instance holds no state, so screens can call its methods in any order.
 */
package com.cyrirex.ruijin.utils;

import java.io.File;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class BitmapUtils {

	private static BitmapUtils instance = new BitmapUtils();

	private BitmapUtils() {
	}

	public static BitmapUtils getInstance() {
		return instance;
	}

	/**
	 * File path of a picture picked from the gallery (content:// or file:// Uri).
	 */
	public String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// Other schemes are looked up in the resolver's DATA column. A null cursor or an empty
		// result leaves path null, so callers must handle null.
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Decodes the picture at most about as wide as the screen, for a preview.
	 */
	public Bitmap reSizeBitmap(Context context, File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int sample = 1;
		// The sample doubles while one more halving still stays at least screen wide. For a 4000
		// px photo on a 1080 px screen: 4000/2 = 2000 passes, 4000/4 = 1000 fails, so sample is 2.
		// A zero width leaves sample at 1.
		while (width > 0 && options.outWidth / (sample * 2) >= width) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
