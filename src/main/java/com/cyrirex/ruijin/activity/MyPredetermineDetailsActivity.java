/*
 * Shows one booking passed in through the launching Intent and lets the user cancel it. initView
 * reads the booking object and its type string from the Intent extras. fillData copies the
 * booking's fields, plus the logged-in user's name and photo from GloableParams, into the views.
 * The text button in the header calls cancelOrder, which sends the user id, booking id and type to
 * the server off the main thread. fillData relies on order and type having been set by initView
 * first.
 */
package com.cyrirex.ruijin.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TOrder;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 我的预定详情页
 */
public class MyPredetermineDetailsActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left;			//返回键	
	private ImageView iv_menu_right;			//分享按钮
	private ImageView head_edit_sculpture;		//头像
	private TextView tv_menu_centre;			//title
	private TextView tv_menu_right;
	private RelativeLayout rl_menu_all;			//头部大布局
	private TextView tv_maypredeter_record;		//姓名头部
	private TextView tv_mypredeter_name;			//姓名
	private TextView tv_mypredeter_sex;			//性别
	private TextView tv_mypredeter_phone;		//电话
	private TextView tv_mypredeter_data;			//预约日期
	private TextView tv_mypredeter_time;			//预约时间
	private TextView tv_mypredeter_service;		//服务内容
	private LinearLayout ll_mypre_data;			//预定时间
	private LinearLayout ll_mypre_time;			//服务时间
	/**
	 * Null when the Intent carries no "predetermine" extra; fillData then leaves every booking
	 * detail at its layout default.
	 */
	private TOrder order;						//预定对象
	private View view_data;						//横线
	/**
	 * Passed unchanged to the server on cancel, and compared in fillData to decide whether the
	 * date row is hidden.
	 */
	private String type;						//表名判断是否是其他预定

	@Override
	protected void initView() {
		setContentView(R.layout.activity_mypredeterminedetails);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		head_edit_sculpture = (ImageView) findViewById(R.id.head_edit_sculpture);
		tv_maypredeter_record = (TextView) findViewById(R.id.tv_maypredeter_record);
		tv_mypredeter_name = (TextView) findViewById(R.id.tv_mypredeter_name);
		tv_mypredeter_sex = (TextView) findViewById(R.id.tv_mypredeter_sex);
		tv_mypredeter_phone = (TextView) findViewById(R.id.tv_mypredeter_phone);
		tv_mypredeter_data = (TextView) findViewById(R.id.tv_mypredeter_data);
		tv_mypredeter_time = (TextView) findViewById(R.id.tv_mypredeter_time);
		tv_mypredeter_service = (TextView) findViewById(R.id.tv_mypredeter_service);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		ll_mypre_data = (LinearLayout) findViewById(R.id.ll_mypre_data);
		ll_mypre_time = (LinearLayout) findViewById(R.id.ll_mypre_time);
		tv_menu_right = (TextView) findViewById(R.id.tv_menu_right);
		view_data = findViewById(R.id.view_data);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		// The header text button takes the place of the image button here, and it is the only
		// thing that triggers cancelOrder.
		tv_menu_right.setVisibility(View.VISIBLE);
		tv_menu_right.setText(getString(R.string.tv_message_stop));
		tv_menu_centre.setText(getString(R.string.btn_supportold_apply));
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(Color.WHITE);

		// Both extras are read once here; later methods use these fields and never re-read the
		// Intent.
		order = (TOrder) getIntent().getSerializableExtra("predetermine");
		type = getIntent().getStringExtra("type");
		
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		tv_menu_right.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		if(order!=null){
			// When no one is logged in, the avatar and header name keep their layout defaults, but
			// the booking fields below are still filled.
			if(GloableParams.user != null){
				if(!MyTextUtils.isEmpty(GloableParams.user.getPic())){
					loadPhoto(GloableParams.user.getPic(),head_edit_sculpture);
				}else{
					head_edit_sculpture.setImageResource(R.drawable.ic_launcher);
				}
				
				tv_maypredeter_record.setText(GloableParams.user.getUserName());
			}
			tv_mypredeter_name.setText(order.getUserName());
			// Sex 0 is shown as 女; every other value, including unexpected codes, is shown as 男.
			if(order.getSex() == 0){
				tv_mypredeter_sex.setText("女");
			}else{
				tv_mypredeter_sex.setText("男");
			}
			tv_mypredeter_phone.setText(order.getMobile());
			tv_mypredeter_service.setText(order.getOrderContent());
			tv_mypredeter_data.setText(order.getOrderTime());
			tv_mypredeter_time.setText(order.getSystemCode());
		}
		
		// Putting the literal first keeps this check null-safe when no type extra was sent. For
		// the three listed types, the date row and its divider line are hidden.
		if("tb_xwhMoviceOrder".equals(type) || "tb_xwhClassOrder".equals(type) || "tb_xwhShowOrder".equals(type)){
			view_data.setVisibility(View.GONE);
			ll_mypre_data.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.tv_menu_right:// 取消预约
			cancelOrder();
			break;
		default:
			break;
		}
	}

	/**
	 * 取消预约
	 */
	private void cancelOrder() {
		// The delete request runs on a background thread and its result comes back on the main
		// thread in onPostExecute, where showing toasts and finishing are allowed. The parameters
		// are the user id, the order id turned into a string (id 42 becomes "42") and the type,
		// read as params[0] to params[2].
		new AsyncTask<String, Integer, CommonJson>() {
			@Override
			protected CommonJson doInBackground(String... params) {
				return NetUtils.deleteUserPredetermine(MyPredetermineDetailsActivity.this, params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				// A null result is treated as a network failure, and the screen stays open so the
				// user can try again.
				if (result == null) {
					showToast(R.string.net_faild);
				} else {
					// The server message is shown whether or not the cancel succeeded; only
					// success closes the details screen.
					showToast(result.getMessage());
					if (result.getSuccess()) {
						finish();
					}
				}
			}
		}.execute(GloableParams.user.getUserId(), order.getId() + "", type);
	}
}
