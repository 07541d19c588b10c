/*
 * Base for phone-and-SMS-code forms such as register and password reset. Subclasses call initForm
 * with their own layout and view ids, and supply check, loadingText and send. Getting a code keeps
 * the code the server returns together with the number it was sent to. Submit runs in this order:
 * the subclass check, then a local match of the typed code and the current number against those
 * kept values, then send on a background thread. The screen closes when the server reports
 * success.
 */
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
 * 手机号加短信验证码的表单（注册、重置密码）：获取验证码；提交时先做子类的检查，
 * 再核对验证码及其手机号，通过后提交，成功即关闭
 */
public abstract class MobileCodeActivity extends BasicActivity implements
		OnClickListener {

	private ImageView iv_menu_left;
	private EditText et_mobile;
	private EditText et_code;
	private EditText et_pass;
	private Button btn_code;
	private Button btn_submit;

	// 收到的验证码及其手机号
	private String code;
	/**
	 * Both stay null until a code request succeeds; each later successful request overwrites them.
	 */
	private String codeMobile;

	/**
	 * 设置布局和标题栏，找到表单的控件
	 */
	protected void initForm(int layout, int title, int mobileId, int codeId,
			int passId, int codeButtonId, int submitId) {
		// Must be called from the subclass's initView, since setListener and onClick use the views
		// found here.
		setContentView(layout);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		et_mobile = (EditText) findViewById(mobileId);
		et_code = (EditText) findViewById(codeId);
		et_pass = (EditText) findViewById(passId);
		btn_code = (Button) findViewById(codeButtonId);
		btn_submit = (Button) findViewById(submitId);

		findViewById(R.id.iv_menu_right).setVisibility(View.GONE);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		((TextView) findViewById(R.id.tv_menu_centre)).setText(getString(title));

		addActivity(this);
	}

	/**
	 * 核对验证码之前的检查：返回要提示的字符串id，都通过时返回0
	 */
	protected abstract int check(String mobile, String inputCode, String pass);

	/**
	 * 提交时进度框的提示
	 */
	protected abstract int loadingText();

	/**
	 * 提交（在后台线程）
	 */
	protected abstract CommonJson<TUser> send(String mobile, String pass);

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_code.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
	}

	@Override
	public void onClick(View v) {
		// Read before the branch because both the code request and the submit need the current
		// number.
		String mobile = et_mobile.getText().toString();
		if (v == iv_menu_left) {
			finish();
		} else if (v == btn_code) {// 获取验证码
			// A code is requested only for a number that passes isMobileNO.
			if (MyTextUtils.isMobileNO(mobile)) {
				getCode(mobile);
			} else {
				showToast(getString(R.string.mobile_format_wrong));
			}
		} else if (v == btn_submit) {
			String inputCode = et_code.getText().toString();
			String pass = et_pass.getText().toString();
			// The subclass check runs first; any non-zero string id is shown and stops the submit.
			int refusal = check(mobile, inputCode, pass);
			if (refusal != 0) {
				showToast(getString(refusal));
			} else if (!inputCode.equals(code) || !mobile.equals(codeMobile)) {
				showToast(getString(R.string.code_wrong));
			} else {
				submit(mobile, pass);
			}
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
				return NetUtils.getCode(MobileCodeActivity.this, params[0]);
			}

			@Override
			protected void onPostExecute(CommonJson<String> result) {
				pd.dismiss();
				if (result != null) {
					showToast(result.getMessage());
					if (result.getSuccess()) {
						// The code and number are kept only when the server reports success, so a
						// failed request keeps any earlier pair.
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

	private void submit(String mobile, String pass) {
		new AsyncTask<String, Integer, CommonJson<TUser>>() {

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(loadingText()));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected CommonJson<TUser> doInBackground(String... params) {
				// Whatever send returns is handled here: null shows net_faild, and otherwise the
				// message is shown.
				return send(params[0], params[1]);
			}

			@Override
			protected void onPostExecute(CommonJson<TUser> result) {
				pd.dismiss();
				if (result != null) {
					showToast(result.getMessage());
					if (result.getSuccess()) {
						// Only success closes the screen; after a refusal the form stays filled.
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
