package com.cyrirex.ruijin.sportclub;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.CultureTeam;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 体育团队: 我的需求 (the needs form of culturecenter.MyNeedActivity, sent with NetUtils.SportNeed)
 */
public class SportMyNeedActivity extends BasicActivity implements
		View.OnClickListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;

	private EditText et_name;
	private EditText et_phone;
	private EditText et_loc;
	private EditText et_content;
	private Button btn_commit;
	private RadioGroup radio_group;

	private TextView tv_birthday;// 出生日期
	private TextView tv_age_accomplish;

	private DatePicker dp_dialog_time;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_need);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(R.string.cul_sport_need);

		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		et_loc = (EditText) findViewById(R.id.et_loc);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		radio_group = (RadioGroup) findViewById(R.id.radio_group);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
		tv_birthday.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_birthday:
			selectTime(tv_birthday);
			break;
		case R.id.btn_commit:
			commitData();
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 选择出生日期, written as "year-month-day"
	 */
	private void selectTime(final TextView time) {
		View view = getLayoutInflater().inflate(R.layout.age_choose_dialog, null);
		tv_age_accomplish = (TextView) view.findViewById(R.id.tv_age_accomplish);
		dp_dialog_time = (DatePicker) view.findViewById(R.id.dp_dialog_time);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		tv_age_accomplish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				time.setText(dp_dialog_time.getYear() + "-" + (dp_dialog_time.getMonth() + 1) + "-"
						+ dp_dialog_time.getDayOfMonth());
				dialog.dismiss();
			}
		});
	}

	/**
	 * 提交数据到后台
	 */
	private void commitData() {
		String name = et_name.getText().toString().trim();
		String phone = et_phone.getText().toString().trim();
		String birthday = tv_birthday.getText().toString().trim();
		String loc = et_loc.getText().toString().trim();
		String content = et_content.getText().toString().trim();
		if (!MyTextUtils.isPhone(phone) && !MyTextUtils.isMobileNO(phone)) {
			Toast.makeText(this, "请检查电话号码是否录入正确", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(birthday) || TextUtils.isEmpty(loc)
				|| TextUtils.isEmpty(content)) {
			Toast.makeText(this, "请检查信息是否录入完整", Toast.LENGTH_SHORT).show();
			return;
		}
		long time = 0;
		try {
			Date date = new SimpleDateFormat("yy-MM-dd").parse(birthday);
			time = date.getTime();
		} catch (Exception e) {
		}
		String sex = radio_group.getCheckedRadioButtonId() == R.id.rb_man ? "0" : "1";
		new AsyncTask<String, Integer, CommonListJson<CultureTeam>>() {
			@Override
			protected void onPostExecute(CommonListJson<CultureTeam> result) {
				if (result == null || !result.getSuccess()) {
					Toast.makeText(SportMyNeedActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(SportMyNeedActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			protected CommonListJson<CultureTeam> doInBackground(String... params) {
				return NetUtils.SportNeed(SportMyNeedActivity.this, params[0], params[1], params[2],
						params[3], params[4], params[5]);
			}
		}.execute(name, phone, loc, content, sex, String.valueOf(time));
	}
}
