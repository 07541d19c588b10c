/*
 * Password-reset form with the same MobileCodeActivity flow as registration. check rejects only an
 * empty mobile, code or password, with no format or confirmation check. send posts the mobile and
 * the new password through NetUtils.resettingPassword.
 */
package com.cyrirex.ruijin.activity;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 重置密码
 */
public class ResettingPasswordActivity extends MobileCodeActivity {

	@Override
	protected void initView() {
		initForm(R.layout.activity_resetting_password, R.string.tv_resetting_text,
				R.id.et_resetting_mobile, R.id.et_resetting_code,
				R.id.et_resetting_pass, R.id.btn_resetting_code,
				R.id.btn_resetting_submit);
	}

	@Override
	protected int check(String mobile, String inputCode, String pass) {
		// Returns 0 only when all three values are non-empty.
		return MyTextUtils.isEmpty(mobile, inputCode, pass) ? R.string.please_write_complete : 0;
	}

	@Override
	protected int loadingText() {
		return R.string.resetting_loading;
	}

	@Override
	protected CommonJson<TUser> send(String mobile, String pass) {
		return NetUtils.resettingPassword(this, mobile, pass);
	}
}
