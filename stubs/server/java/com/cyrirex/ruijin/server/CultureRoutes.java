/* Stand-in for the app's own server: the answers of the culture module (buildings, culture centre, tickets,
 * sport club, study guide, courses). */
package com.cyrirex.ruijin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CultureRoutes {
	private CultureRoutes() {
	}

	static void register(StubServer s) {
		Db db = s.db;
		// buildings: list, visit counter
		s.on("xculture_humanity_url", req -> StubServer.page(db.table("xwhBuild"), req));
		s.on("xculture_people_url", req -> {
			Map<String, Object> b = db.find("xwhBuild", "bId", req.p("bId"));
			if (b == null) {
				return StubServer.fail("文化楼不存在");
			}
			Db.add(b, "vistorCount", 1);
			return StubServer.ok("浏览量已更新", b);
		});
		s.on("xculture_PracticePlace_url", req -> StubServer.page(db.table("xwhTraining"), req));

		// single-record pages
		s.on("xwhtd", req -> StubServer.ok("查询成功", db.table("cultureTeam")));
		s.on("bxjsf", req -> StubServer.ok("查询成功", db.table("peopleGym")));
		s.on("bkxz", req -> StubServer.ok("查询成功", db.table("peopleNotice")));
		s.on("sportteam", req -> StubServer.ok("查询成功", db.table("sportTeam")));

		// needs forms
		s.on("myneed", req -> need(db, "myNeed", req));
		s.on("sportneed", req -> need(db, "sportNeed", req));

		// project delivery and votes
		s.on("casesend", req -> StubServer.page(db.where("caseSend", "type", req.p("type")), req));
		s.on("casesenddetail", req -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> item : db.where("caseItem", "pdId", req.p("pdId"))) {
				Map<String, Object> row = new LinkedHashMap<>(item);
				row.put("userChoose", db.find("caseVote", "tId", item.get("tId"), "userId", req.p("userId")) != null ? 1 : 0);
				out.add(row);
			}
			return StubServer.page(out, req);
		});
		s.on("casevote", req -> {
			Map<String, Object> item = db.find("caseItem", "tId", req.p("tId"));
			Map<String, Object> project = db.find("caseSend", "pId", req.p("pId"));
			if (item == null || project == null || req.p("userId") == null) {
				return StubServer.fail("投票项目不存在");
			}
			if (db.find("caseVote", "tId", req.p("tId"), "userId", req.p("userId")) != null) {
				return StubServer.fail("您已投过该节目");
			}
			if (db.where("caseVote", "userId", req.p("userId"), "pId", req.p("pId")).size() >= Db.asLong(project.get("maxItems"))) {
				return StubServer.fail("该项目每人最多只能投" + Db.text(project.get("maxItems")) + "票");
			}
			db.insert("caseVote", "vId", req.fields("tId", "pId", "userId"));
			Db.add(item, "count", 1);
			return StubServer.ok("投票成功", null);
		});

		// study guide
		s.on("huodonganpai", req -> StubServer.page(db.where("cultureEvent", "vacationType", req.p("vacationType")), req));
		s.on("infoandvideo", req -> StubServer.page(db.where("infoAndVideo", "vacationType", req.p("vacationType")), req));
		s.on("badajidi", req -> StubServer.page(db.table("eightStudy"), req));
		s.on("jinqisaishi", req -> StubServer.page(db.table("sportRecent"), req));
		// the holiday screens' 申报 link (a web page opened in the browser)
		s.on("dianping/place/detail", req -> {
			Map<String, Object> place = db.find("applyPlace", "id", req.p("id"));
			return place == null ? "未找到该场所" : place.get("name") + "：" + place.get("mess");
		});

		// tickets
		s.on("xculure_movice_url", req -> StubServer.page(db.table("xwhMove"), req));
		s.on("xculure_show_url", req -> StubServer.page(db.table("xwhShow"), req));
		s.on("xculture_moviesave_url", req -> book(db, "xwhMove", "movieOrder", req));
		s.on("xculture_showsave_url", req -> book(db, "xwhShow", "showOrder", req));

		// courses
		s.on("all_classes_url", req -> StubServer.ok("查询成功", db.table("allClasses")));
		s.on("course_url", req -> StubServer.ok("查询成功", db.table("allClasses")));
		s.on("course_page_url", req -> StubServer.page(db.where("xwhCourse", "ccId", req.p("ccId")), req));
		s.on("school_course", req -> "本校课程：请到学校教务处查看课表。");
		s.on("xclass_save_url", req -> {
			if (db.find("xwhCourse", "cId", req.p("cId")) == null) {
				return StubServer.fail("课程不存在");
			}
			if (req.blank("name", "mobile", "userId")) {
				return StubServer.fail("请填写完整报名信息");
			}
			Map<String, Object> order = req.fields("name", "sex", "mobile", "birthday", "userId", "cId", "address");
			return StubServer.ok("报名成功", List.of(db.insert("classOrder", "oId", order)));
		});
	}

	private static Object need(Db db, String table, Req req) {
		if (req.blank("name", "mobile", "mess")) {
			return StubServer.fail("请填写完整信息");
		}
		Map<String, Object> row = req.fields("name", "mobile", "address", "mess", "sex", "birdate");
		return StubServer.ok("提交成功", List.of(db.insert(table, "nId", row)));
	}

	/** Books counts tickets of the movie/show mId: refused when fewer are left; the rest go down. */
	private static Object book(Db db, String table, String orders, Req req) {
		Map<String, Object> item = db.find(table, "cId", req.p("mId"));
		int counts = req.num("counts", 0);
		if (item == null) {
			return StubServer.fail("该场次不存在");
		}
		if (req.blank("userName", "mobile") || counts <= 0) {
			return StubServer.fail("请填写完整预定信息");
		}
		long left = Db.asLong(item.get("leavIngCount"));
		if (Db.asLong(item.get("state")) != 0 || counts > left) {
			return StubServer.fail("余票不足，预定失败");
		}
		item.put("leavIngCount", left - counts);
		if (left - counts == 0 && "xwhShow".equals(table)) {
			item.put("state", 1L);
		}
		Map<String, Object> order = req.fields("userName", "mobile", "counts", "comment", "userId", "mId");
		return StubServer.ok("预定成功", db.insert(orders, "oId", order));
	}
}
