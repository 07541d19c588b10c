/* Stand-in for the app's own server: e-building, health, company services and news. */
package com.cyrirex.ruijin.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ServiceRoutes {
	/** Rows of one news page (the app sends only the page, counted from 0). */
	static final int NEWS_PAGE = 10;

	private ServiceRoutes() {
	}

	static void register(StubServer s) {
		// e-building: items of one kind (open, develop, service, dynamic by category), contacts, categories
		s.on("e_buildopen_url", req -> StubServer.page(s.db.where("djPublicParty", "kind", "open"), req));
		s.on("ebuild_develop_url", req -> StubServer.page(s.db.where("djPublicParty", "kind", "develop"), req));
		s.on("ebuild_service_url", req -> StubServer.page(s.db.where("djPublicParty", "kind", "service"), req));
		s.on("ebuile_context_url", req -> StubServer.page(filter(s.db.where("djPublicParty", "kind", "dynamic"),
				"cId", req.p("cId")), req));
		s.on("e_buildopenway_url", req -> StubServer.page(s.db.table("djContact"), req));
		s.on("ebuile_title_url", req -> StubServer.page(s.db.table("djdtClass"), req));
		// e-building opinion (OnLineConsult "build"), listed later among the user's consultations
		s.on("ebuild_save_url", req -> {
			if (blank(req.p("userName")) || blank(req.p("mobile")) || blank(req.p("content"))) {
				return StubServer.fail("请填写姓名、电话和咨询内容");
			}
			PersonalRoutes.advice(s.db, req, "tb_djAdvice");
			return StubServer.ok("提交成功，我们会尽快回复", null);
		});

		// health: categories, articles of a category, an article's view count
		s.on("jhealthy_main_url", req -> StubServer.page(s.db.table("jkwClass"), req));
		s.on("jhealthy_list_url", req -> StubServer.page(s.db.where("jkw", "cId", req.p("cId")), req));
		s.on("jhealthy_people_url", req -> {
			Map<String, Object> jkw = s.db.find("jkw", "jId", req.p("jId"));
			if (jkw == null) {
				return StubServer.fail("文章不存在");
			}
			Db.add(jkw, "vistorCount", 1);
			return StubServer.ok("浏览次数已更新", null);
		});

		// company services: floors and their content by code, the user's leases, name pre-checks, registrations
		s.on("qcompany_floor_url", req -> StubServer.page(s.db.table("qytBuilder"), req));
		s.on("qcompany_commerec_url", req -> StubServer.page(s.db.where("qytSingleContent", "sCode", req.p("sCode")), req));
		s.on("qcompany_lease_url", req -> StubServer.page(s.db.where("qytRen", "userId", mustUser(req)), req));
		s.on("qcompany_checkname_url", req -> StubServer.page(s.db.where("qytCheckName", "userId", mustUser(req)), req));
		s.on("qcompany_openlist_url", req -> StubServer.page(s.db.where("qytCompanyRegist", "userId", mustUser(req)), req));
		s.on("qcompany_save_url", req -> {
			Map<String, Object> row = req.fields("userId", "applyName", "mobile", "email", "area", "unitCost", "other",
					"companyType", "placeType");
			row.put("state", 0);
			return StubServer.ok("提交成功", List.of(s.db.insert("qytRen", "rId", row)));
		});
		s.on("qcompany_namesave_url", req -> {
			if (blank(req.p("applyName")) || blank(req.p("mobile")) || blank(req.p("companyName"))) {
				return StubServer.fail("请填写申请人、联系电话和企业名称");
			}
			Map<String, Object> row = req.fields("userId", "applyName", "sex", "mobile", "companyName", "fund",
					"registPlace", "businesScope", "investors", "isBefore");
			row.put("checkState", 0);
			return StubServer.ok("提交成功，请等待审核", List.of(s.db.insert("qytCheckName", "cnId", row)));
		});
		s.on("qyt_ask", req -> {
			if (blank(req.p("linkmember")) || blank(req.p("linkmobile")) || blank(req.p("content"))) {
				return StubServer.fail("请填写联系人、电话和咨询内容");
			}
			s.db.insert("qytAsk", "aId", req.fields("linkmember", "linkmobile", "linkemail", "userId", "content"));
			return StubServer.ok("咨询已提交", null);
		});

		// news: pages counted from 0, one item, its head picture as Base64
		s.on("news_url", req -> {
			List<Map<String, Object>> all = s.db.table("news");
			int from = req.num("page", 0) * NEWS_PAGE;
			if (from < 0 || from >= all.size()) {
				return StubServer.fail("没有更多数据了");
			}
			return StubServer.reply(true, "查询成功", new ArrayList<>(all.subList(from, Math.min(all.size(), from + NEWS_PAGE))),
					all.size());
		});
		s.on("news_detail_url", req -> {
			Map<String, Object> news = s.db.find("news", "infoID", req.p("InfoID"));
			return news == null ? StubServer.fail("新闻不存在") : StubServer.ok("查询成功", news);
		});
		s.on("news_detail_pic_url", req -> {
			if (blank(req.p("picId"))) {
				return StubServer.fail("没有图片");
			}
			Map<String, Object> pic = new LinkedHashMap<>();
			pic.put("attContent", Base64.getEncoder().encodeToString(Images.placeholder(req.p("picId"))));
			return StubServer.ok("查询成功", pic);
		});
	}

	/** The userId a user's list is for; lists of a user are empty without one. */
	private static String mustUser(Req req) {
		return blank(req.p("userId")) ? "-" : req.p("userId");
	}

	private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String field, String value) {
		rows.removeIf(r -> value != null && !Db.same(r.get(field), value));
		return rows;
	}

	private static boolean blank(String v) {
		return v == null || v.trim().isEmpty() || "null".equals(v);
	}
}
