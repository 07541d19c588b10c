/*
 * Stand-in for the app's own server: the pictures under the image_url path. An uploaded file is served as it was
 * stored; any other name gets a plain placeholder picture, one solid colour taken from the name.
 */
package com.cyrirex.ruijin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Images {
	static final String PREFIX = "/images/";

	private Images() {
	}

	static void register(StubServer s) {
		s.on("images/", req -> {
			String name = req.path.substring(PREFIX.length());
			byte[] stored = s.db.uploads.get(name);
			return stored != null ? stored : placeholder(name);
		});
	}

	/** Stores an uploaded file and returns its path under image_url. */
	static String store(Db db, byte[] bytes, String ext) {
		String name = "upload/" + (db.uploads.size() + 1) + "_" + System.nanoTime() + "." + ext;
		db.uploads.put(name, bytes);
		return name;
	}

	static byte[] placeholder(String name) throws IOException {
		System.setProperty("java.awt.headless", "true");
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
