/*
 * Reads a whole file and returns it Base64 encoded on one line (NO_WRAP), or null when the file
 * cannot be opened or read.
 */
package com.cyrirex.ruijin.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.util.Base64;

public class ParseImage {

	/**
	 * The file's bytes as Base64 text.
	 */
	public static String GetImageStr(String filePath) {
		try {
			InputStream in = new FileInputStream(filePath);
			byte[] data = new byte[in.available()];
			in.read(data);
			in.close();
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
