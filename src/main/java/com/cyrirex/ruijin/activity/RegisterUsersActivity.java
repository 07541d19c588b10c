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
 * 用户注册
 */
public class RegisterUsersActivity extends BasicActivity implements
		OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private EditText et_register_mobile;
	private EditText et_register_code;
	private EditText et_register_pass;
	private EditText et_register_configpass;
	private Button btn_register_code;
	private Button btn_register_submit;

	// 收到的验证码及其手机号
	private String code;
	private String codeMobile;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_register_users);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		et_register_mobile = (EditText) findViewById(R.id.et_register_mobile);
		et_register_code = (EditText) findViewById(R.id.et_register_code);
		et_register_pass = (EditText) findViewById(R.id.et_register_pass);
		et_register_configpass = (EditText) findViewById(R.id.et_register_configpass);
		btn_register_code = (Button) findViewById(R.id.btn_register_code);
		btn_register_submit = (Button) findViewById(R.id.btn_register_submit);

		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_register_code.setOnClickListener(this);
		btn_register_submit.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		iv_menu_right.setVisibility(View.GONE);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText(getString(R.string.tv_register_text));
	}

	@Override
	public void onClick(View arg0) {
		String mobile = et_register_mobile.getText().toString();
		switch (arg0.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_register_code:// 获取验证码
			if (MyTextUtils.isMobileNO(mobile)) {
				getCode(mobile);
			} else {
				showToast(getString(R.string.mobile_format_wrong));
			}
			break;
		case R.id.btn_register_submit:// 注册
			String inputCode = et_register_code.getText().toString();
			String pass = et_register_pass.getText().toString();
			String configPass = et_register_configpass.getText().toString();
			if (MyTextUtils.isEmpty(mobile, inputCode, pass, configPass)) {
				showToast(getString(R.string.please_write_complete));
			} else if (!MyTextUtils.isMobileNO(mobile)) {
				showToast(getString(R.string.mobile_format_wrong));
			} else if (!pass.equals(configPass)) {
				showToast(getString(R.string.no_identical));
			} else if (!inputCode.equals(code) || !mobile.equals(codeMobile)) {
				showToast(getString(R.string.code_wrong));
			} else {
				register(mobile, pass);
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
				return NetUtils.getCode(RegisterUsersActivity.this, params[0]);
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
	 * 注册
	 */
	private void register(String mobile, String pass) {
		new AsyncTask<String, Integer, CommonJson<TUser>>() {

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.register_loading));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected CommonJson<TUser> doInBackground(String... params) {
				return NetUtils.userRegister(RegisterUsersActivity.this,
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
