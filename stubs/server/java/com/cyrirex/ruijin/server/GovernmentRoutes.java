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
			help.put("vistorCount", Db.asLong(help.get("vistorCount")) + 1);
			return StubServer.ok("浏览量+1", null);
		});
		// the day's time slots of a service; state 0 = full
		s.on("government_time_url", req -> {
			if (db.find("zwtHelp", "hId", req.p("hId")) == null) {
				return StubServer.fail("请先选择服务");
			}
			List<Map<String, Object>> out = new ArrayList<>();
			for (Map<String, Object> slot : db.table("zwtTime")) {
				Map<String, Object> row = new LinkedHashMap<>(slot);
				row.put("state", free(db, req.p("hId"), req.p("orderTime"), slot) ? 1 : 0);
				out.add(row);
			}
			return StubServer.reply(true, "查询成功", out, out.size());
		});
		s.on("governemtn_save_url", req -> {
			Map<String, Object> help = db.find("zwtHelp", "hId", req.p("hId"));
			Map<String, Object> slot = db.find("zwtTime", "syCode", req.p("systemCode"));
			if (help == null || slot == null || empty(req.p("userName"), req.p("mobile"), req.p("orderDate"))) {
				return StubServer.fail("预约信息不完整");
			}
			if (!free(db, req.p("hId"), req.p("orderDate"), slot)) {
				return StubServer.fail("该时段已约满，请选择其他时间");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userId", req.p("userId"));
			row.put("userName", req.p("userName"));
			row.put("mobile", req.p("mobile"));
			row.put("adress", req.p("adress"));
			row.put("sex", req.num("sex", 1));
			row.put("hId", req.p("hId"));
			row.put("orderContent", help.get("name"));
			row.put("orderTime", req.p("orderDate"));
			row.put("systemCode", slot.get("syValue"));
			row.put("syCode", slot.get("syCode"));
			row.put("refState", 0);
			row.put("tableName", "tb_zwtOrder");
			db.insert("tb_zwtOrder", "id", row);
			return StubServer.reply(true, "预约成功", new ArrayList<>(), 0);
		});
		// government opinion (OnLineConsult "2")
		s.on("government_save_url", req -> {
			if (empty(req.p("userName"), req.p("mobile"), req.p("content"))) {
				return StubServer.fail("请填写完整信息");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userId", req.p("userId"));
			row.put("userName", req.p("userName"));
			row.put("mobile", req.p("mobile"));
			row.put("sex", req.p("sex"));
			row.put("content", req.p("content"));
			row.put("refState", 0);
			row.put("tableName", "tb_zwtAdvisory");
			db.insert("tb_zwtAdvisory", "id", row);
			return StubServer.ok("提交成功，我们会尽快回复", null);
		});
		s.on("job_static_url", req -> {
			if (empty(req.p("userId"), req.p("contentDesc")) || req.num("star", 0) < 1 || req.num("state", 0) < 1) {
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
			if (empty(req.p("userId"), req.p("appraiseState"))) {
				return StubServer.fail("评价失败");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userId", req.p("userId"));
			row.put("appraiseState", req.p("appraiseState"));
			db.insert("zwtAppraise", "id", row);
			return StubServer.ok("评价成功", null);
		});
		// jobs: jId "0" = every job, newest first
		s.on("government_myjob_url", req -> {
			String jId = req.p("jId");
			List<Map<String, Object>> out = db.where("zwtJob", "jId", "0".equals(jId) ? null : jId);
			out.sort((a, b) -> Db.text(b.get("createTime")).compareTo(Db.text(a.get("createTime"))));
			return StubServer.page(out, req);
		});
		s.on("goverment_collect_url", req -> {
			Map<String, Object> job = db.find("zwtJob", "jId", req.p("jId"));
			if (job == null || empty(req.p("userId"))) {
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
			if (resume == null || Db.asLong(resume.get("userId")) == 0 || empty((String) resume.get("userName"))) {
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
			for (Map<String, Object> a : db.where("jobApply", "jId", req.p("jId"))) {
				if (Db.same(a.get("userId"), resume.get("userId"))) {
					return StubServer.fail("您已投递过该职位");
				}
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

	/** Whether the slot still has room on that day for that service. */
	private static boolean free(Db db, String hId, String date, Map<String, Object> slot) {
		int taken = 0;
		for (Map<String, Object> o : db.where("tb_zwtOrder", "hId", hId)) {
			if (Db.same(o.get("orderTime"), date) && Db.same(o.get("syCode"), slot.get("syCode"))) {
				taken++;
			}
		}
		return taken < Db.asLong(slot.get("capacity"));
	}

	private static boolean empty(String... values) {
		for (String v : values) {
			if (v == null || v.trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}
}
