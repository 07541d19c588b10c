/*
 * Stand-in for the app's own server: the love / volunteering answers. Tables: "wish" (wishes and market items,
 * TAxlWish / TAxlMarket rows; refState 0 not started, 1 open to claim, 2 expired, 3 claimed), "wishMess"
 * (applications to claim a wish, TAxlMarketMess rows; refState 0 open, 1 agreed, 2 refused), "organ" (TAxlOrgan)
 * with "organJoin", "active" (TAxlActive; state 0 not started, 1 enrolling, 2 ended) with "activeJoin", "colours".
 * The love banners are rows of "scroll" (scrollClass 2 porch, 3 wish management), answered by HomeRoutes.
 */
package com.cyrirex.ruijin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LoveRoutes {
	private LoveRoutes() {
	}

	static void register(StubServer s) {
		Db db = s.db;
		// all wishes ("0") or the wishes the user applied for, with the application's state in mstate
		s.on("alove_wish_url", req -> StubServer.pageOrEnd(isAll(req.p("userId")) ? db.table("wish")
				: applied(db, req.p("userId")), req));
		// type 0: wishes the user published (publisher "0": every wish); 1: wishes of others, to claim; 2: wishes the
		// user applied for
		s.on("alove_my_want_url", req -> {
			String user = req.p("publisher");
			String type = String.valueOf(req.p("type"));
			List<Map<String, Object>> out;
			if ("2".equals(type)) {
				out = applied(db, user);
			} else if ("1".equals(type)) {
				out = new ArrayList<>();
				for (Map<String, Object> w : db.table("wish")) {
					if (!Db.same(w.get("publisher"), user)) {
						out.add(w);
					}
				}
			} else {
				out = isAll(user) ? db.table("wish") : db.where("wish", "publisher", user);
			}
			return StubServer.pageOrEnd(out, req);
		});
		// publisher set: the items that user published; else userId set: the items the user applied for; else all
		s.on("alove_shoplist_url", req -> StubServer.pageOrEnd(!isAll(req.p("publisher"))
				? db.where("wish", "publisher", req.p("publisher"))
				: isAll(req.p("userId")) ? db.table("wish") : applied(db, req.p("userId")), req));
		s.on("xlove_save_url", req -> apply(db, req));
		s.on("alove_shap_url", req -> apply(db, req));
		s.on("alove_myshoplist_url", req -> StubServer.pageOrEnd(db.where("wishMess", "wId", req.p("wId")), req));
		// the publisher hands the wish to one applicant: that application agreed, the others refused
		s.on("alove_appoint_url", req -> {
			Map<String, Object> wish = db.find("wish", "wId", req.p("wId"));
			Map<String, Object> mess = db.find("wishMess", "mId", req.p("mId"));
			if (wish == null || mess == null || !Db.same(mess.get("wId"), req.p("wId"))) {
				return StubServer.fail("没有这条申请");
			}
			if (Db.same(wish.get("refState"), 3)) {
				return StubServer.fail("该心愿已被认领");
			}
			for (Map<String, Object> m : db.where("wishMess", "wId", req.p("wId"))) {
				m.put("refState", m == mess ? 1 : 2);
			}
			wish.put("refState", 3);
			return StubServer.ok("已确认领取", null);
		});
		s.on("alove_shopcreate_url", req -> {
			byte[] pic = req.files.get("myPic");
			if (pic == null || req.blank("title", "publisher")) {
				return StubServer.fail("发布失败：信息不完整");
			}
			Map<String, Object> row = req.fields("title", "desction", "startTime1", "endTime1", "mobile");
			row.put("startTime", req.p("startTime1"));
			row.put("endTime", req.p("endTime1"));
			row.put("publisher", Db.asLong(req.p("publisher")));
			row.put("pic", Images.store(db, pic, "jpg"));
			row.put("refState", 1);
			row.put("mstate", 0);
			return StubServer.ok("发布成功", db.insert("wish", "wId", row));
		});
		// organisations: all, or those the user joined
		s.on("alove_brand_url", req -> StubServer.pageOrEnd("1".equals(req.p("type"))
				? joined(db, "organ", "oId", "organJoin", "userId", req.p("userId")) : db.table("organ"), req));
		s.on("alove_brandl_url", req -> StubServer.pageOrEnd(isAll(req.p("userId")) ? db.table("organ")
				: joined(db, "organ", "oId", "organJoin", "userId", req.p("userId")), req));
		s.on("xlove_join_url", req -> join(db, req, "organ", "oId", "organJoin", "userId", "applyers", "您已申请加入该组织"));
		s.on("alove_activity_url", req -> StubServer.pageOrEnd(isAll(req.p("userId")) ? db.table("active")
				: joined(db, "active", "aId", "activeJoin", "uId", req.p("userId")), req));
		s.on("xlove_joinactivity_url", req -> {
			Map<String, Object> a = db.find("active", "aId", req.p("aId"));
			if (a != null && !Db.same(a.get("state"), 1)) {
				return StubServer.fail("该活动不在报名时间内");
			}
			return join(db, req, "active", "aId", "activeJoin", "uId", "personCount", "您已报名该活动");
		});
		s.on("colours_url", req -> StubServer.pageOrEnd(db.table("colours"), req));
	}

	private static boolean isAll(String user) {
		return user == null || "0".equals(user.trim());
	}

	/** The wishes the user applied for, each a copy carrying the application's state in mstate. */
	private static List<Map<String, Object>> applied(Db db, String user) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> m : db.where("wishMess", "userId", user)) {
			Map<String, Object> w = db.find("wish", "wId", m.get("wId"));
			if (w != null) {
				Map<String, Object> copy = new LinkedHashMap<>(w);
				copy.put("mstate", m.get("refState"));
				out.add(copy);
			}
		}
		return out;
	}

	/** An application to claim a wish: the wish must be open, one application a user. */
	private static Map<String, Object> apply(Db db, Req req) {
		Map<String, Object> wish = db.find("wish", "wId", req.p("wId"));
		if (wish == null || !Db.same(wish.get("refState"), 1)) {
			return StubServer.fail("该心愿当前不能认领");
		}
		if (Db.same(wish.get("publisher"), req.p("userId"))) {
			return StubServer.fail("不能认领自己发布的心愿");
		}
		if (db.find("wishMess", "wId", req.p("wId"), "userId", req.p("userId")) != null) {
			return StubServer.fail("您已申请认领该心愿");
		}
		Map<String, Object> row = req.fields("userName", "mobile", "desction", "email", "sex");
		row.put("userId", Db.asLong(req.p("userId")));
		row.put("wId", Db.asLong(req.p("wId")));
		row.put("refState", 0);
		List<Object> rows = new ArrayList<>();
		rows.add(db.insert("wishMess", "mId", row));
		return StubServer.ok("申请已提交，等待发布者确认", rows);
	}

	/** The rows of table whose id the user's join rows name. */
	private static List<Map<String, Object>> joined(Db db, String table, String id, String joins, String userField,
			String user) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> j : db.where(joins, userField, user)) {
			Map<String, Object> row = db.find(table, id, j.get(id));
			if (row != null) {
				out.add(row);
			}
		}
		return out;
	}

	/** Stores a sign-up (form fields as sent) once a user, and counts it on the joined row. */
	private static Map<String, Object> join(Db db, Req req, String table, String id, String joins, String userField,
			String counter, String twice) {
		Map<String, Object> target = db.find(table, id, req.p(id));
		if (target == null) {
			return StubServer.fail("没有这条记录");
		}
		if (db.find(joins, id, req.p(id), userField, req.p(userField)) != null) {
			return StubServer.fail(twice);
		}
		Map<String, Object> row = new LinkedHashMap<>(req.params);
		row.put(id, Db.asLong(req.p(id)));
		row.put(userField, Db.asLong(req.p(userField)));
		db.insert(joins, "jId", row);
		Db.add(target, counter, 1);
		List<Object> rows = new ArrayList<>();
		rows.add(target);
		return StubServer.ok("报名成功", rows);
	}
}
