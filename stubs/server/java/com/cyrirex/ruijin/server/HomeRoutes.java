/* Stand-in for the app's own server: the banners of every screen (table "scroll", rows with scrollClass), the guide pictures, the version check. */
package com.cyrirex.ruijin.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class HomeRoutes {
	private HomeRoutes() {
	}

	static void register(StubServer s) {
		// banners of one category (GloableParams.SCROLL_TYPE codes)
		s.on("scroll_image_url", req -> StubServer.page(s.db.where("scroll", "scrollClass", req.p("scrollClass")), req));
		s.on("scroll_pageimage_url", req -> StubServer.page(s.db.table("pageImage"), req));
		s.on("version_up_url", req -> {
			Map<String, Object> latest = latest(s.db);
			boolean newer = compare(Db.text(latest.get("versionNo")), req.p("versionNo")) > 0;
			return StubServer.ok(newer ? "存在新版本" : "当前已是最新版本", latest);
		});
		// the file of a version, as the version record's downloadUrl names it
		s.on("app_download", req -> {
			Map<String, Object> v = s.db.find("version", "versionNo", req.p("versionNo"));
			return v == null ? StubServer.fail("没有该版本") : ("RUIJIN-APK " + Db.text(v.get("versionNo"))).getBytes(StandardCharsets.UTF_8);
		});
	}

	private static Map<String, Object> latest(Db db) {
		Map<String, Object> latest = null;
		for (Map<String, Object> v : db.table("version")) {
			if (latest == null || compare(Db.text(v.get("versionNo")), Db.text(latest.get("versionNo"))) > 0) {
				latest = v;
			}
		}
		return latest;
	}

	/** Compares dotted version numbers part by part. */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
