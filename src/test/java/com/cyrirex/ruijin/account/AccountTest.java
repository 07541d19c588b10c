/*
 * Exercises login, registration and password reset through their screens against StubServer.
 * Verification codes are read from the server's smsCode table after the screen reports them sent.
 * A screen finishing is taken as the sign that an action succeeded.
 */
package com.cyrirex.ruijin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;

import com.cyrirex.ruijin.AppTestBase;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.LoginActivity;
import com.cyrirex.ruijin.activity.RegisterUsersActivity;
import com.cyrirex.ruijin.activity.ResettingPasswordActivity;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.server.Db;
import com.cyrirex.ruijin.utils.GloableParams;

public class AccountTest extends AppTestBase {

	private LoginActivity login;

	/**
	 * Builds a fresh login screen for each test and keeps it in a field for logIn.
	 */
	private LoginActivity openLogin() {
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		return login;
	}

	/** Asks for a code for the mobile on the screen and types the one the SMS gateway issued. */
	private void receiveCode(Activity a, int mobileId, String mobile, int codeButton, int codeId) {
		type(a, mobileId, mobile);
		a.findViewById(codeButton).performClick();
		// Waiting for the toast means the server has stored the code before it is looked up.
		awaitToast("验证码已发送");
		type(a, codeId, Db.text(server.db.find("smsCode", "mobile", mobile).get("code")));
	}

	private void logIn(String mobile, String pass) {
		type(login, R.id.et_login_user, mobile);
		type(login, R.id.et_login_pass, pass);
		login.findViewById(R.id.ll_login_button).performClick();
	}

	@Test
	public void loginStoresPrefsAndUser() throws Exception {
		openLogin();
		logIn("13800000001", "123456");
		// Waits until the screen finishes, which these tests take as a successful login.
		await(login::isFinishing);

		assertEquals("张明", GloableParams.user.getUserName());
		// The mobile is remembered under key username in the remuser preferences.
		assertEquals("13800000001",
				login.getSharedPreferences("remuser", Context.MODE_PRIVATE).getString("username", ""));
		// saved where MainActivity reads it back
		try (ObjectInputStream in = new ObjectInputStream(
				new FileInputStream(new File(login.getFilesDir(), "cache1")))) {
			// cache1 must hold the logged-in user as a serialized TUser; seed user 1 has id "1".
			assertEquals("1", ((TUser) in.readObject()).getUserId());
		}
	}

	@Test
	public void loginRefusesEmptyFieldAndWrongPassword() {
		openLogin();
		logIn("13800000001", "");
		// Read without waiting: the empty password is refused on the screen itself, before any
		// request is sent.
		assertEquals(login.getString(R.string.please_import_username), ShadowToast.getTextOfLatestToast());

		// a failed login keeps the user already held and the saved one
		TUser held = login();
		logIn("13800000001", "wrong");
		awaitToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		assertSame(held, GloableParams.user);
		assertFalse(new File(login.getFilesDir(), "cache1").exists());
	}

	@Test
	public void registerWithCodeThenLogIn() {
		openLogin();
		RegisterUsersActivity reg = open(login, R.id.btn_login_register, RegisterUsersActivity.class);
		// Uses a mobile not yet registered, so the server accepts the registration.
		receiveCode(reg, R.id.et_register_mobile, "13900000009", R.id.btn_register_code, R.id.et_register_code);
		type(reg, R.id.et_register_pass, "pass99");
		type(reg, R.id.et_register_configpass, "pass99");
		reg.findViewById(R.id.btn_register_submit).performClick();
		// Registration closes its screen; the new account then logs in from the login screen still
		// open below it.
		await(reg::isFinishing);

		logIn("13900000009", "pass99");
		await(login::isFinishing);
		assertEquals("13900000009", GloableParams.user.getMobile());
	}

	@Test
	public void registerRefusals() {
		openLogin();
		RegisterUsersActivity reg = open(login, R.id.btn_login_register, RegisterUsersActivity.class);
		// Seven digits: refused before any code is requested.
		type(reg, R.id.et_register_mobile, "1380000");
		reg.findViewById(R.id.btn_register_code).performClick();
		assertEquals(reg.getString(R.string.mobile_format_wrong), ShadowToast.getTextOfLatestToast());

		receiveCode(reg, R.id.et_register_mobile, "13800000001", R.id.btn_register_code, R.id.et_register_code);
		type(reg, R.id.et_register_pass, "abc123");
		// The mismatched confirmation is caught on the screen, with no wait.
		type(reg, R.id.et_register_configpass, "abc124");
		reg.findViewById(R.id.btn_register_submit).performClick();
		assertEquals(reg.getString(R.string.no_identical), ShadowToast.getTextOfLatestToast());

		type(reg, R.id.et_register_configpass, "abc123");
		// A code that differs from the issued one is refused at once, before the server is asked.
		type(reg, R.id.et_register_code, "000000x");
		reg.findViewById(R.id.btn_register_submit).performClick();
		assertEquals(reg.getString(R.string.code_wrong), ShadowToast.getTextOfLatestToast());

		// a taken mobile with the right code: the server refuses
		type(reg, R.id.et_register_code, Db.text(server.db.find("smsCode", "mobile", "13800000001").get("code")));
		reg.findViewById(R.id.btn_register_submit).performClick();
		awaitToast("该手机号已注册");
		assertFalse(reg.isFinishing());
	}

	@Test
	public void resetPasswordThenLogInWithIt() {
		openLogin();
		ResettingPasswordActivity reset = open(login, R.id.btn_login_miss, ResettingPasswordActivity.class);
		receiveCode(reset, R.id.et_resetting_mobile, "13800000001", R.id.btn_resetting_code, R.id.et_resetting_code);
		type(reset, R.id.et_resetting_pass, "newpw1");
		reset.findViewById(R.id.btn_resetting_submit).performClick();
		await(reset::isFinishing);

		// The old password no longer works after the reset.
		logIn("13800000001", "123456");
		awaitToast("用户名或密码错误");
		logIn("13800000001", "newpw1");
		await(login::isFinishing);
		assertTrue(GloableParams.user != null);
	}
}
