/*
 * Form screen where a user enters name, phone, birthday, location, content and sex, then submits
 * them through NetUtils.MyNeed. The layout is set before super.onCreate, and initListener runs
 * after it and needs the view fields that initView fills. Tapping the birthday field opens a date
 * dialog that writes year-month-day text back into that field. The commit button validates the
 * form and sends it on a background task, closing the screen on success.
 */
package com.cyrirex.ruijin.culturecenter;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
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
 * 我的需求
 */
public class MyNeedActivity extends BasicActivity implements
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
	/**
	 * Month text of the last confirmed date, already shifted to 1-based.
	 */
	private String yue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_need);
		super.onCreate(savedInstanceState);

		initListener();
	}

	@Override
	protected void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("文化团队");

		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		et_loc = (EditText) findViewById(R.id.et_loc);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		radio_group = (RadioGroup) findViewById(R.id.radio_group);
	}

	/**
	 * Left empty; listeners are attached in initListener instead.
	 */
	@Override
	protected void setListener() {

	}
	
	private void initListener(){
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
	
	private void selectTime(final TextView time) {
		// A new dialog and picker are built on every tap, so tv_age_accomplish and dp_dialog_time
		// always refer to the latest ones.
		View view = getLayoutInflater().inflate(R.layout.age_choose_dialog,
				null);
		tv_age_accomplish = (TextView) view
				.findViewById(R.id.tv_age_accomplish);
		dp_dialog_time = (DatePicker) view.findViewById(R.id.dp_dialog_time);

		final Dialog dialog = new Dialog(MyNeedActivity.this,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// x is 0 and y is the full display height, with the window as wide as the screen and as
		// tall as its content.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		
		dialog.show();

		tv_age_accomplish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// DatePicker months are 0-based, so index 2 becomes "3". Month and day are not
				// zero-padded, which gives text such as year-3-5.
				yue = (dp_dialog_time.getMonth() + 1) + "";

				time.setText(dp_dialog_time.getYear() + "-" + yue + "-"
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
		// The phone must pass either MyTextUtils.isPhone or isMobileNO. This check runs before the
		// empty-field check, so an empty phone is reported as a wrong number rather than a missing
		// field.
		if(MyTextUtils.isPhone(phone)||MyTextUtils.isMobileNO(phone)){
			// The birthday is sent as epoch milliseconds. If parsing with the yy-MM-dd pattern
			// throws, the exception is swallowed and 0 is sent.
			long time = 0;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
				Date date = sdf.parse(birthday);
				time = date.getTime();
			} catch (Exception e) {

			}
			if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) &&
					!TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(loc) && !TextUtils.isEmpty(content)){
				String sex;
				// rb_man maps to "0"; any other state, including no selection, maps to "1".
				if(radio_group.getCheckedRadioButtonId()==R.id.rb_man){
					sex="0";
				}else{
					sex="1";
				}
				//提交数据到后台
				new AsyncTask<String, Integer, CommonListJson<CultureTeam>>(){

					@Override
					protected void onPreExecute() {
						super.onPreExecute();
					}
					@Override
					protected void onPostExecute(CommonListJson<CultureTeam> result) {
						if(result==null || !result.getSuccess()){
							Toast.makeText(MyNeedActivity.this,  "提交失败", Toast.LENGTH_SHORT).show();
							return;
						}
						// On success the server's message is shown and the screen closes.
						Toast.makeText(MyNeedActivity.this,  result.getMessage(), Toast.LENGTH_SHORT).show();
						//关闭界面
						finish();
					}

					@Override
					protected CommonListJson<CultureTeam> doInBackground(String... params) {
						// Parameters reach send in execute order: name, phone, loc, content, sex,
						// birthday millis.
						return send(params);
					}
					
				}.execute(name,phone,loc,content,sex,String.valueOf(time));
			}else{
				Toast.makeText(MyNeedActivity.this,  "请检查信息是否录入完整", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(MyNeedActivity.this,  "请检查电话号码是否录入正确", Toast.LENGTH_SHORT).show();
		}
		
	}

	/**
	 * 提交需求的接口
	 */
	protected CommonListJson<CultureTeam> send(String... params) {
		// The values are forwarded by position to NetUtils.MyNeed, so callers must keep the
		// six-value order.
		return NetUtils.MyNeed(MyNeedActivity.this, params[0], 
				params[1], params[2], params[3], params[4], params[5]);
	}

}
