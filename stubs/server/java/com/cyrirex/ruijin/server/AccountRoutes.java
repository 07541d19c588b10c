/*
 * Stand-in for the app's own server: the account answers (log in, user info, register, reset password) and the
 * SMS gateway behind getCode, which issues a code for a mobile and answers it. Table "user" keeps each user's
 * passWord server-side; answers never carry it.
 */
package com.cyrirex.ruijin.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class AccountRoutes {
	private static final Random RANDOM = new Random();

	private AccountRoutes() {
	}

	static void register(StubServer s) {
		Db db = s.db;
		s.on("login_user_url", req -> {
			Map<String, Object> user = db.find("user", "mobile", req.p("mobile"));
			if (user == null || !Db.same(user.get("passWord"), req.p("passWord"))) {
				return StubServer.fail("用户名或密码错误");
			}
			return StubServer.ok("登录成功", open(user));
		});
		s.on("look_userinfo_url", req -> {
			Map<String, Object> user = db.find("user", "userId", req.p("userId"));
			return user == null ? StubServer.fail("用户不存在") : StubServer.ok("查询成功", open(user));
		});
		s.on("user_code_url", req -> {
			String mobile = req.p("mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				return StubServer.fail("手机号码格式不正确");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			db.delete("smsCode", "mobile", mobile);
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("mobile", mobile);
			row.put("code", code);
			db.insert("smsCode", "codeId", row);
			return StubServer.ok("验证码已发送", code);
		});
		s.on("lv_register_user_url", req -> {
			String mobile = req.p("mobile");
			if (db.find("user", "mobile", mobile) != null) {
				return StubServer.fail("该手机号已注册");
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("userName", mobile);
			row.put("mobile", mobile);
			row.put("passWord", req.p("passWord"));
			for (String f : new String[] { "pic", "birthday", "address", "addesction", "idCards", "idCard" }) {
				row.put(f, "");
			}
			row.put("sex", 0);
			row.put("awardCount", 0);
			return StubServer.ok("注册成功", open(db.insert("user", "userId", row)));
		});
		s.on("ressetting_user_url", req -> {
			Map<String, Object> user = db.find("user", "mobile", req.p("mobile"));
			if (user == null) {
				return StubServer.fail("该手机号未注册");
			}
			user.put("passWord", req.p("newPassword"));
			return StubServer.ok("密码重置成功", open(user));
		});
	}

	/** The user row as the app sees it: without the password. */
	static Map<String, Object> open(Map<String, Object> user) {
		Map<String, Object> out = new LinkedHashMap<>(user);
		out.remove("passWord");
		out.remove("createTime");
		return out;
	}
}
