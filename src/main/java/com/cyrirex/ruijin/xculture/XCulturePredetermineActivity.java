/*
 * Collects a booking for a show or movie. On submit it validates the quantity stepper, name, phone
 * and remarks, asks for confirmation in a dialog, then posts the booking in the background.
 * initView reads the item id, the kind sign and the remaining ticket count from the launching
 * intent. fillData turns the sign into the save URL held in path, and keepPredeter sends
 * everything and closes the screen when the server answers. fillData relies on initView having
 * already stored info and sign.
 */
package com.cyrirex.ruijin.xculture;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TXwhShowOrder;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 预定界面
 */
public class XCulturePredetermineActivity extends BasicActivity implements View.OnClickListener {
	public static final String TAG = XCulturePredetermineActivity.class
			.getSimpleName();

	private Button btn_predeter_submit;
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private Button btn_predeter_minus, btn_predeter_add;
	
	private TextView btn_predeter_quantity;
	private EditText et_predeter_name,et_predeter_remarks ;
	private EditText et_predeter_tel;
	/**
	 * Upper limit for the booked quantity, taken from the "size" extra; it is 0 when the extra is
	 * absent, so any positive quantity is then rejected.
	 */
	private int bill_size;
	/**
	 * 传入的ID
	 */
	private String cId;
	/**
	 * Last count set by the minus or add button, starting at 1 until either is pressed; the zero
	 * check on submit reads this value rather than the text on screen.
	 */
	private int size = 1;

	// 预设数据
	private static final String[] PLANETS = { "Mercury", "Venus", "Earth",
			"Mars", "Jupiter", "Uranus", "Neptune", "Pluto" };
	private String name,phone,remarks, info, sign, path, quantityText;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_xculturepredetermine);
		// ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, and
		// STATE_HIDDEN keeps the keyboard closed on entry.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN|LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		// 预订人数quantity
		btn_predeter_quantity = (TextView) findViewById(R.id.btn_predeter_quantity);
		btn_predeter_minus = (Button) findViewById(R.id.btn_predeter_minus);
		btn_predeter_add = (Button) findViewById(R.id.btn_predeter_add);
		// 预订姓名
		et_predeter_name = (EditText) findViewById(R.id.et_predeter_name);
		btn_predeter_submit = (Button) findViewById(R.id.btn_predeter_submit);
		//联系方式
		et_predeter_tel = (EditText) findViewById(R.id.et_predeter_tel);
		//备注
		et_predeter_remarks=(EditText)findViewById(R.id.et_predeter_remarks);
		
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.write_info));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(Color.WHITE);
		
		Intent in = getIntent();
		info = in.getStringExtra("show_preder");
		sign = in.getStringExtra("show");
		bill_size = in.getIntExtra("size", 0);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_predeter_minus.setOnClickListener(this);
		btn_predeter_add.setOnClickListener(this);
		btn_predeter_submit.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		cId = info;
		// Only "show_p" and "movie_p" select a URL; for any other sign path stays null and is
		// still passed to the request.
		if ("show_p".equals(sign)) {
			path = getString(R.string.xculture_showsave_url);
		} else if("movie_p".equals(sign)){
			path =getString(R.string.xculture_moviesave_url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_predeter_minus:
			// The displayed text is the source of truth for the count and is parsed on every
			// press, so it must stay a plain integer.
			quantityText = btn_predeter_quantity.getText().toString();
			size =Integer.parseInt(quantityText);
			// Stops at zero: "1" becomes "0", and a further press leaves "0".
			if (size > 0) {
				size--;
				btn_predeter_quantity.setText(size + "");
			}
			break;
		case R.id.btn_predeter_add:
			quantityText = btn_predeter_quantity.getText().toString();
			size =Integer.parseInt(quantityText);
			size++;
			btn_predeter_quantity.setText(size + "");
			break;
		//预定提交
		case R.id.btn_predeter_submit:	
			name = et_predeter_name.getText().toString();
			phone=et_predeter_tel.getText().toString();			
			remarks=et_predeter_remarks.getText().toString();
			
			// Checks run in order, and the first failure shows its toast and stops the submit. The
			// order is: a quantity above bill_size (e.g. 6 against 5 remaining), any empty field
			// including remarks, a zero count, then a phone that is neither a mobile nor a
			// landline number.
			if (Integer.valueOf(btn_predeter_quantity.getText().toString()) > bill_size) {
				showToast(R.string.kill_less);
				break;
			}
			if(MyTextUtils.isEmpty(name, phone, btn_predeter_quantity.getText().toString(),remarks)){
				showToast(R.string.please_enter_table);
				break;
			}
			if (size == 0) {
				showToast(R.string.please_bill);
				break;
			}
			if (!MyTextUtils.isMobileNO(phone) && !MyTextUtils.isPhone(phone)) {
				showToast(R.string.please_phone);
				break;
			}
			DialogUtil.createTipAlertDialog(this, R.string.culture_isaccomplish, new DialogUtil.TipAlertDialogCallBack() {
				
				@Override
				public void onPositiveButtonClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// The quantity text is read again at confirmation, while name, phone and
					// remarks are the values captured at the submit click.
					keepPredeter(name, phone, btn_predeter_quantity.getText().toString(), remarks);
				}
				
				@Override
				public void onNegativeButtonClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
				
			});
			break;
		default:
			break;
		}
	}
	//提交信息并且处理相关数据
	private void keepPredeter(String username,String phone,String num,String remark) {
		// Posts the booking off the main thread; pd is given an upload message and made
		// non-cancelable before the request starts.
		new AsyncTask<String, Integer, CommonJson<TXwhShowOrder>>(){
			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_upload));
				pd.setCancelable(false);
				super.onPreExecute();
			}
			@Override
			protected void onPostExecute(CommonJson<TXwhShowOrder> result) {
				// A non-null result shows the server's message and closes the screen; null means
				// the request failed, and the form stays open for another try.
				if (result != null) {
					showToast(result.getMessage());
					finish();
				} else {
					showToast(R.string.net_faild);
				}
					super.onPostExecute(result);
				}
			@Override
				protected CommonJson<TXwhShowOrder> doInBackground(String... params) {
					if (params == null) {
						return null;
					} else {
						// Argument order must match the execute call: username, phone, num,
						// remark, user id, cId, path.
						return NetUtils.saveShowPredeter(XCulturePredetermineActivity.this, params[0], params[1], params[2],params[3],params[4],params[5],params[6]);
					}
				}
		}.execute(username,phone,num,remark,GloableParams.user.getUserId(),cId,path);
		}
}
