/*
 * Reads a response stream into a string and maps JSON text to the CommonJson or CommonListJson
 * wrappers with one shared Gson. getBean and getBeans only cast what parse returns, so the wrapper
 * class passed must match the method.
 */
package com.cyrirex.ruijin.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Gson helpers for the server replies. getBean/getBeans return null when the text is no JSON of
 * that shape, as NetUtils does for any other failed request.
 */
public class JsonUtils {

	private static Gson gson = new Gson();

	public static String getJsonContent(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		// Copies in 1 KB chunks until end of stream, then closes the caller's stream. Decoding
		// UTF-8 only at the end keeps a multi-byte character that is split across chunks intact.
		while ((len = is.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		is.close();
		return out.toString("UTF-8");
	}

	@SuppressWarnings("unchecked")
	public static <T> CommonJson<T> getBean(String json, Class<?> wrapper, Class<?> rowType) {
		return (CommonJson<T>) parse(json, wrapper, rowType);
	}

	@SuppressWarnings("unchecked")
	public static <T> CommonListJson<T> getBeans(String json, Class<?> wrapper, Class<?> rowType) {
		return (CommonListJson<T>) parse(json, wrapper, rowType);
	}

	private static Object parse(String json, Class<?> wrapper, Class<?> rowType) {
		try {
			// Without a row type the wrapper is parsed as a raw class. With one, Gson gets
			// wrapper<rowType>, so rows become that type instead of maps.
			if (rowType == null) {
				return gson.fromJson(json, wrapper);
			}
			return gson.fromJson(json, TypeToken.getParameterized(wrapper, rowType).getType());
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String Object2Json(Object o) {
		return gson.toJson(o);
	}
}
