/*
 * Handles account login: on creation it prefills the fields from the "remuser" preferences, and
 * the login button checks both inputs before running a background request behind a blocking
 * progress dialog. A successful reply stores the user in GloableParams.user, saves the typed
 * credentials back to "remuser", closes the screen and serializes the user to the internal file
 * "cache1". Other buttons open registration or password reset, and the left title icon acts as
 * back.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * 个人登录
 */
public class LoginActivity extends BasicActivity implements View.OnClickListener {

	private EditText et_login_user;
	private EditText et_login_pass;

	// 标题布局的文字 imageView
	private ImageView iv_menu_right;
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;

	private Button btn_login_register;
	private Button btn_login_miss;
	private Button ll_login_button;

	private Intent intent;

	private String username;
	private String password;
	private SharedPreferences sp;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_login);

		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);

		btn_login_register = (Button) findViewById(R.id.btn_login_register);

		ll_login_button = (Button) findViewById(R.id.ll_login_button);
		et_login_user = (EditText) findViewById(R.id.et_login_user);
		et_login_pass = (EditText) findViewById(R.id.et_login_pass);

		btn_login_miss = (Button) findViewById(R.id.btn_login_miss);
		
		// 获得已经记录的数据
		sp = getSharedPreferences("remuser", MODE_PRIVATE);

		// 获得用户名和密码
		String sp_username = sp.getString("username", "");
		String sp_password = sp.getString("password", "");

		// 如果用户名不为空为其赋值
		if (sp_username != "") {
			et_login_user.setText(sp_username);
			et_login_pass.setText(sp_password);

		}

		// 将自己添加进activity集合
		addActivity(LoginActivity.this);
	}

	@Override
	protected void setListener() {
		btn_login_register.setOnClickListener(this);
		iv_menu_left.setOnClickListener(this);
		ll_login_button.setOnClickListener(this);
		btn_login_miss.setOnClickListener(this);

	}

	@Override
	protected void fillData() {

		// The shared title bar is reused: the right icon is hidden and the left icon becomes a
		// back button handled in onClick.
		iv_menu_right.setVisibility(View.GONE);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText(getString(R.string.tv_login_text));

		foucusChange(et_login_user);
		foucusChange(et_login_pass);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_login_button:// 登录
			username = et_login_user.getText().toString();
			password = et_login_pass.getText().toString();
			// Both fields are required; if either is empty a toast is shown and no request is
			// sent. Whitespace-only input counts as non-empty here.
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				showToast(getString(R.string.please_import_username));
			} else {
				// The typed values stay in the username and password fields so onPostExecute can
				// save exactly what was sent.
				loginUser(username, password);
			}
			break;
		case R.id.btn_login_register:// 注册
			intent = new Intent(LoginActivity.this, RegisterUsersActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_login_miss:// 重设密码
			intent = new Intent(LoginActivity.this,
					ResettingPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_menu_left:
			finish();
			break;

		}

	}

	/**
	 * 个人登录
	 * 
	 * @param name
	 * @param pass
	 */
	public void loginUser(String name, String pass) {

		// 自定义异步加载对象
		AsyncTask<String, Integer, CommonJson<TUser>> login = new AsyncTask<String, Integer, CommonJson<TUser>>() {

			@Override
			protected CommonJson<TUser> doInBackground(String... params) {
				// 调用网络获取类，访问后台，获取数据
				CommonJson<TUser> result = null;
				// Any exception leaves result null, which onPostExecute reports as a network
				// failure.
				try {
					result = NetUtils.userLogin(LoginActivity.this,
							params[0], params[1]);
				} catch (Exception e) {
					e.printStackTrace();
					pd.dismiss();
				}
				return result;
			}

			@Override
			protected void onPreExecute() {
				// A non-cancellable dialog blocks input until onPostExecute dismisses it.
				pd.setMessage(getString(R.string.login_user));
				pd.setCancelable(false);
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonJson<TUser> result) {
				pd.dismiss();
				if (result != null) {
					// The server's message is shown whether or not the login succeeded.
					showToast(result.getMessage());
					if (result.getSuccess()) {
						// 登录成功给全局变量user赋值
						GloableParams.user = result.getRows();
						// 将输入的账户密码记录在xml文件中
						SharedPreferences.Editor eduser = sp.edit();
						eduser.putString("username", username);
						eduser.putString("password", password);
						// commit writes synchronously, so the credentials are stored before the
						// screen closes.
						eduser.commit();

						// finish only schedules teardown, so the following save still runs in this
						// callback.
						finish();
						// 将登录的用户保存在file文件中
						saveUserInfo(result.getRows());
					}
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}
		};
		// The two arguments arrive in doInBackground as params[0] (name) and params[1] (password).
		login.execute(name, pass);

	}

	/**
	 * 将用户信息保存到file文件夹中
	 * 
	 * @param user
	 */
	protected void saveUserInfo(TUser user) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// The file "cache1" in internal storage is overwritten on each successful login; if
			// TUser cannot be serialized, writeObject throws and the error is only printed.
			fos = new FileOutputStream(new File(
					getFilesDir(), "cache1"));
			oos = new ObjectOutputStream(fos);
			oos.writeObject(user);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed in finally whatever happened; a failing close is only
			// printed and does not stop the other.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
