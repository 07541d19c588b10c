/*
 * Stand-in for the app's own server: the answers of the snapshot module (随手拍): case categories, case
 * upload, exposures (list, view count, pin), activities, works (sign-up upload), candidates and votes,
 * messages. Tables: sspCategory, sspExposure, sspActive, sspWorks, sspVote, sspMessage.
 */
package com.cyrirex.ruijin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SnapshotRoutes {
	private SnapshotRoutes() {
	}

	static void register(StubServer s) {
		Db db = s.db;
		s.on("ssp_anjian_url", req -> StubServer.ok("查询成功", db.table("sspCategory")));

		// exposures: eId != 0 picks one; type 1 = the publisher's own; else the public list, pinned first
		s.on("sui_exposure_url", req -> {
			List<Map<String, Object>> rows = db.where("sspExposure", "isDelete", 1);
			if (req.num("eId", 0) != 0) {
				rows = keep(rows, "eId", req.p("eId"));
			}
			if ("1".equals(req.p("type"))) {
				rows = keep(rows, "publisher", req.p("publisher"));
			}
			rows.sort(Comparator.comparing((Map<String, Object> r) -> -Db.asLong(r.get("goTop")))
					.thenComparing(r -> Db.text(r.get("createTime")), Comparator.reverseOrder()));
			return StubServer.page(rows, req);
		});
		s.on("sui_update_url", req -> {
			Map<String, Object> e = db.find("sspExposure", "eId", req.p("eId"));
			if (e == null) {
				return StubServer.fail("曝光不存在");
			}
			Db.add(e, "vistorCount", 1);
			return StubServer.ok("浏览数已更新", null);
		});
		s.on("sui_stick_url", req -> {
			Map<String, Object> e = db.find("sspExposure", "eId", req.p("eId"));
			if (e == null) {
				return StubServer.fail("曝光不存在");
			}
			e.put("goTop", 2);
			return StubServer.ok("置顶成功", null);
		});
		s.on("upload_suiInfo_url", req -> {
			Map<String, Object> user = db.find("user", "userId", req.p("publisher"));
			Map<String, Object> cate = db.find("sspCategory", "ajId", req.p("ajId"));
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			if (cate == null || req.blank("desction", "publishName", "publishAddr")) {
				return StubServer.fail("请把表单填写完整");
			}
			if (!req.files.containsKey("myPic") || !req.files.containsKey("doorPics")) {
				return StubServer.fail("案件图片和门牌号图片不能为空");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("title", req.p("title"));
			row.put("desction", req.p("desction"));
			row.put("publisher", user.get("userId"));
			row.put("userName", req.p("publishName"));
			row.put("publishAddr", req.p("publishAddr"));
			row.put("ajId", cate.get("ajId"));
			row.put("pic", user.get("pic"));
			row.put("before", stored(db, req, "myPic"));
			row.put("door", stored(db, req, "doorPics"));
			row.put("refState", 0);
			row.put("vistorCount", 0);
			row.put("goTop", 1);
			row.put("isDelete", 1);
			return StubServer.ok("上传成功", db.insert("sspExposure", "eId", row));
		});

		// activities: aId != 0 picks one; type 1 = those the user has sent works to
		s.on("sui_allavtivity_url", req -> {
			List<Map<String, Object>> rows = db.table("sspActive");
			if (req.num("aId", 0) != 0) {
				rows = keep(rows, "aId", req.p("aId"));
			}
			if ("1".equals(req.p("type"))) {
				List<Map<String, Object>> mine = new ArrayList<>();
				for (Map<String, Object> a : rows) {
					if (db.find("sspWorks", "aId", a.get("aId"), "userId", req.p("userId")) != null) {
						mine.add(a);
					}
				}
				rows = mine;
			}
			return StubServer.page(rows, req);
		});
		s.on("sui_uploadworks_url", req -> {
			Map<String, Object> a = db.find("sspActive", "aId", req.p("aId"));
			Map<String, Object> refused = refused(db, req, a);
			return refused != null ? refused : StubServer.ok("可以报名", a);
		});
		s.on("upload_suiactivity_url", req -> {
			Map<String, Object> a = db.find("sspActive", "aId", req.p("aId"));
			Map<String, Object> user = db.find("user", "userId", req.p("userId"));
			Map<String, Object> refused = user == null ? StubServer.fail("活动当前不接受报名") : refused(db, req, a);
			if (refused != null) {
				return refused;
			}
			if (req.blank("desction") || !req.files.containsKey("myPic")) {
				return StubServer.fail("请填写作品介绍并添加作品图片");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("aId", a.get("aId"));
			row.put("userId", user.get("userId"));
			row.put("title", user.get("userName"));
			row.put("desction", req.p("desction"));
			List<String> pics = stored(db, req, "myPic");
			row.put("pic", pics.get(0));
			row.put("pics", pics);
			row.put("voteCount", 0);
			return StubServer.ok("报名成功", db.insert("sspWorks", "vId", row));
		});

		// candidates of an activity: type 2 = ranked by votes (results), else in sign-up order
		s.on("sui_activityresult_url", req -> {
			List<Map<String, Object>> rows = db.where("sspWorks", "aId", req.p("aId"));
			if ("2".equals(req.p("type"))) {
				rows.sort(Comparator.comparing((Map<String, Object> r) -> -Db.asLong(r.get("voteCount"))));
			}
			return StubServer.page(rows, req);
		});
		s.on("sui_votesize_url", req -> {
			Map<String, Object> a = db.find("sspActive", "aId", req.p("aId"));
			return a == null ? StubServer.fail("活动不存在") : StubServer.ok("查询成功", votes(db, a, req.p("userId")));
		});
		s.on("sui_vote_url", req -> {
			Map<String, Object> a = db.find("sspActive", "aId", req.p("aId"));
			Map<String, Object> w = db.find("sspWorks", "vId", req.p("vId"));
			if (a == null || w == null || !Db.same(w.get("aId"), a.get("aId")) || Db.asLong(a.get("refState")) != 2) {
				return StubServer.fail("当前不在投票阶段");
			}
			if (db.find("user", "userId", req.p("uId")) == null) {
				return StubServer.fail("请先登录");
			}
			if (Db.asLong(votes(db, a, req.p("uId")).get("leftCount")) <= 0) {
				return StubServer.fail("您的票数已用完");
			}
			Map<String, Object> vote = new LinkedHashMap<>();
			vote.put("aId", a.get("aId"));
			vote.put("vId", w.get("vId"));
			vote.put("uId", req.p("uId"));
			db.insert("sspVote", "voteId", vote);
			Db.add(w, "voteCount", 1);
			return StubServer.ok("投票成功", votes(db, a, req.p("uId")));
		});

		// messages of a user, newest first
		s.on("sui_message_url", req -> StubServer.page(Db.newest(db.where("sspMessage", "userId", req.p("userId"))), req));
		s.on("sui_messagedelete_url", req -> {
			Map<String, Object> m = db.mine("sspMessage", "mId", req.p("mId"), req.p("userId"));
			return m != null && db.table("sspMessage").remove(m) ? StubServer.ok("删除成功", null) : StubServer.fail("消息不存在");
		});
	}

	/** The votes a user has used and has left in an activity (its voteLimit). */
	private static Map<String, Object> votes(Db db, Map<String, Object> a, String userId) {
		long used = db.where("sspVote", "aId", a.get("aId"), "uId", userId).size();
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("aId", a.get("aId"));
		out.put("voteCount", used);
		out.put("leftCount", Math.max(0, Db.asLong(a.get("voteLimit")) - used));
		return out;
	}

	/** The refusal of the user's sign-up for activity a (closed, or signed up already), or null. */
	private static Map<String, Object> refused(Db db, Req req, Map<String, Object> a) {
		if (a == null || Db.asLong(a.get("refState")) != 1) {
			return StubServer.fail("活动当前不接受报名");
		}
		if (db.find("sspWorks", "aId", req.p("aId"), "userId", req.p("userId")) != null) {
			return StubServer.fail("您已经报过名了");
		}
		return null;
	}

	private static List<Map<String, Object>> keep(List<Map<String, Object>> rows, String field, Object value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : rows) {
			if (Db.same(r.get(field), value)) {
				out.add(r);
			}
		}
		return out;
	}

	/** Stores every uploaded part named name (repeats arrive as name, name#2, ...) and returns their paths. */
	private static List<String> stored(Db db, Req req, String name) {
		List<String> out = new ArrayList<>();
		for (int i = 1; req.files.containsKey(i == 1 ? name : name + "#" + i); i++) {
			out.add(Images.store(db, req.files.get(i == 1 ? name : name + "#" + i), "jpg"));
		}
		return out;
	}
}
