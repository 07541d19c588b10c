/*
 * Stand-in for two outside web services the app calls, which cannot be had here:
 * - Baidu's coordinate conversion (geoconv, string baidu_geoconv_url): converts GCJ-02 points (from=3) to
 *   BD-09 (to=5) with the real formula; coords = "lng,lat" points separated by ';'.
 * - The city platform (市综平台, string city_platform_url): XML posts <Req type='UploadText'> get a new <TaskID>;
 *   <Req type='UploadMedia'> store the base64 <MediaContent> for that task and answer <UploadMediaResult>.
 */
package com.cyrirex.ruijin.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OutsideRoutes {
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	private OutsideRoutes() {
	}

	static void register(StubServer s) {
		s.on("geoconv", req -> {
			Map<String, Object> out = new LinkedHashMap<>();
			if (req.num("from", 1) != 3 || req.num("to", 5) != 5) {
				out.put("status", 21);
				out.put("message", "only from=3 (GCJ-02) to=5 (BD-09)");
				return out;
			}
			List<Map<String, Object>> result = new ArrayList<>();
			try {
				for (String point : req.p("coords").split(";")) {
					String[] p = point.split(",");
					result.add(gcjToBd(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())));
				}
			} catch (RuntimeException e) {
				out.put("status", 24);
				out.put("message", "coords格式非法");
				return out;
			}
			out.put("status", 0);
			out.put("result", result);
			return out;
		});
		s.on("PDAReqHandler.ashx", req -> {
			String xml = req.text();
			if (xml.contains("type='UploadText'")) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("uploadText", value(xml, "UploadText"));
				row.put("address", value(xml, "Address"));
				Object id = s.db.insert("platformTask", "taskId", row).get("taskId");
				return "<Rsp><TaskID>" + id + "</TaskID></Rsp>";
			}
			if (xml.contains("type='UploadMedia'")) {
				String task = value(xml, "TaskID");
				if (s.db.find("platformTask", "taskId", task) == null) {
					return "<Rsp><UploadMediaResult>TaskID不存在</UploadMediaResult></Rsp>";
				}
				String file = String.valueOf(value(xml, "MediaFile"));
				String ext = file.contains(".") ? file.substring(file.lastIndexOf('.') + 1) : "jpg";
				byte[] bytes = Base64.getMimeDecoder().decode(String.valueOf(value(xml, "MediaContent")));
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("taskId", task);
				row.put("mediaFile", file);
				row.put("path", Images.store(s.db, bytes, ext));
				s.db.insert("platformMedia", "mediaId", row);
				return "<Rsp><UploadMediaResult>1</UploadMediaResult></Rsp>";
			}
			return "<Rsp><Error>unknown request</Error></Rsp>";
		});
	}

	/** GCJ-02 (lng, lat) to BD-09 as {"x": lng, "y": lat}. */
	static Map<String, Object> gcjToBd(double lng, double lat) {
		double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
		double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("x", z * Math.cos(theta) + 0.0065);
		p.put("y", z * Math.sin(theta) + 0.006);
		return p;
	}

	/** The text between <tag> and </tag>, or null. */
	private static String value(String xml, String tag) {
		int b = xml.indexOf("<" + tag + ">");
		int e = xml.indexOf("</" + tag + ">");
		return b < 0 || e < b ? null : xml.substring(b + tag.length() + 2, e);
	}
}
