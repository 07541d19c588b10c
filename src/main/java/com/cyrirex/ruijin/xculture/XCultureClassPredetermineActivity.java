/*
 * Collects a sign-up for one course. The user enters a name, a birth date picked in a bottom
 * DatePicker dialog, a phone number and a sex. On submit the fields are checked and then sent,
 * with the logged-in user's id and the course's cId, through NetUtils.saveXClassOrder on a
 * background thread. The TXwhCourse comes from the "classdetails" extra set by
 * XCultureClassDetailsActivity. The sex field is shared state kept in step by both the radio group
 * listener and the clickable labels, and a successful reply closes the screen.
 */
package com.cyrirex.ruijin.xculture;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TXwhClassOrder;
import com.cyrirex.ruijin.domain.TXwhCourse;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * @Title: XCultureClassPredetermineActivity.java
 * @Package com.cyrirex.ruijin.xculture
 * @Description: 居民学习点课程报名表
 */
public class XCultureClassPredetermineActivity extends BasicActivity implements
		View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre,  et_xclass_birth, 
			tv_xclass_man, tv_xclass_woman, tv_age_accomplish;
	/**
	 * tv_xclass_type is the field read as the phone number on submit.
	 */
	private EditText tv_xclass_time, tv_xclass_type, et_xclass_name;
	private RadioGroup rg_xclass_sex;
	private DatePicker dp_dialog_time;
	private LinearLayout ll_xclass_birth;
	private RelativeLayout rl_menu_all;
	private Button btn_xclass_submit;
	/**
	 * "1" for man and "0" for woman; it starts at "1", so a value is sent even if no radio button
	 * is touched.
	 */
	private String sex = "1";
	private RadioButton rb_xclass_man,rb_xclass_woman;
	
	private TXwhCourse info;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_xcluturepredetermine);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		et_xclass_name = (EditText) findViewById(R.id.et_xclass_name);
		rg_xclass_sex = (RadioGroup) findViewById(R.id.rg_xclass_sex);
		tv_xclass_man = (TextView) findViewById(R.id.tv_xclass_man);
		rb_xclass_man = (RadioButton) findViewById(R.id.rb_xclass_man);
		tv_xclass_woman = (TextView) findViewById(R.id.tv_xclass_woman);
		rb_xclass_woman = (RadioButton) findViewById(R.id.rb_xclass_woman);
		et_xclass_birth = (TextView) findViewById(R.id.et_xclass_birth);
		tv_xclass_time = (EditText) findViewById(R.id.tv_xclass_time);
		tv_xclass_type = (EditText) findViewById(R.id.tv_xclass_type);
		ll_xclass_birth = (LinearLayout) findViewById(R.id.ll_xclass_birth);
		btn_xclass_submit = (Button) findViewById(R.id.btn_xclass_submit);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_xclass_submit));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		// Same key the details screen writes; its getcId supplies the course id at submit.
		info = (TXwhCourse) getIntent().getSerializableExtra("classdetails");
		
		addActivity(this);
	}
	
	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		rg_xclass_sex.setOnCheckedChangeListener(radiogpchange);
		ll_xclass_birth.setOnClickListener(this);
		btn_xclass_submit.setOnClickListener(this);
		tv_xclass_man.setOnClickListener(this);
		tv_xclass_woman.setOnClickListener(this);
	}
	

	@Override
	protected void fillData() {

	}
	
	/**
	 * Maps the checked radio button to the sex code; any other id leaves sex unchanged.
	 */
	private RadioGroup.OnCheckedChangeListener radiogpchange = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.rb_xclass_man) {
				sex = "1";
			} else if (checkedId == R.id.rb_xclass_woman) {
				sex = "0";
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		String name, birth, phone;
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.ll_xclass_birth:
			selectData();
			break;
		case R.id.tv_xclass_man:
			// Tapping a label checks its radio button and sets sex directly, so the value is the
			// same whether or not the group listener also fires.
			rb_xclass_man.setChecked(true);
			sex = "1";
			break;
		case R.id.tv_xclass_woman:
			rb_xclass_woman.setChecked(true);
			sex = "0";
			break;
		case R.id.btn_xclass_submit:
			name = et_xclass_name.getText().toString();
			birth = et_xclass_birth.getText().toString();
			phone = tv_xclass_type.getText().toString();
			// All four values must pass MyTextUtils.isEmpty before the phone format is checked.
			if (MyTextUtils.isEmpty(name, birth, phone, sex)) {
				showToast(R.string.please_enter_table);
				return;
			}
			// The phone is accepted if it passes either the mobile or the landline check; only
			// failing both shows the error.
			if (!MyTextUtils.isMobileNO(phone) && !MyTextUtils.isPhone(phone)) {
				showToast(R.string.please_phone);
				return;
			}
			// The address argument is always empty. The user id comes from the logged-in user,
			// which the details screen requires before opening this form.
			xclassSubmit(name, sex, phone, birth, GloableParams.user.getUserId(),
					info.getcId() + "", "");
			break;
		}
	}
	
	/**
	 * Builds a new dialog on each call and reassigns dp_dialog_time and tv_age_accomplish to that
	 * dialog's views. The confirm listener therefore reads the latest picker.
	 */
	public void selectData() {
		View age_view = getLayoutInflater().inflate(R.layout.age_choose_dialog,
				null);
		tv_age_accomplish = (TextView) age_view
				.findViewById(R.id.tv_age_accomplish);
		dp_dialog_time = (DatePicker) age_view.findViewById(R.id.dp_dialog_time);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(age_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();

		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// y is set to the full display height so the dialog sits as far down as the window allows.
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
				// DatePicker months are zero-based, hence the +1. Picking 5 March 1990 yields
				// "1990-3-5", with no zero padding.
				String data = (XCultureClassPredetermineActivity.this.dp_dialog_time
						.getMonth() + 1) + "";
				XCultureClassPredetermineActivity.this.et_xclass_birth.setText(new StringBuilder()
						.append(XCultureClassPredetermineActivity.this.dp_dialog_time
								.getYear())
						.append("-")
						.append(data)
						.append("-")
						.append(XCultureClassPredetermineActivity.this.dp_dialog_time
								.getDayOfMonth()).toString());
				dialog.dismiss();
			}
		});
	}

	/**
	 * @Description: 居民学习点课程课程报名
	 */
	public void xclassSubmit(String name, String sex, String phone,
			String birth, String userId, String cId, String address) {
		new AsyncTask<String, Integer, CommonListJson<TXwhClassOrder>>() {
			
			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}
			
			@Override
			protected void onPostExecute(CommonListJson<TXwhClassOrder> result) {
				// A null result counts as a network failure and shows that toast. A non-null but
				// unsuccessful result shows nothing and keeps the form open. Success closes the
				// screen and shows a confirmation toast.
				if (result != null) {
					if (result.getSuccess()) {
						finish();
						showToast("报名成功");
					}
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}
			
			@Override
			protected CommonListJson<TXwhClassOrder> doInBackground(String... params) {
				// The params arrive in the order execute received them: name, sex, phone, birth,
				// userId, cId, address.
				return NetUtils.saveXClassOrder(XCultureClassPredetermineActivity.this, params[0], params[1],
						params[2], params[3], params[4], params[5], params[6]);
			}
		}.execute(
				name, sex, phone, // 姓名、性别、电话
				birth, userId, cId, address// 出生日期、用户ID、课程ID、地址
				);
	}

}
