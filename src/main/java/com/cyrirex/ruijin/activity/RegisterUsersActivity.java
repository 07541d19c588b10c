/*
 * Registration form built on MobileCodeActivity. initForm binds the mobile, code and password
 * fields and the code and submit buttons. check validates the input and returns an error string
 * resource, or 0 when the form passes. send posts the mobile and password through
 * NetUtils.userRegister. The extra confirmation field is read only by check.
 */
package com.cyrirex.ruijin.activity;

import android.widget.EditText;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 用户注册
 */
public class RegisterUsersActivity extends MobileCodeActivity {

	private EditText et_register_configpass;

	@Override
	protected void initView() {
		initForm(R.layout.activity_register_users, R.string.tv_register_text,
				R.id.et_register_mobile, R.id.et_register_code,
				R.id.et_register_pass, R.id.btn_register_code,
				R.id.btn_register_submit);
		et_register_configpass = (EditText) findViewById(R.id.et_register_configpass);
	}

	@Override
	protected int check(String mobile, String inputCode, String pass) {
		String configPass = et_register_configpass.getText().toString();
		// Checks run in order and the first failure wins: any empty field, then the mobile format,
		// then a password mismatch. Example: a valid mobile with "a1" and confirmation "a2"
		// returns no_identical.
		if (MyTextUtils.isEmpty(mobile, inputCode, pass, configPass)) {
			return R.string.please_write_complete;
		} else if (!MyTextUtils.isMobileNO(mobile)) {
			return R.string.mobile_format_wrong;
		} else if (!pass.equals(configPass)) {
			return R.string.no_identical;
		}
		return 0;
	}

	@Override
	protected int loadingText() {
		return R.string.register_loading;
	}

	@Override
	protected CommonJson<TUser> send(String mobile, String pass) {
		return NetUtils.userRegister(this, mobile, pass);
	}
}
