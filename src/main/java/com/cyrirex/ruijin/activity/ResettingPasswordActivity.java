package com.cyrirex.ruijin.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 重置密码
 */
public class ResettingPasswordActivity extends BasicActivity implements
		OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private EditText et_resetting_mobile;
	private EditText et_resetting_code;
	private EditText et_resetting_pass;
	private Button btn_resetting_code;
	private Button btn_resetting_submit;

	// 收到的验证码及其手机号
	private String code;
	private String codeMobile;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_resetting_password);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		et_resetting_mobile = (EditText) findViewById(R.id.et_resetting_mobile);
		et_resetting_code = (EditText) findViewById(R.id.et_resetting_code);
		et_resetting_pass = (EditText) findViewById(R.id.et_resetting_pass);
		btn_resetting_code = (Button) findViewById(R.id.btn_resetting_code);
		btn_resetting_submit = (Button) findViewById(R.id.btn_resetting_submit);

		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_resetting_code.setOnClickListener(this);
		btn_resetting_submit.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		iv_menu_right.setVisibility(View.GONE);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText(getString(R.string.tv_resetting_text));
	}

	@Override
	public void onClick(View arg0) {
		String mobile = et_resetting_mobile.getText().toString();
		switch (arg0.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_resetting_code:// 获取验证码
			if (MyTextUtils.isMobileNO(mobile)) {
				getCode(mobile);
			} else {
				showToast(getString(R.string.mobile_format_wrong));
			}
			break;
		case R.id.btn_resetting_submit:// 重置
			String inputCode = et_resetting_code.getText().toString();
			String pass = et_resetting_pass.getText().toString();
			if (MyTextUtils.isEmpty(mobile, inputCode, pass)) {
				showToast(getString(R.string.please_write_complete));
			} else if (!inputCode.equals(code) || !mobile.equals(codeMobile)) {
				showToast(getString(R.string.code_wrong));
			} else {
				resetting(mobile, pass);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getCode(final String mobile) {
		new AsyncTask<String, Integer, CommonJson<String>>() {

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.code_getting));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected CommonJson<String> doInBackground(String... params) {
				return NetUtils.getCode(ResettingPasswordActivity.this, params[0]);
			}

			@Override
			protected void onPostExecute(CommonJson<String> result) {
				pd.dismiss();
				if (result != null) {
					showToast(result.getMessage());
					if (result.getSuccess()) {
						code = result.getRows();
						codeMobile = mobile;
					}
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}
		}.execute(mobile);
	}

	/**
	 * 重置密码
	 */
	private void resetting(String mobile, String pass) {
		new AsyncTask<String, Integer, CommonJson<TUser>>() {

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.resetting_loading));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected CommonJson<TUser> doInBackground(String... params) {
				return NetUtils.resettingPassword(ResettingPasswordActivity.this,
						params[0], params[1]);
			}

			@Override
			protected void onPostExecute(CommonJson<TUser> result) {
				pd.dismiss();
				if (result != null) {
					showToast(result.getMessage());
					if (result.getSuccess()) {
						finish();
					}
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}
		}.execute(mobile, pass);
	}
}
