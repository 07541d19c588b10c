/*
 * Lets the logged-in user change their password by entering the old password and the new one
 * twice. A submit tap checks the three entries and, if they pass, revisePass sends them in a
 * background request together with the mobile number held in GloableParams.user. A successful
 * reply clears GloableParams.user, starts LoginActivity, calls closeAplication and finishes this
 * screen. fillData loads nothing, and setListener depends on the views looked up in initView.
 */
package com.cyrirex.ruijin.gpersonal;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.activity.LoginActivity;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 修改密码
 * 
 */
public class PersonRevisePasswordActivity extends BasicActivity implements
		OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private Intent intent;
	private EditText et_revise_oldpass;
	private EditText et_revise_newpass;
	private EditText et_revise_configpass;
	private TextView tv_revise_submit;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_personrevisepassword);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		et_revise_oldpass = (EditText) findViewById(R.id.et_revise_oldpass);
		et_revise_newpass = (EditText) findViewById(R.id.et_revise_newpass);
		et_revise_configpass = (EditText) findViewById(R.id.et_revise_configpass);
		tv_revise_submit = (TextView) findViewById(R.id.tv_revise_submit);

		// 初始化iv_menu_left控件
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		// iv_menu_right控件设置不可见
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_setup_password));
		tv_menu_centre.setTextColor(0xFF292929);
		// Unlike the list screens, the title bar background is opaque white (alpha FF).
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);

		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		tv_revise_submit.setOnClickListener(this);

	}

	@Override
	protected void fillData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.tv_revise_submit:
			// 提交
			String old_password = et_revise_oldpass.getText().toString();
			String new_password = et_revise_newpass.getText().toString();
			String config_name = et_revise_configpass.getText().toString();
			// The request goes ahead only if MyTextUtils.isEmpty reports false for all three
			// entries; otherwise the please-complete toast is shown.
			if(!MyTextUtils.isEmpty(old_password,new_password,config_name)){
				// The confirmation must equal the new password exactly, so a trailing space in one
				// field fails with the not-identical toast.
				if(new_password.equals(config_name)){
					// The confirmation entry is sent as the new password; here it is equal to
					// new_password.
					revisePass(old_password,config_name);
				}else{
					showToast(getString(R.string.no_identical));
				}
			}else{
				showToast(getString(R.string.please_write_complete));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 修改密码
	 */
	private void revisePass(String old_password, String config_name) {
		new AsyncTask<String, Integer, CommonJson<TUser>>() {

			@Override
			protected void onPreExecute() {
				// The dialog message is a fixed literal, not a string resource.
				pd.setMessage("正在修改");
				pd.setCancelable(false);
				super.onPreExecute();
			}

			@Override
			protected CommonJson<TUser> doInBackground(String... params) {
				// params[0] is the old password and params[1] the new one; the mobile number is
				// read on the worker thread, so GloableParams.user must still be set then.
				return NetUtils.resettingOldPassword(
						PersonRevisePasswordActivity.this, params[0], params[1],
						GloableParams.user.getMobile());
			}

			@Override
			protected void onPostExecute(CommonJson<TUser> result) {
				if (result != null) {
					// The server's message is shown for every non-null reply, whether it reports
					// success or failure.
					showToast(result.getMessage());
					// 跳转
					if (result.getSuccess()) {
						// The stored user is cleared before LoginActivity starts, so the session
						// ends and the user must log in again with the new password.
						GloableParams.user = null;
						intent = new Intent(
								PersonRevisePasswordActivity.this,
								LoginActivity.class);
						startActivity(intent);
						closeAplication();
						finish();
					}
				} else {
					// A null reply counts as a network failure: the screen stays open and the
					// fields keep their text for a retry.
					showToast(R.string.net_faild);
				}

				super.onPostExecute(result);
			}
		}.execute(old_password, config_name);
	}

}
