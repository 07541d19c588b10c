/* Stand-in for the app's own server: the answers of one module (happy life: services and their bookings,
 * old-people cards, car parks near a point, the convenience map, online advice). */
package com.cyrirex.ruijin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HappyLifeRoutes {
	private static final Slots SLOTS = new Slots("lshService", "sId", "lshTime", "tb_lshOrder", "pdCode");

	private HappyLifeRoutes() {
	}

	static void register(StubServer s) {
		Db db = s.db;
		// services of one class (type) whose name contains the search text
		s.on("all_service_url", req -> {
			String name = req.p("name") == null ? "" : req.p("name").trim();
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> row : db.where("lshService", "serverClass", req.blank("type") ? null : req.p("type"))) {
				if (String.valueOf(row.get("name")).contains(name)) {
					out.add(row);
				}
			}
			return StubServer.page(out, req);
		});
		s.on("order_time_url", req -> SLOTS.list(db, req, true));
		// a booking by an old-people card holder (userId = the card's user_id)
		s.on("order_save_url", req -> db.find("oldCard", "user_id", req.p("userId")) == null
				? StubServer.fail("请先登录老年卡") : SLOTS.book(db, req, "name", "orderTime", "pdCode", "orderCount"));
		// old-people card login (card number + password); getOldInfo asks the same
		StubServer.Route oldLogin = req -> {
			Map<String, Object> card = db.find("oldCard", "user_card_num", req.p("cardNum"));
			if (card == null || !Db.same(card.get("passWord"), req.p("passWord"))) {
				return StubServer.fail("卡号或密码错误");
			}
			Map<String, Object> info = new LinkedHashMap<>(card);
			info.remove("passWord");
			return StubServer.ok("登录成功", info);
		};
		s.on("login_old_url", oldLogin);
		s.on("get_old_info", oldLogin);
		// car parks within 5 km of the point (localX = latitude, localY = longitude), nearest first
		s.on("all_happycar_url", req -> {
			double lat;
			double lng;
			try {
				lat = Double.parseDouble(req.p("localX"));
				lng = Double.parseDouble(req.p("localY"));
			} catch (RuntimeException e) {
				return StubServer.fail("无法获取当前位置");
			}
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> car : db.table("lshCar")) {
				double d = meters(lat, lng, Double.parseDouble(Db.text(car.get("mapX"))),
						Double.parseDouble(Db.text(car.get("mapY"))));
				if (d <= 5000) {
					Map<String, Object> row = new LinkedHashMap<>(car);
					row.put("distance", String.valueOf(Math.round(d * 10) / 10.0));
					out.add(row);
				}
			}
			out.sort(Comparator.comparingDouble(r -> Double.parseDouble((String) r.get("distance"))));
			return StubServer.reply(true, "查询成功", out, out.size());
		});
		// convenience map: categories, then the places of one category (mId)
		s.on("all_facilitate_url", req -> StubServer.page(db.table("lshMapClass"), req));
		s.on("user_map_url", req -> StubServer.page(db.where("lshMap", "mId", req.p("mId")), req));
		s.on("all_single_url", req -> {
			Map<String, Object> row = db.find("lshSingleContent", "scCode", req.p("scCode"));
			return row == null ? StubServer.fail("没有该内容") : StubServer.ok("查询成功", row);
		});
		// online advice (OnLineConsult "1")
		s.on("advice_save_url", req -> {
			if (req.blank("userName", "mobile", "content")) {
				return StubServer.fail("请填写完整信息");
			}
			PersonalRoutes.advice(db, req, "tb_lshAdvice");
			return StubServer.ok("咨询成功", null);
		});
	}

	private static double meters(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
