/*
 * Lets a user book an appointment by choosing a service, a date and a time slot, then filling in
 * name and phone and submitting. The "old_identifying" intent extra picks the mode. In "old" mode,
 * services come from NetUtils.getAllService in a popup grid and the booking goes through
 * NetUtils.saveOrder. In "government" and "government_home" modes, the service comes from the
 * intent or from GovernmentServiceActivity's result and the booking goes through
 * NetUtils.saveGovernmentOrder. Confirming a date fetches that day's slots and filters and labels
 * them into stat; the time picker shows stat and sets pdCode, which the submit methods pass as
 * their last argument.
 */
package com.cyrirex.ruijin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.SelectServiceAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.OldInfoBean;
import com.cyrirex.ruijin.domain.TLshOldService;
import com.cyrirex.ruijin.domain.TLshOrderTime;
import com.cyrirex.ruijin.domain.TZwtHelp;
import com.cyrirex.ruijin.domain.TZwtOrder;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.PickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplyJoinClubActivity extends BasicActivity implements View.OnClickListener {
	private Intent intent;
	private TextView tv_menu_centre;
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private RadioGroup rg_online_sex;
	private TextView tv_joinclub_man;
	private TextView tv_joinclub_woman;
	private Button btn_joinclub_submit;
	private RadioButton rb_joinclub_man;
	private RadioButton rb_joinclub_woman;
	private LinearLayout ll_apply_slect_time;
	private ImageView iv_online_select_apply;
	private LinearLayout ll_apply_time;
	private LinearLayout ll_info;
	private View view_line2;
	private PickerView pv_apply_sulte;
	private EditText et_joinclub_name;
	private EditText et_joinclub_phone;
	private EditText et_joinclub_context;
	private EditText et_card_number;
	private TextView et_joinclub_type;
	private PopupWindow popupWindow;
	/**
	 * Service chosen in the "old" mode popup; the date button and the old-mode submit both require
	 * it.
	 */
	private TLshOldService currentService;
	/**
	 * Page size read from resources and sent with page to NetUtils.getAllService.
	 */
	private String pageSize;
	private String page = "1";
	/**
	 * Only the empty-field check in onClick reads this field; the old-mode submit uses a local of
	 * the same name that holds the service id.
	 */
	private String type = "1";
	/**
	 * "1" for the man option and "0" for the woman option, kept in step by the text labels and the
	 * radio group listener.
	 */
	private String sex = "1";
	/**
	 * Value sent as the time argument on submit. Slot loading writes it with the raw slot value,
	 * and choosing a slot in the picker replaces it with the matching row's syCode.
	 */
	private String pdCode;
	private LinearLayout ll_applyioin_type;
	private TextView tv_apply_data;
	private TextView tv_apply_time;
	/**
	 * Slots returned for the old mode; the picker's selection handler searches them for a syCode.
	 */
	private List<TLshOrderTime> rows;// 时间
	/**
	 * Slots returned for the government modes, searched the same way as rows.
	 */
	private List<TZwtOrder> zwtRows;
	private LinearLayout ll_card_number;
	private RelativeLayout rl_menu_all;
	private TextView tv_old_name, tv_old_phone;
	private TextView tv_old_card_num, tv_old_num;
	private TextView tv_old_sex, tv_old_sale;
	/**
	 * Hour of the day one day from now, taken in initView; slots on the minimum date are kept only
	 * if their end hour is later than this.
	 */
	private int hour;
	/**
	 * Incremented on each date confirmation and never reset; it only decides in which branch
	 * pdCode is overwritten while slots are loaded.
	 */
	private int sign = 0;
	private DatePicker dp_dialog_time;
	private TextView tv_age_accomplish;
	/**
	 * Mode string from the intent; "old", "government" and "government_home" are the values the
	 * code branches on.
	 */
	private String old_identifying;
	private OldInfoBean info;
	/**
	 * mYear, mMonth and mDate hold the earliest date the picker allows, with a 0-based month as
	 * android.text.format.Time gives it.
	 */
	private int mDate;
	private int mMonth;
	private int mYear;
	private String[] temp = null;

	public ApplyJoinClubActivity() {

	}

	/**
	 * Display strings for the time picker, each a slot value followed by a five-character full or
	 * not-full mark; cleared on every date confirmation.
	 */
	private List<String> stat = new ArrayList<String>();
	/**
	 * Service id for the government modes, set from the intent, from GovernmentServiceActivity's
	 * result, or from tZwtHelp in government_home mode.
	 */
	private String hId;
	private String hTitle;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_applyjoinclub);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		rg_online_sex = (RadioGroup) findViewById(R.id.rg_online_sex);
		tv_joinclub_man = (TextView) findViewById(R.id.tv_joinclub_man);
		tv_joinclub_woman = (TextView) findViewById(R.id.tv_joinclub_woman);
		rb_joinclub_man = (RadioButton) findViewById(R.id.rb_joinclub_man);
		rb_joinclub_woman = (RadioButton) findViewById(R.id.rb_joinclub_woman);
		btn_joinclub_submit = (Button) findViewById(R.id.btn_joinclub_submit);
		ll_apply_slect_time = (LinearLayout) findViewById(R.id.ll_apply_slect_time);
		iv_online_select_apply = (ImageView) findViewById(R.id.iv_online_select_apply);
		pv_apply_sulte = (PickerView) findViewById(R.id.pv_apply_sulte);
		ll_apply_time = (LinearLayout) findViewById(R.id.ll_apply_time);
		ll_applyioin_type = (LinearLayout) findViewById(R.id.ll_applyioin_type);
		et_joinclub_name = (EditText) findViewById(R.id.et_joinclub_name);
		et_joinclub_phone = (EditText) findViewById(R.id.et_joinclub_phone);
		et_joinclub_context = (EditText) findViewById(R.id.et_joinclub_context);
		et_joinclub_type = (TextView) findViewById(R.id.et_joinclub_type);
		tv_apply_data = (TextView) findViewById(R.id.tv_apply_data);
		tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
		ll_info = (LinearLayout) findViewById(R.id.ll_info);
		view_line2 = findViewById(R.id.view_line2);
		et_card_number = (EditText) findViewById(R.id.et_card_number);// 身份证号一对应的EditText
		tv_old_name = (TextView) findViewById(R.id.tv_old_name);// 姓名对应的TextView
		tv_old_card_num = (TextView) findViewById(R.id.tv_old_card_num);// 卡号对应的TextView
		tv_old_sex = (TextView) findViewById(R.id.tv_old_sex);// 性别对应的TextView
		tv_old_phone = (TextView) findViewById(R.id.tv_old_phone);// 手机号对应的TextView
		tv_old_sale = (TextView) findViewById(R.id.tv_old_sale);// 折扣对应的TextView
		tv_old_num = (TextView) findViewById(R.id.tv_old_num);// 身份证号
		ll_card_number = (LinearLayout) findViewById(R.id.ll_card_number);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.btn_supportold_apply));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		// With page "1", this drives the single service request made by getServiceType.
		pageSize = getString(R.string.service_page_size);
		old_identifying = getIntent().getStringExtra("old_identifying");
		// In "government" mode the service is fixed by the caller, so its id and title are read
		// here and never chosen on this screen.
		if ("government".equals(old_identifying)) {
			// id
			hId = getIntent().getStringExtra("hId");
			// title
			hTitle = getIntent().getStringExtra("old_title");
			// 预约
			et_joinclub_type.setText(hTitle);
		}
		// In "old" mode the read-only info panel is filled only when GloableParams.oldInfo is set;
		// otherwise both editable fields stay empty.
		if (old_identifying.equals("old")) {
			if (GloableParams.oldInfo != null) {
				ll_info.setVisibility(View.VISIBLE);
				et_joinclub_name.setText(GloableParams.oldInfo.user_name);
				et_joinclub_phone.setText(GloableParams.oldInfo.mobile);
				tv_old_name.setText(GloableParams.oldInfo.user_name);
				tv_old_card_num.setText(GloableParams.oldInfo.user_card_num);
				tv_old_num.setText(GloableParams.oldInfo.idcard_no);
				tv_old_phone.setText(GloableParams.oldInfo.mobile);
				tv_old_sale.setText(GloableParams.oldInfo.discount);
				// Any sex value other than "0" shows the male label.
				if (GloableParams.oldInfo.sex.equals("0")) {
					tv_old_sex.setText("女");
				} else {
					tv_old_sex.setText("男");
				}
			}
		} else {
			// Every mode other than "old" prefills from the logged-in user.
			et_joinclub_name.setText(GloableParams.user.getUserName());
			et_joinclub_phone.setText(GloableParams.user.getMobile());
		}
		if (old_identifying.equals("government_home")) {
		}
		Time time = new Time();
		// 86400 * 1000 = 86,400,000 ms, one day, so the minimum bookable date is tomorrow and hour
		// keeps the current hour of day.
		time.set(System.currentTimeMillis() + (86400 * 1000));// 次日此时
		mYear = time.year;
		mMonth = time.month;
		mDate = time.monthDay;
		hour = time.hour;
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_joinclub_submit.setOnClickListener(this);
		ll_apply_slect_time.setOnClickListener(this);
		ll_apply_time.setOnClickListener(this);
		// The radio group and the two text labels both write sex, so tapping either a button or
		// its label gives the same value.
		rg_online_sex.setOnCheckedChangeListener(radiogpchange);
		tv_joinclub_man.setOnClickListener(this);
		tv_joinclub_woman.setOnClickListener(this);
		ll_applyioin_type.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Checking the radio button also fires radiogpchange, which sets the same value.
		case R.id.tv_joinclub_man:
			rb_joinclub_man.setChecked(true);
			sex = "1";
			break;
		case R.id.tv_joinclub_woman:
			rb_joinclub_woman.setChecked(true);
			sex = "0";
			break;
		case R.id.ll_applyioin_type:
			// Old mode loads and shows the service list; the government modes open
			// GovernmentServiceActivity and get the choice back in onActivityResult.
			if ("old".equals(old_identifying)) {
				getServiceType();
			} else {
				intent = new Intent(getApplicationContext(),
						GovernmentServiceActivity.class);
				startActivityForResult(intent, GovernmentRequestCode);
			}
			break;
		case R.id.ll_apply_slect_time:
			// A date cannot be chosen before a service in the old and government_home modes,
			// because the slot request needs the service id.
			if ("old".equals(old_identifying)) {
				if (currentService == null) {
					showToast(R.string.please_select_service);
					return;
				}
			}
			if (old_identifying.equals("government_home")) {
				if (tZwtHelp == null) {
					showToast(R.string.please_select_service);
					return;
				}
			}
			selectData();// 选择日期
			break;
		case R.id.ll_apply_time:
			// 这里加一个判断
			if (stat == null || stat.size() <= 0) {
				// An empty stat means either that no date has been confirmed or that filtering
				// left no slot for that day.
				showToast("当天无预约时间!");
				tv_apply_time.setText("");
				return;
			}
			// The arrow icon shows the picker as open; selecting a slot hides the picker and
			// restores the icon.
			iv_online_select_apply.setImageResource(R.drawable.topicon_r3);
			pv_apply_sulte.setVisibility(View.VISIBLE);
			showSubscribeTime(stat);
			break;
		case R.id.btn_joinclub_submit:
			String name = et_joinclub_name.getText().toString();
			String tel = et_joinclub_phone.getText().toString();
			String addr = et_joinclub_context.getText().toString();
			// EditText text is turned into a String, and the address may be empty.
			if (addr == null) {
				addr = "";
			}
			String data = tv_apply_data.getText().toString();
			String time = tv_apply_time.getText().toString();
			// The date and time come from the read-only labels, so these are filled only after a
			// date has been confirmed and a slot picked.
			if (MyTextUtils.isEmpty(name, type, data, sex, time)) {
				showToast(R.string.please_enter_table);
				return;
			}
			// The number has to pass at least one of the two format checks, mobile or landline.
			if (!MyTextUtils.isMobileNO(tel) && !MyTextUtils.isPhone(tel)) {
				showToast(R.string.please_phone);
				return;
			}
			if ("old".equals(old_identifying)) {
				// The service id is sent as the type argument of saveOrder.
				String type = currentService.getsId() + "";
				if (currentService == null) {
					showToast(R.string.please_select_service);
					return;
				}
				submit(name, tel, addr, type, data, sex, pdCode);
			} else if (old_identifying.equals("government")
					|| old_identifying.equals("government_home")) {
				// The ID number is required only in the government modes and is checked after
				// trimming.
				if (TextUtils.isEmpty(et_card_number.getText().toString()
						.trim())) {
					showToast("请输入身份证号码");
					return;
				}
				// The government order carries the logged-in user's id and hId in place of the
				// old-mode person id and type.
				grovermentSubmit(name, tel, addr, GloableParams.user.getUserId()
						+ "", hId, data, sex, pdCode);
			}
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}

	private final int GovernmentRequestCode = 0;
	private TZwtHelp tZwtHelp;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any request that ends with RESULT_OK and a "service"
		// extra sets the government service.
		switch (resultCode) {
		case RESULT_OK:
			if (data.getExtras() != null) {
				tZwtHelp = (TZwtHelp) data.getExtras().getSerializable(
						"service");
				et_joinclub_type.setText(tZwtHelp.getName());
				// In government_home mode hId is set here and again from tZwtHelp when a date is
				// confirmed, so both stay the same.
				hId = tZwtHelp.gethId() + "";
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fetches the first page of services on a background thread, then opens the selection popup on
	 * the UI thread.
	 */
	public void getServiceType() {
		new AsyncTask<String, Integer, CommonListJson<TLshOldService>>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TLshOldService> result) {
				// A null result means the request itself failed; a result with success false shows
				// the server's message.
				if (result != null) {
					if (result.getSuccess()) {
						List<TLshOldService> rows = result.getRows();
						selectService(rows);
					}
					if (!result.getSuccess()) {
						showToast(result.getMessage());
					}
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TLshOldService> doInBackground(
					String... params) {
				return NetUtils.getAllService(ApplyJoinClubActivity.this,
						params[0], params[1], params[2], "");
			}

		}.execute(page, pageSize, "1");
	}

	/**
	 * Sends the old-mode booking; the AsyncTask gets its values as a varargs array, so their order
	 * here must match the parameter order of NetUtils.saveOrder.
	 */
	private void submit(final String name, final String phone,
			final String addr, final String type, final String data,
			final String sex, final String time) {
		new AsyncTask<String, Integer, CommonListJson<TLshOrderTime>>() {
			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TLshOrderTime> result) {
				// The server message is shown whether the booking succeeded or not, and on success
				// the screen is also closed.
				if (result != null) {
					if (result.getSuccess()) {
						finish();
					}
					showToast(result.getMessage());
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TLshOrderTime> doInBackground(
					String... params) {
				// params[1] is GloableParams.oldId, put in the execute call between name and
				// phone.
				return NetUtils.saveOrder(ApplyJoinClubActivity.this,
						params[0], params[1], params[2], params[3], params[4],
						params[5], params[6], params[7]);
			}
		}.execute(name, GloableParams.oldId, phone, addr, type, data, sex, time);
	}

	/**
	 * 政务home页与催办提交
	 * 
	 * @param name
	 * @param phone
	 * @param addr
	 * @param userId
	 * @param hId
	 * @param data
	 * @param sex
	 * @param time
	 */
	public void grovermentSubmit(final String name, final String phone,
			final String addr, final String userId, final String hId,
			final String data, final String sex, final String time) {
		// Same flow as submit, but with the government order call and the user id and hId.
		new AsyncTask<String, Integer, CommonListJson<TZwtOrder>>() {
			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TZwtOrder> result) {
				if (result != null) {
					if (result.getSuccess()) {
						finish();
					}
					showToast(result.getMessage());
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TZwtOrder> doInBackground(
					String... params) {
				// The eight values are passed in the order given to execute: name, phone, address,
				// user id, hId, date, sex, time.
				return NetUtils.saveGovernmentOrder(ApplyJoinClubActivity.this,
						params[0], params[1], params[2], params[3], params[4],
						params[5], params[6], params[7]);
			}
		}.execute(name, phone, addr, userId, hId, data, sex, time);
	}

	/**
	 * Shows the services in a grid inside a focusable popup; tapping a cell stores it as
	 * currentService and closes the popup.
	 */
	public void selectService(List<TLshOldService> rows) {
		View view = getLayoutInflater().inflate(
				R.layout.select_service_dialog, null);
		GridView gv_select_service_dialog = (GridView) view
				.findViewById(R.id.gv_select_service_dialog);
		final SelectServiceAdapter adapter = new SelectServiceAdapter(this, rows);
		gv_select_service_dialog.setAdapter(adapter);
		// The popup spans the full width and is as tall as its grid content.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The activity window is dimmed while the popup is open, and poponDismissListener restores
		// full opacity.
		backgroundAlpha(0.3f);
		popupWindow.setOnDismissListener(new poponDismissListener());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that outside touches can dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int xPos = popupWindow.getHeight();
		popupWindow.showAsDropDown(iv_menu_right, xPos, 4);
		gv_select_service_dialog
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// The chosen service replaces any earlier one; its name is shown in the
						// type field.
						currentService = adapter.getItem(position);
						et_joinclub_type.setText(currentService.getName());
						popupWindow.dismiss();
					}
				});
	}

	/**
	 * Sets the opacity of the whole activity window, from 0.0 (clear) to 1.0 (opaque).
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Undoes the dimming from selectService when the popup closes by any route.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Fills the wheel picker with the labelled slots and handles the user's choice.
	 */
	public void showSubscribeTime(List<String> timeList) {
		PickerView.init(0x33000000);
		pv_apply_sulte.setData(timeList);
		pv_apply_sulte.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				// The label keeps the full picker text, including the full or not-full mark.
				tv_apply_time.setText(text);
				// 获取syCode
				if ("old".equals(old_identifying)) {
					for (int i = 0; i < rows.size(); i++) {
						// Dropping the last 5 characters removes the mark added when loading,
						// leaving the raw slot value to match syValue; if several rows match, the
						// last one wins.
						if (text.substring(0, text.length() - 5).equals(
								rows.get(i).getSyValue())) {
							pdCode = rows.get(i).getSyCode();
						}
					}
				}
				// 政务home
				if ("government".equals(old_identifying)
						|| "government_home".equals(old_identifying)) {
					// The government modes search zwtRows in the same way; if nothing matches,
					// pdCode keeps the value set while loading.
					for (int i = 0; i < zwtRows.size(); i++) {
						if (text.substring(0, text.length() - 5).equals(
								zwtRows.get(i).getSyValue())) {
							pdCode = zwtRows.get(i).getSyCode();
						}
					}
				}
				// The picker is hidden after each selection; tapping the time row opens it again
				// from stat.
				pv_apply_sulte.setVisibility(View.GONE);
				iv_online_select_apply.setImageResource(R.drawable.topicon_r2);
			}
		});
	}

	/**
	 * Shows a bottom date dialog; confirming it resets the slot state, writes the date label and
	 * loads that day's slots for the current mode.
	 */
	public void selectData() {
		View layout = getLayoutInflater().inflate(R.layout.age_choose_dialog,
				null);
		tv_age_accomplish = (TextView) layout
				.findViewById(R.id.tv_age_accomplish);
		dp_dialog_time = (DatePicker) layout.findViewById(R.id.dp_dialog_time);
		// The dialog is placed at the bottom of the screen by setting y to the display height, and
		// it fills the width.
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(layout, new ViewGroup.LayoutParams(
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
		// Runs after show() so the picker starts on the minimum date and cannot go earlier.
		initDp(dp_dialog_time);// 初始化
		tv_age_accomplish.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sign++;// 1:判断是否是当天预约，否则只需按年月日预约
				// A new date drops the previous day's slots and the time picked among them.
				stat.clear();
				// Clearing the time label together with stat makes the user pick a slot again for
				// the new date.
				tv_apply_time.setText("");
				String data = "";
				// DatePicker months are 0-based, so 1 is added; a picker month of 2 and a day of 5
				// give "<year>-3-5", with no zero padding.
				data = dp_dialog_time.getMonth() + 1 + "";
				tv_apply_data.setText(dp_dialog_time.getYear() + "-" + data
						+ "-" + dp_dialog_time.getDayOfMonth());
				dialog.dismiss();
				// This unpadded label is sent to the server as the date of the slot request.
				String orderTime = tv_apply_data.getText().toString();
				// Old mode asks for slots by service id and date; the government modes ask by hId
				// and date.
				if (old_identifying.equals("old")) {
					new AsyncTask<String, Integer, CommonListJson<TLshOrderTime>>() {

						@Override
						protected CommonListJson<TLshOrderTime> doInBackground(
								String... params) {
							return NetUtils.getCurrentOrderTime(
									ApplyJoinClubActivity.this, params[0],
									params[1]);
						}

						@Override
						protected void onPreExecute() {
							pd.setMessage(getString(R.string.data_loading));
							pd.show();
							super.onPreExecute();
						}

						@Override
						protected void onPostExecute(
								CommonListJson<TLshOrderTime> result) {
							if (result != null) {
								if (result.getSuccess()) {
									// rows replaces the previous list, and each row adds at most
									// one entry to stat.
									rows = result.getRows();
									for (int i = 0; i < rows.size(); i++) {
										// sign counts confirmations of the date dialog; stat was
										// cleared when this one was confirmed.
										if (sign == 1) {
											// 判断时间是否可用
											Date nowtime = toDate(
													dp_dialog_time.getYear(),
													dp_dialog_time.getMonth(),
													dp_dialog_time
															.getDayOfMonth());// 现在
											// Both dates get the same 0-based month through
											// toDate, so their order is kept even though the month
											// is off by one.
											Date oldtime = toDate(mYear,
													mMonth, mDate);// 起始
											// A date after the minimum keeps every slot; on the
											// minimum date itself the slots are filtered by hour.
											// This test matches the one in the sign != 1 branch,
											// so both branches list the same slots.
											if (oldtime.compareTo(nowtime) < 0) {// 老系统时间小于现在系统时间，说明是第二天
												// State 0 marks a slot as full; full slots are still
												// listed, with the full mark.
												if (rows.get(i).getState() == 0) {
													stat.add(rows.get(i)
															.getSyValue()
															+ "(已约满)");
												} else {
													stat.add(rows.get(i)
															.getSyValue()
															+ "(未约满)");
												}

											} else {
												// 分割时间
												temp = (rows.get(i)
														.getSyValue())
														.split("-");
												// In this branch pdCode changes only for slots on
												// the minimum date; after the loop it holds the last
												// row's raw value until a slot is picked.
												pdCode = rows.get(i).getSyValue();
												// For a value such as "08:00-10:00", temp[1] is
												// "10:00" and the end hour is 10; with hour at 9 the
												// slot is kept, while "07:00-09:00" would be
												// dropped.
												if (hour < Integer.valueOf(temp[1].substring(0, 2))) {
													if (rows.get(i).getState() == 0) {
														stat.add(rows.get(i).getSyValue()+ "(已约满)");

													} else {
														stat.add(rows.get(i).getSyValue()+ "(未约满)");
													}
												}
											}
										} else {
											// After the first confirmation, pdCode is overwritten
											// by every row, whichever date branch is taken.
											pdCode = rows.get(i).getSyValue();
											Date nowtime = toDate(
													dp_dialog_time.getYear(),
													dp_dialog_time.getMonth(),
													dp_dialog_time
															.getDayOfMonth());// 选中时间
											Date oldtime = toDate(mYear,mMonth, mDate);// 起始
											// Same test as in the sign == 1 branch, written with
											// the operands the other way round.
											if (nowtime.compareTo(oldtime) > 0) {// 预约时间大于当前时间，说明是第二天
												if (rows.get(i).getState() == 0) {
													stat.add(rows.get(i)
															.getSyValue()
															+ "(已约满)");
												} else {
													stat.add(rows.get(i)
															.getSyValue()
															+ "(未约满)");
												}

											} else {
												// 分割时间
												temp = (rows.get(i)
														.getSyValue()).split("-");
												// Same end-hour filter as above: a slot is kept only
												// if the current hour is earlier than its end hour.
												if (hour < Integer.valueOf(temp[1].substring(0, 2))) {
													if (rows.get(i).getState() == 0) {
														stat.add(rows.get(i).getSyValue() + "(已约满)");

													} else {
														stat.add(rows.get(i).getSyValue()+ "(未约满)");
													}
												}
											}
										}

									}
								}
								if (!result.getSuccess()) {
									showToast(result.getMessage());
								}
							} else {
								showToast(R.string.net_faild);
							}
							// The progress dialog is dismissed whether the request succeeded or
							// failed.
							pd.dismiss();
							super.onPostExecute(result);
						}
					}.execute(currentService.getsId() + "", orderTime);
				} else if (old_identifying.equals("government")
						|| old_identifying.equals("government_home")) {
					// This check comes after the date dialog has closed and stat has been cleared,
					// so a missing service leaves the new date with no slots.
					if (old_identifying.equals("government_home")) {
						// 政务home页
						if (tZwtHelp == null) {
							showToast(R.string.please_select_service);
							return;
						}
						// The slot request uses the id of the service most recently returned by
						// GovernmentServiceActivity.
						hId = tZwtHelp.gethId() + "";
					}
					// Mirrors the old-mode request, but the results go to zwtRows and are looked
					// up by hId.
					new AsyncTask<String, Integer, CommonListJson<TZwtOrder>>() {

						@Override
						protected CommonListJson<TZwtOrder> doInBackground(
								String... params) {
							return NetUtils.getGovernmentOrderTime(
									ApplyJoinClubActivity.this, params[0],
									params[1]);
						}

						@Override
						protected void onPreExecute() {
							pd.setMessage(getString(R.string.data_loading));
							pd.show();
							super.onPreExecute();
						}

						@Override
						protected void onPostExecute(
								CommonListJson<TZwtOrder> result) {
							if (result != null) {
								if (result.getSuccess()) {
									// The same filtering and labelling as in the old mode is
									// applied to the government slots.
									zwtRows = result.getRows();
									for (int i = 0; i < zwtRows.size(); i++) {
										if (sign == 1) {
											// 判断时间是否可用
											Date nowtime = toDate(
													dp_dialog_time.getYear(),
													dp_dialog_time.getMonth(),
													dp_dialog_time
															.getDayOfMonth());// 现在
											Date oldtime = toDate(mYear,
													mMonth, mDate);// 起始
											if (oldtime.compareTo(nowtime) < 0) {// 老系统时间小于现在系统时间，说明是第二天
												if (zwtRows.get(i).getState() == 0) {
													stat.add(zwtRows.get(i)
															.getSyValue()
															+ "(已约满)");
												} else {
													stat.add(zwtRows.get(i)
															.getSyValue()
															+ "(未约满)");
												}

											} else {
												// 分割时间
												temp = (zwtRows
														.get(i).getSyValue())
														.split("-");
												// As in the old mode, pdCode is overwritten here
												// until a slot is picked.
												pdCode = zwtRows.get(i).getSyValue();
												// The end hour is read from the first two characters
												// after the dash.
												if (hour < Integer.valueOf(temp[1].substring(0, 2))) {
													if (zwtRows.get(i).getState() == 0) {
														stat.add(zwtRows.get(i).getSyValue()+ "(已约满)");

													} else {
														stat.add(zwtRows.get(i).getSyValue()+ "(未约满)");
													}
												}
											}
										} else {
											// Every row overwrites pdCode in this branch, so the
											// last row's value stays until a selection.
											pdCode = zwtRows.get(i).getSyValue();
											Date nowtime = toDate(
													dp_dialog_time.getYear(),
													dp_dialog_time.getMonth(),
													dp_dialog_time
															.getDayOfMonth());// 选中时间
											Date oldtime = toDate(mYear,mMonth, mDate);// 起始
											// A date later than the minimum lists every government
											// slot without an hour filter.
											if (nowtime.compareTo(oldtime) > 0) {// 预约时间大于当前时间，说明是第二天
												if (zwtRows.get(i).getState() == 0) {
													stat.add(zwtRows.get(i).getSyValue()+ "(已约满)");
												} else {
													stat.add(zwtRows.get(i).getSyValue()+ "(未约满)");
												}

											} else {
												// 分割时间
												temp = (zwtRows
														.get(i).getSyValue())
														.split("-");
												// Slots on the minimum date whose end hour is not
												// later than the current hour are left out.
												if (hour < Integer.valueOf(temp[1].substring(0, 2))) {
													if (zwtRows.get(i).getState() == 0) {
														stat.add(zwtRows.get(i).getSyValue() + "(已约满)");

													} else {
														stat.add(zwtRows.get(i).getSyValue()+ "(未约满)");
													}
												}
											}
										}
									}
								}
								if (!result.getSuccess()) {
									showToast(result.getMessage());
								}
							} else {
								showToast(R.string.net_faild);
							}
							// The dialog is closed after success, failure and network errors
							// alike.
							pd.dismiss();
							super.onPostExecute(result);
						}
					}.execute(hId + "", orderTime);
				}
			}
		});
	}

	/**
	 * 初始化
	 * 
	 * @param dp
	 */
	private void initDp(DatePicker dp) {
		// The picker starts on the minimum date, and the listener pulls it back whenever it is
		// moved earlier.
		dp.init(mYear, mMonth, mDate, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				if (isBeforeMinDate(view)) {
					// Re-initialising with the same listener leaves the guard active for later
					// changes.
					view.init(mYear, mMonth, mDate, this);
				}
			}

			// The whole date is compared with the minimum date. If it is earlier, the picker is
			// reset to the minimum.
			private boolean isBeforeMinDate(DatePicker tempView) {
				// Packs the date as year*10000 + month*100 + day; month (0–11) and day (1–31) each
				// fit in two digits, so for year Y the value for month 11, day 30 is Y*10000+1130,
				// which is less than (Y+1)*10000+1.
				return (tempView.getYear() * 100 + tempView.getMonth()) * 100 + tempView.getDayOfMonth()
						< (mYear * 100 + mMonth) * 100 + mDate;
			}
		});
	}

	/**
	 * 设置日期
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public Date toDate(int year, int month, int day) {
		// The month is put in as given; callers pass DatePicker's 0-based month, and the result is
		// only compared with another date built the same way.
		String dateStr = year + "-" + month + "-" + day;
		// A new format object is made on each call.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			// The string has no zero padding, such as "<year>-3-5", and is still parsed with the
			// two-digit pattern.
			date = dateFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returns null if parsing failed.
		return date;

	}

	/**
	 * Keeps sex in step when a radio button is checked directly or through its text label.
	 */
	private RadioGroup.OnCheckedChangeListener radiogpchange = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.rb_joinclub_man) {
				sex = "1";
			} else if (checkedId == R.id.rb_joinclub_woman) {
				sex = "0";
			}
		}
	};
}
