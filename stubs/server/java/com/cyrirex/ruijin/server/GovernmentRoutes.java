/*
 * Stand-in for the app's own server: the government hall and the jobs/resumes answers.
 * Tables (seed/government.json): zwtHelpClass (service categories), zwtHelp (services), zwtTime (booking time slots
 * with a capacity), tb_zwtOrder (service bookings, TOrder fields), tb_zwtAdvisory (consultations, TAdvice fields),
 * zwtSatisfied (surveys), zwtAppraise (ratings), zwtJob (jobs, ZJob fields), zwtJobCollect (collected jobs,
 * TZwtJobCollect fields), resume (resumes, TResume fields with their wes list), jobApply (resumes sent to jobs).
 */
package com.cyrirex.ruijin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

final class GovernmentRoutes {
	private static final Slots SLOTS = new Slots("zwtHelp", "hId", "zwtTime", "tb_zwtOrder", "syCode");

	private GovernmentRoutes() {
	}

	static void register(StubServer s) {
		Db db = s.db;
		s.on("government_title_url", req -> StubServer.page(db.table("zwtHelpClass"), req));
		// services of one category (none or "0": every service), name searched
		s.on("government_list_url", req -> {
			String hcId = req.p("hcId");
			String name = req.p("name");
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> row : db.table("zwtHelp")) {
				boolean all = hcId == null || hcId.isEmpty() || "0".equals(hcId);
				if ((all || Db.same(row.get("hcId"), hcId))
						&& (name == null || name.isEmpty() || Db.text(row.get("name")).contains(name))) {
					out.add(row);
				}
			}
			return StubServer.page(out, req);
		});
		s.on("government_people_url", req -> {
			Map<String, Object> help = db.find("zwtHelp", "hId", req.p("hId"));
			if (help == null) {
				return StubServer.fail("没有该服务");
			}
			Db.add(help, "vistorCount", 1);
			return StubServer.ok("浏览量+1", null);
		});
		s.on("government_time_url", req -> SLOTS.list(db, req, false));
		s.on("governemtn_save_url", req -> SLOTS.book(db, req, "userName", "orderDate", "systemCode", null));
		// government opinion (OnLineConsult "2")
		s.on("government_save_url", req -> {
			if (req.blank("userName", "mobile", "content")) {
				return StubServer.fail("请填写完整信息");
			}
			PersonalRoutes.advice(db, req, "tb_zwtAdvisory");
			return StubServer.ok("提交成功，我们会尽快回复", null);
		});
		s.on("job_static_url", req -> {
			if (req.blank("userId", "contentDesc") || req.num("star", 0) < 1 || req.num("state", 0) < 1) {
				return StubServer.fail("请填写完整的调研内容");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userId", req.p("userId"));
			row.put("state", req.num("state", 0));
			row.put("star", req.num("star", 0));
			row.put("contentDesc", req.p("contentDesc"));
			db.insert("zwtSatisfied", "id", row);
			return StubServer.ok("感谢您的参与", null);
		});
		s.on("give_appraise_url", req -> {
			if (req.blank("userId", "appraiseState")) {
				return StubServer.fail("评价失败");
			}
			db.insert("zwtAppraise", "id", req.fields("userId", "appraiseState"));
			return StubServer.ok("评价成功", null);
		});
		// jobs: jId "0" = every job, newest first
		s.on("government_myjob_url", req -> {
			String jId = req.p("jId");
			return StubServer.page(Db.newest(db.where("zwtJob", "jId", "0".equals(jId) ? null : jId)), req);
		});
		s.on("goverment_collect_url", req -> {
			Map<String, Object> job = db.find("zwtJob", "jId", req.p("jId"));
			if (job == null || req.blank("userId")) {
				return StubServer.fail("收藏失败");
			}
			db.delete("zwtJobCollect", "key", req.p("userId") + "_" + req.p("jId"));
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("key", req.p("userId") + "_" + req.p("jId"));
			row.put("jId", job.get("jId"));
			row.put("userId", req.p("userId"));
			row.put("jName", req.p("jName"));
			row.put("company", job.get("company"));
			db.insert("zwtJobCollect", "cId", row);
			return StubServer.ok("收藏成功", null);
		});
		s.on("goverment_detele_url", req -> db.delete("zwtJobCollect", "key", req.p("userId") + "_" + req.p("jId")) > 0
				? StubServer.ok("取消收藏成功", null) : StubServer.fail("没有收藏该职位"));
		s.on("user_all_resume_url", req -> StubServer.page(db.where("resume", "userId", req.p("userId")), req));
		s.on("user_resumedelete_address", req -> db.delete("resume", "rId", req.p("rId")) > 0
				? StubServer.ok("删除成功", null) : StubServer.fail("简历不存在"));
		s.on("user_add_resume_url", req -> {
			Map<String, Object> resume = StubServer.GSON.fromJson(req.p("json"),
					new TypeToken<Map<String, Object>>() {}.getType());
			if (resume == null || Db.asLong(resume.get("userId")) == 0 || resume.get("userName") == null
					|| ((String) resume.get("userName")).trim().isEmpty()) {
				return StubServer.fail("简历信息不完整");
			}
			resume.put("birthday", req.p("birthdays"));
			byte[] pic = req.files.get("myPic");
			if (pic != null) {
				resume.put("pic", Images.store(db, pic, "jpg"));
			}
			Map<String, Object> old = db.find("resume", "rId", resume.get("rId"));
			if (old != null) {
				old.putAll(resume);
				return StubServer.ok("简历已修改", null);
			}
			resume.remove("rId");
			db.insert("resume", "rId", resume);
			return StubServer.ok("简历已保存", null);
		});
		// send a resume to a job
		s.on("job_employment_url", req -> {
			Map<String, Object> resume = db.find("resume", "rId", req.p("rId"));
			Map<String, Object> job = db.find("zwtJob", "jId", req.p("jId"));
			if (resume == null || job == null) {
				return StubServer.fail("投递失败");
			}
			if (db.find("jobApply", "jId", req.p("jId"), "userId", resume.get("userId")) != null) {
				return StubServer.fail("您已投递过该职位");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("rId", resume.get("rId"));
			row.put("jId", job.get("jId"));
			row.put("userId", resume.get("userId"));
			db.insert("jobApply", "id", row);
			job.put("ordererCount", Db.asLong(job.get("ordererCount")) + 1 + "");
			return StubServer.ok("简历投递成功", null);
		});
	}
}
