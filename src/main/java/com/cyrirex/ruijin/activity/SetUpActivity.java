/*
 * Settings screen where onClick dispatches four actions. The password row opens
 * PersonRevisePasswordActivity. Feedback sends the user id with the trimmed contact and text. The
 * update row compares the installed versionName with the server and offers a download through
 * UpdateAppService. Logout clears the global user, the "remuser" preferences and the "cache1"
 * file, then returns result 1 and finishes so the caller can close too. fillData is empty because
 * nothing loads on open.
 */
package com.cyrirex.ruijin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TVersion;
import com.cyrirex.ruijin.gpersonal.PersonRevisePasswordActivity;
import com.cyrirex.ruijin.service.UpdateAppService;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

import java.io.File;

/**
 * 设置：修改密码、检查更新、意见反馈、退出登录（退出时 setResult(1)，个人中心随之关闭）
 */
public class SetUpActivity extends TitleActivity {
	private EditText et_setup_contact;
	private EditText et_setup_feedback;

	@Override
	protected void initView() {
		initTitle(R.layout.activity_setup, R.string.personal_setup);
		et_setup_contact = (EditText) findViewById(R.id.et_setup_contact);
		et_setup_feedback = (EditText) findViewById(R.id.et_setup_feedback);
	}

	@Override
	protected void setListener() {
		findViewById(R.id.ll_setup_password).setOnClickListener(this);
		findViewById(R.id.ll_setup_update).setOnClickListener(this);
		findViewById(R.id.btn_setup_feedback).setOnClickListener(this);
		findViewById(R.id.btn_setup_logout).setOnClickListener(this);
	}

	@Override
	protected void fillData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_setup_password:// 修改密码
			startActivity(new Intent(this, PersonRevisePasswordActivity.class));
			break;
		case R.id.ll_setup_update:// 检查更新
			checkVersion();
			break;
		case R.id.btn_setup_feedback:// 意见反馈
			sendFeedback();
			break;
		case R.id.btn_setup_logout:// 退出登录
			// The global user is cleared first so later screens see a logged-out state; commit
			// writes the cleared preferences synchronously before finish.
			GloableParams.user = null;
			getSharedPreferences("remuser", MODE_PRIVATE).edit().clear().commit();
			// The result of delete is ignored, so a file that is already missing does not stop the
			// logout.
			new File(getFilesDir(), "cache1").delete();
			// Result code 1 tells the calling screen that the user logged out.
			setResult(1);
			finish();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	private void sendFeedback() {
		String contact = et_setup_contact.getText().toString().trim();
		String content = et_setup_feedback.getText().toString().trim();
		// Only the feedback text is required; an empty contact is sent as is.
		if (MyTextUtils.isEmpty(content)) {
			showToast(R.string.please_write_complete);
			return;
		}
		new AsyncTask<String, Integer, CommonJson>() {
			@Override
			protected CommonJson doInBackground(String... params) {
				// The parameters arrive in execute's order: user id, contact, content.
				return NetUtils.userFeedBack(SetUpActivity.this, params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				if (result == null) {
					showToast(R.string.net_faild);
				} else {
					// The server's message is shown either way, and the text is cleared only on
					// success so failed feedback can be sent again.
					showToast(result.getMessage());
					if (result.getSuccess()) {
						et_setup_feedback.setText("");
					}
				}
			}
		}.execute(GloableParams.user.getUserId(), contact, content);
	}

	/**
	 * 检查更新（同首页）：有新版本时询问，确认后由 UpdateAppService 下载
	 */
	private void checkVersion() {
		// Stays "" if the package lookup fails, and the server is then asked about an empty
		// version.
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		new AsyncTask<String, Integer, CommonJson<TVersion>>() {
			@Override
			protected CommonJson<TVersion> doInBackground(String... params) {
				return NetUtils.isNeedUpVersion(SetUpActivity.this, params[0]);
			}

			@Override
			protected void onPostExecute(CommonJson<TVersion> result) {
				if (result == null) {
					showToast(R.string.net_faild);
				} else if (result.getRows() != null && result.getMessage() != null && result.getMessage().contains("存在新版本")) {
					DialogUtil.createDownloadAlertDialog(SetUpActivity.this, result.getRows().getVersionContent(),
							new DialogUtil.TipAlertDialogCallBack() {
								@Override
								public void onPositiveButtonClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// The service starts without extras.
									Intent intent = new Intent(SetUpActivity.this, UpdateAppService.class);
									startService(intent);
								}

								@Override
								public void onNegativeButtonClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
				} else {
					showToast(R.string.new_no);
				}
			}
		}.execute(versionName);
	}
}
