/*
 * Collects one work-experience entry (company, start and end dates, position and two optional
 * texts) and hands it back to the screen that started it. Dates are picked in a DatePicker dialog:
 * the chosen start is kept in year, month and day, and the end in endDate. Each pick is checked so
 * that the end stays strictly after the start. The preview button builds a TWorkExperience from
 * the fields and returns it in the result intent, while the left icon closes without one.
 */
package com.cyrirex.ruijin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TWorkExperience;

public class JobExperienceActivity extends BasicActivity implements
		android.view.View.OnClickListener {

	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private RelativeLayout rl_menu_all;

	private EditText et_job_companyname;
	private EditText et_job_trade_time;
	private EditText et_job_desc;
	private TextView tv_job_start_time;
	private TextView tv_job_end_time;
	private Button btn_job_preview;

	private EditText et_job_please_position;
	/**
	 * Month text of the last picked date, one-based, since DatePicker months start at 0.
	 */
	private String yue;
	private TextView tv_age_accomplish;
	private DatePicker dp_dialog_time;
	/**
	 * year, month and day hold the chosen start with a one-based month; all stay 0 until a start
	 * is picked, so an end picked first always passes the check.
	 */
	private int year;
	private int month;
	private int day;
	/** The chosen end date as yyyyMMdd, 0 while none is chosen. */
	private int endDate;
	private String times = null;
	private int accomplish = 0;

	@Override
	protected void initView() {

		setContentView(R.layout.activity_jobexperience);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);

		et_job_companyname = (EditText) findViewById(R.id.et_job_companyname);
		et_job_trade_time = (EditText) findViewById(R.id.et_job_trade_time);
		et_job_desc = (EditText) findViewById(R.id.et_job_desc);
		tv_job_start_time = (TextView) findViewById(R.id.tv_job_start_time);
		tv_job_end_time = (TextView) findViewById(R.id.tv_job_end_time);
		btn_job_preview = (Button) findViewById(R.id.btn_job_preview);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		// The position field is bound to et_job_trade_position, while et_job_trade_time holds what
		// getCurrentData stores as profession.
		et_job_please_position = (EditText) findViewById(R.id.et_job_trade_position);
		iv_menu_right.setVisibility(View.GONE);
		rl_menu_all.setBackgroundColor(0xffffff);
		tv_menu_centre.setText(getString(R.string.tv_job_add));
		tv_menu_centre.setTextColor(0xFF292929);

		foucusChange(et_job_companyname);
		foucusChange(et_job_trade_time);

		addActivity(this);
	}

	@Override
	protected void setListener() {

		iv_menu_left.setOnClickListener(this);
		tv_job_start_time.setOnClickListener(this);
		tv_job_end_time.setOnClickListener(this);
		btn_job_preview.setOnClickListener(this);
	}

	@Override
	protected void fillData() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.tv_job_start_time:
			
			// Flag 1 sets the start date and 2 the end date; getStartTime treats any value other
			// than 1 as the end.
			getStartTime(tv_job_start_time, 1);
			break;

		case R.id.tv_job_end_time:
			
			getStartTime(tv_job_end_time, 2);
			break;
			
		case R.id.btn_job_preview:
			
			Intent intent = new Intent();
			TWorkExperience item = getCurrentData();
			// null means a required field is empty, and the screen stays open with a toast.
			if (item == null) {
				
				showToast(R.string.please_enter_all_job_ecperience);
				break;
			}
			intent.putExtra("tWorkExperience", item);
			// Result code 0 equals RESULT_CANCELED, so the caller has to look for the
			// "tWorkExperience" extra rather than test for RESULT_OK.
			setResult(0, intent);
			accomplish = 1;
			finish();
			break;
		case R.id.iv_menu_left:
			
			// Closes without setResult, so the caller gets no entry.
			showToast(R.string.keep_resume);
			finish();
			break;
			
		default:
			break;
		}

	}

	/**
	 * Company, start, end and position are required, each trimmed, while profession (from
	 * et_job_trade_time) and description may be empty. Work time joins the shown dates, for
	 * example "2015-3-10~2016-1-5", with month and day unpadded.
	 */
	public TWorkExperience getCurrentData() {
		String name = et_job_companyname.getText().toString().trim();
		String startTime = tv_job_start_time.getText().toString().trim();
		String endTime = tv_job_end_time.getText().toString().trim();
		String position = et_job_trade_time.getText().toString().trim();
		String desc = et_job_desc.getText().toString().trim();
		String positions = et_job_please_position.getText().toString().trim();
		TWorkExperience item;
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(startTime)
				|| TextUtils.isEmpty(endTime) || TextUtils.isEmpty(positions)) {
			return null;
		} else {
			item = new TWorkExperience();
			item.setCompanyName(name);
			item.setWorkTime(startTime + "~" + endTime);
			item.setPosition(positions);
			item.setProfession(position);
			item.setDesction(desc);
		}
		return item;
	}
	/**
	 * 弹出日期选择对话框，biao 为 1 时设置开始时间，否则设置结束时间
	 */
	protected void getStartTime(final TextView tv,final int biao) {
		// A new dialog and picker are inflated on each call, and the fields tv_age_accomplish and
		// dp_dialog_time point to the newest one.
		View view = getLayoutInflater().inflate(R.layout.age_choose_dialog, null);
		tv_age_accomplish = (TextView) view.findViewById(R.id.tv_age_accomplish);
		dp_dialog_time = (DatePicker) view.findViewById(R.id.dp_dialog_time);
		// 创建对话框
		

		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		// 绑定布局
		dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y =getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// 将属性设置给窗体
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();

		tv_age_accomplish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// DatePicker months are zero-based, so March (2) becomes "3".
				yue = (dp_dialog_time.getMonth() + 1) + "";
				dialog.dismiss();
				
				if(biao == 1){
					
					tv_job_start_time.setText(dp_dialog_time.getYear() + "-"+ yue + "-" + dp_dialog_time.getDayOfMonth());
					year = dp_dialog_time.getYear();
					month = dp_dialog_time.getMonth() +1;
					day = dp_dialog_time.getDayOfMonth();
					// An end already chosen that is not after the new start is dropped.
					if (endDate != 0 && endDate <= year * 10000 + month * 100 + day) {
						showToast(R.string.no_year);
						tv_job_end_time.setText("");
						endDate = 0;
					}
				}else{
					
					int endYear = dp_dialog_time.getYear();
					int endMonth = dp_dialog_time.getMonth() + 1;
					int endDay = dp_dialog_time.getDayOfMonth();
					// 结束时间不能早于或等于开始时间
					if(endYear < year || (endYear == year && (endMonth < month || (endMonth == month && endDay <= day)))){
						
						showToast(R.string.no_year);
						tv_job_end_time.setText("");
						endDate = 0;
					}else{
						
						tv_job_end_time.setText(dp_dialog_time.getYear() + "-" + yue + "-" + dp_dialog_time.getDayOfMonth());
						endDate = endYear * 10000 + endMonth * 100 + endDay;
					}
				}
			}
		});
	}
}
