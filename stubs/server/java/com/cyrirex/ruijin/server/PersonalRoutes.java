/*
 * Stand-in for the app's own server: the personal centre's answers. Sign-in and points use the account
 * module's "user" table (awardCount); messages, shipping addresses, feedback, the points shop, the user's
 * consultations and bookings (in the tables the other modules write: tb_zwtAdvisory, tb_lshAdvice,
 * tb_djAdvice, tb_zwtOrder, tb_lshOrder, movieOrder, showOrder, classOrder) and the job lists of the
 * government tables (zwtJob, zwtJobCollect, jobApply, resume) plus interview invitations (jobInvite).
 */
package com.cyrirex.ruijin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PersonalRoutes {
	/** Points a daily sign-in gives. */
	static final int SIGN_POINTS = 5;
	private static final String[] ADVICE = { "tb_zwtAdvisory", "tb_lshAdvice", "tb_djAdvice" };

	private PersonalRoutes() {
	}

	static void register(StubServer s) {
		Db db = s.db;
		// ---- centre: unread count, sign-in, points ----
		s.on("login_usermeeage_url", req -> {
			int unread = 0;
			for (Map<String, Object> m : db.where("userMess", "userId", req.p("userId"))) {
				unread += Db.asLong(m.get("isSee")) == 0 ? 1 : 0;
			}
			return StubServer.reply(true, "查询成功", null, unread);
		});
		s.on("user_peoplesign_url", req -> {
			Map<String, Object> user = db.find("user", "userId", req.p("userId"));
			if (user == null) {
				return StubServer.fail("用户不存在");
			}
			String key = req.p("userId") + "_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			if (db.find("userSign", "key", key) != null) {
				return StubServer.fail("您今天已经签到过了");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("key", key);
			row.put("syCode", req.p("syCode"));
			db.insert("userSign", "id", row);
			Db.add(user, "awardCount", SIGN_POINTS);
			return StubServer.ok("签到成功", null);
		});
		s.on("user_query_jifen", req -> {
			Map<String, Object> user = db.find("user", "userId", req.p("userId"));
			return user == null ? StubServer.fail("用户不存在")
					: StubServer.reply(true, "查询成功", null, (int) Db.asLong(user.get("awardCount")));
		});
		// ---- profile, password, feedback ----
		s.on("upload_userInfo_url", req -> {
			Map<String, Object> user = db.find("user", "userId", req.p("userId"));
			if (user == null) {
				return StubServer.fail("用户不存在");
			}
			if (!String.valueOf(req.p("idCards")).matches("\\d{17}[\\dXx]")) {
				return StubServer.fail("身份证号码格式不正确");
			}
			for (String f : new String[] { "userName", "address", "addesction", "birthday", "idCards" }) {
				user.put(f, req.p(f));
			}
			user.put("sex", req.num("sex", 0));
			if (req.files.containsKey("myPic")) {
				user.put("pic", Images.store(db, req.files.get("myPic"), "jpg"));
			}
			if (req.files.containsKey("myPic1")) {
				user.put("idCard", Images.store(db, req.files.get("myPic1"), "jpg"));
			}
			return StubServer.ok("保存成功", AccountRoutes.open(user));
		});
		s.on("ressetting_olduser_url", req -> {
			Map<String, Object> user = db.find("user", "mobile", req.p("mobile"));
			if (user == null || !Db.same(user.get("passWord"), req.p("passWord"))) {
				return StubServer.fail("原密码错误");
			}
			if (req.blank("newPassWord")) {
				return StubServer.fail("新密码不能为空");
			}
			user.put("passWord", req.p("newPassWord"));
			return StubServer.ok("密码修改成功，请重新登录", AccountRoutes.open(user));
		});
		s.on("user_feedback_url", req -> {
			if (req.blank("content")) {
				return StubServer.fail("请填写反馈内容");
			}
			db.insert("feedback", "id", req.fields("userId", "contactWay", "content"));
			return StubServer.ok("感谢您的反馈", null);
		});
		// ---- shipping addresses ----
		s.on("user_shoppingAddress_url", req -> StubServer.page(db.where("shoppingAddress", "userId", req.p("userId")), req));
		s.on("up_shopping_address", req -> {
			if (req.blank("userName", "city", "street") || !String.valueOf(req.p("mobile")).matches("1\\d{10}")) {
				return StubServer.fail("请填写完整正确的收货地址");
			}
			Map<String, Object> row = req.fields("userId", "isDefalt", "userName", "mobile", "postalCode", "city", "street", "place");
			Map<String, Object> old = null;
			if (req.num("saId", 0) > 0) {
				old = db.mine("shoppingAddress", "saId", req.p("saId"), req.p("userId"));
				if (old == null) {
					return StubServer.fail("收货地址不存在");
				}
			}
			if ("1".equals(req.p("isDefalt"))) {
				for (Map<String, Object> a : db.where("shoppingAddress", "userId", req.p("userId"))) {
					a.put("isDefalt", "0");
				}
			}
			if (old != null) {
				old.putAll(row);
				return StubServer.ok("修改成功", null);
			}
			db.insert("shoppingAddress", "saId", row);
			return StubServer.ok("添加成功", null);
		});
		s.on("user_delete_address", req -> {
			Map<String, Object> a = db.mine("shoppingAddress", "saId", req.p("saId"), req.p("userId"));
			return a != null && db.table("shoppingAddress").remove(a) ? StubServer.ok("删除成功", null)
					: StubServer.fail("收货地址不存在");
		});
		// ---- messages ----
		s.on("user_message_url", req -> StubServer.page(Db.newest(db.where("userMess", "userId", req.p("userId"))), req));
		s.on("login_usermeeagesee_url", req -> {
			Map<String, Object> m = db.mine("userMess", "mId", req.p("mId"), req.p("userId"));
			if (m == null) {
				return StubServer.fail("消息不存在");
			}
			m.put("isSee", 1);
			return StubServer.ok("已读", null);
		});
		s.on("user_delete_message_url", req -> {
			Map<String, Object> m = db.mine("userMess", "mId", req.p("mId"), req.p("userId"));
			return m != null && db.table("userMess").remove(m) ? StubServer.ok("删除成功", null) : StubServer.fail("消息不存在");
		});
		// ---- consultations (the advice tables of the other modules) ----
		s.on("user_all_advice_url", req -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (String t : ADVICE) {
				for (Map<String, Object> a : db.where(t, "userId", req.p("userId"))) {
					a.putIfAbsent("tableName", t);
					a.putIfAbsent("refState", 0);
					out.add(a);
				}
			}
			return StubServer.page(Db.newest(out), req);
		});
		s.on("user_delete_advice_url", req -> {
			String t = req.p("tableName");
			Map<String, Object> a = List.of(ADVICE).contains(t) ? db.mine(t, "id", req.p("id"), req.p("userId")) : null;
			return a != null && db.table(t).remove(a) ? StubServer.ok("删除成功", null) : StubServer.fail("咨询不存在");
		});
		// ---- bookings: tableName may list several tables, comma-separated ----
		s.on("user_all_predetermine", req -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (String t : String.valueOf(req.p("tableName")).split(",")) {
				for (Map<String, Object> o : db.table(store(t))) {
					if (owns(db, o, req.p("userId"))) {
						out.add(order(db, t, o));
					}
				}
			}
			return StubServer.page(Db.newest(out), req);
		});
		s.on("user_delete_predetermine_url", req -> {
			String t = req.p("tableName");
			Map<String, Object> o = booking(db, t, req.p("id"), req.p("userId"));
			if (o == null) {
				return StubServer.fail("预约不存在");
			}
			if (used(t, o)) {
				return StubServer.fail("已使用的预约不能取消");
			}
			db.table(store(t)).remove(o);
			Map<String, Object> item = "tb_xwhMoviceOrder".equals(t) || "tb_xwhShowOrder".equals(t) ? item(db, t, o) : null;
			if (item != null) { // the tickets go back; a full show (state 1) opens again
				Db.add(item, "leavIngCount", Db.asLong(o.get("counts")));
				if ("tb_xwhShowOrder".equals(t) && Db.asLong(item.get("state")) == 1) {
					item.put("state", 0L);
				}
			}
			return StubServer.ok("预约已取消", null);
		});
		s.on("user_order_satisfaction_url", req -> {
			String t = req.p("tableName");
			Map<String, Object> o = booking(db, t, req.p("id"), req.p("userId"));
			int sat = req.num("satisfaction", -1);
			if (o == null || !used(t, o)) {
				return StubServer.fail("只有已使用的预约可以评价");
			}
			if (o.get("satisfaction") != null) {
				return StubServer.fail("您已评价过该预约");
			}
			if (sat < 0 || sat > 2) {
				return StubServer.fail("请选择评价");
			}
			o.put("satisfaction", sat);
			Map<String, Object> service = db.find("lshService", "sId", o.get("sId"));
			if (service != null) {
				String count = sat == 2 ? "verSatiCount" : sat == 1 ? "satiCount" : "unSatiCount";
				Db.add(service, count, 1);
			}
			return StubServer.ok("评价成功", null);
		});
		// ---- resumes and jobs ----
		s.on("user_resume_count_url", req -> {
			Map<String, Object> c = new LinkedHashMap<>();
			c.put("jianli", db.where("resume", "userId", req.p("userId")).size());
			c.put("zhiwei", db.where("jobApply", "userId", req.p("userId")).size());
			c.put("mianshi", db.where("jobInvite", "userId", req.p("userId")).size());
			return StubServer.ok("查询成功", c);
		});
		s.on("user_resumelist_url", req -> StubServer.page(jobs(db, db.where("jobApply", "userId", req.p("userId"))), req));
		s.on("user_resumeinvitelist_url", req -> StubServer.page(Db.newest(db.where("jobInvite", "userId", req.p("userId"))), req));
		s.on("goverment_collectlist_url", req -> StubServer.page(Db.newest(db.where("zwtJobCollect", "userId", req.p("userId"))), req));
		s.on("goverment_employlist_url", req -> {
			List<Map<String, Object>> hired = new ArrayList<>();
			for (Map<String, Object> a : db.where("jobApply", "userId", req.p("userId"))) {
				if (Db.asLong(a.get("employ")) == 1) {
					hired.add(a);
				}
			}
			return StubServer.page(jobs(db, hired), req);
		});
		s.on("goverment_mycollect_url", req -> {
			Map<String, Object> job = db.find("zwtJob", "jId", req.p("jId"));
			return job == null ? StubServer.fail("职位不存在") : StubServer.page(List.of(job), req);
		});
		// ---- points shop ----
		s.on("convert_list_url", req -> StubServer.pageOrEnd(db.table("convertProduct"), req));
		s.on("convert_get_url", req -> StubServer.pageOrEnd(Db.newest(db.where("convertRecord", "userId", req.p("userId"))), req));
		s.on("convert_detail_url", req -> StubServer.ok("查询成功", db.table("convertRule")));
		s.on("convert_add_url", req -> {
			Map<String, Object> product = db.find("convertProduct", "productId", req.p("productId"));
			Map<String, Object> user = db.find("user", "userId", req.p("userId"));
			if (product == null || user == null) {
				return StubServer.fail("兑换失败");
			}
			long score = Db.asLong(product.get("productScore"));
			long store = Db.asLong(product.get("productStore"));
			if (store <= 0) {
				return StubServer.fail("库存不足");
			}
			if (Db.asLong(user.get("awardCount")) < score) {
				return StubServer.fail("积分不足，无法兑换");
			}
			Db.add(user, "awardCount", -score);
			product.put("productStore", String.valueOf(store - 1));
			Map<String, Object> rec = new LinkedHashMap<>();
			rec.put("userId", Db.asLong(user.get("userId")));
			rec.put("desction", product.get("productName"));
			rec.put("score", score);
			rec.put("count", 1);
			db.insert("convertRecord", "iId", rec);
			return StubServer.reply(true, "兑换成功", new ArrayList<>(), 0);
		});
	}

	/** The table a booking tableName is stored in (culture keeps its own order tables). */
	private static String store(String tableName) {
		switch (String.valueOf(tableName)) {
		case "tb_xwhMoviceOrder":
			return "movieOrder";
		case "tb_xwhShowOrder":
			return "showOrder";
		case "tb_xwhClassOrder":
			return "classOrder";
		default:
			return tableName;
		}
	}

	private static String key(String tableName) {
		return store(tableName).equals(tableName) ? "id" : "oId";
	}

	private static boolean used(String tableName, Map<String, Object> o) {
		long state = Db.asLong(o.get("refState"));
		return "tb_lshOrder".equals(tableName) ? state == 4
				: ("tb_xwhShowOrder".equals(tableName) || "tb_xwhMoviceOrder".equals(tableName)) && state == 1;
	}

	/** A booking row as a TOrder: culture orders get their item's title as the content. */
	private static Map<String, Object> order(Db db, String tableName, Map<String, Object> o) {
		if (store(tableName).equals(tableName)) {
			o.putIfAbsent("tableName", tableName);
			return o;
		}
		Map<String, Object> out = new LinkedHashMap<>(o);
		out.put("id", o.get("oId"));
		out.put("tableName", tableName);
		out.putIfAbsent("userName", o.get("name"));
		out.putIfAbsent("refState", 0);
		Map<String, Object> item = item(db, tableName, o);
		if (item != null) {
			out.put("orderContent", item.containsKey("title") ? item.get("title") : item.get("name"));
			// the details screen shows systemCode as the booking's time: the time of what was booked
			out.put("systemCode", item.getOrDefault("showTime", item.getOrDefault("starShowTime", item.get("goClassTime"))));
		}
		return out;
	}

	/** The course, movie or show a culture booking is for, or null. */
	private static Map<String, Object> item(Db db, String tableName, Map<String, Object> o) {
		return "tb_xwhClassOrder".equals(tableName) ? db.find("xwhCourse", "cId", o.get("cId"))
				: db.find("tb_xwhMoviceOrder".equals(tableName) ? "xwhMove" : "xwhShow", "cId", o.get("mId"));
	}

	/** The jobs of these applications, dated by the application. */
	private static List<Map<String, Object>> jobs(Db db, List<Map<String, Object>> applies) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> a : Db.newest(applies)) {
			Map<String, Object> job = db.find("zwtJob", "jId", a.get("jId"));
			if (job != null) {
				Map<String, Object> row = new LinkedHashMap<>(job);
				row.put("createTime", a.get("createTime"));
				out.add(row);
			}
		}
		return out;
	}

	/** Stores the consultation form (OnLineConsult) in table, one of ADVICE, as an open one. */
	static void advice(Db db, Req req, String table) {
		Map<String, Object> row = req.fields("userId", "userName", "mobile", "sex", "content");
		row.put("refState", 0);
		row.put("tableName", table);
		db.insert(table, "id", row);
	}

	/** A booking is the user's own, or made with an old-people card the user applied for (happy-life bookings). */
	private static boolean owns(Db db, Map<String, Object> order, String userId) {
		Map<String, Object> card = db.find("oldCard", "user_id", order.get("userId"));
		return Db.same(order.get("userId"), userId) || card != null && Db.same(card.get("userId"), userId);
	}

	private static Map<String, Object> booking(Db db, String t, String id, String userId) {
		Map<String, Object> o = db.find(store(t), key(t), id);
		return o != null && owns(db, o, userId) ? o : null;
	}
}
