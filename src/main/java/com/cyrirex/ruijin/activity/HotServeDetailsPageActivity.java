/*
 * Shows one service, received as a TLshOldService under the "service" extra, with its counts,
 * price, logo and two actions. The map button opens ParkMapActivity in "neighborhood" mode at the
 * service's coordinates. Booking requires the old-age card login held in GloableParams.oldInfo:
 * without it a card-and-password dialog appears, a successful login stores the returned info and
 * the id, and it then goes straight on to the booking screen. Because the login is kept in
 * GloableParams, later booking presses in the same process skip the dialog.
 */
package com.cyrirex.ruijin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.OldInfoBean;
import com.cyrirex.ruijin.domain.TLshOldService;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 服务详情: 地图、老年卡登录后预约
 */
public class HotServeDetailsPageActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right, iv_hotserve_logo;
	private TextView tv_menu_centre, tv_hotserve_name, tv_hotserve_time, tv_hotserve_price, tv_hotserve_desc,
			tv_hotserve_count, tv_hotserve_sati;
	private RelativeLayout rl_menu_all;
	private Button btn_hotserve_map, btn_hotserve_order;
	private TLshOldService service;
	private Intent intent;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_hotservedetails);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		iv_hotserve_logo = (ImageView) findViewById(R.id.iv_hotserve_logo);
		tv_hotserve_name = (TextView) findViewById(R.id.tv_hotserve_name);
		tv_hotserve_time = (TextView) findViewById(R.id.tv_hotserve_time);
		tv_hotserve_price = (TextView) findViewById(R.id.tv_hotserve_price);
		tv_hotserve_desc = (TextView) findViewById(R.id.tv_hotserve_desc);
		tv_hotserve_count = (TextView) findViewById(R.id.tv_hotserve_count);
		tv_hotserve_sati = (TextView) findViewById(R.id.tv_hotserve_sati);
		btn_hotserve_map = (Button) findViewById(R.id.btn_hotserve_map);
		btn_hotserve_order = (Button) findViewById(R.id.btn_hotserve_order);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.happy_service_details));
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		// Read after the views are set up; fillData and both buttons dereference it, so the extra
		// must be present.
		service = (TLshOldService) getIntent().getSerializableExtra("service");
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_hotserve_map.setOnClickListener(this);
		btn_hotserve_order.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		tv_hotserve_name.setText(service.getName());
		tv_hotserve_time.setText(getString(R.string.happy_service_time, service.getServiceTime()));
		// The price is turned into a string before formatting, so it is shown exactly as its
		// toString prints it.
		tv_hotserve_price.setText(getString(R.string.happy_service_price, service.getPrice() + ""));
		tv_hotserve_desc.setText(service.getDesction());
		// Views, approvals and orders go into one formatted string, and the three satisfaction
		// counts into another.
		tv_hotserve_count.setText(getString(R.string.happy_service_count, service.getSeeCount(),
				service.getApprove(), service.getOrderCount()));
		tv_hotserve_sati.setText(getString(R.string.happy_service_sati, service.getVerSatiCount(),
				service.getSatiCount(), service.getUnSatiCount()));
		loadPhoto(service.getLogo(), iv_hotserve_logo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_hotserve_map:// 地图
			intent = new Intent(this, ParkMapActivity.class);
			// The map screen receives the mode name and the service's xIndex and yIndex as
			// separate extras.
			intent.putExtra("maptype", "neighborhood");
			intent.putExtra("xIndex", service.getxIndex());
			intent.putExtra("yIndex", service.getyIndex());
			startActivity(intent);
			break;
		case R.id.btn_hotserve_order:// 预约: 先登录老年卡
			// A non-null oldInfo means the card login already succeeded, so booking proceeds at
			// once.
			if (GloableParams.oldInfo == null) {
				oldLoginDialog();
			} else {
				toOrder();
			}
			break;
		}
	}

	private void toOrder() {
		intent = new Intent(this, ApplyJoinClubActivity.class);
		// Booking reuses ApplyJoinClubActivity, with the "old" marker as the only extra passed.
		intent.putExtra("old_identifying", "old");
		startActivity(intent);
	}

	/**
	 * 老年卡登录: 卡号 + 密码
	 */
	private void oldLoginDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_old_login, null);
		final EditText et_old_card = (EditText) view.findViewById(R.id.et_old_card);
		final EditText et_old_pass = (EditText) view.findViewById(R.id.et_old_pass);
		new AlertDialog.Builder(this).setTitle(R.string.happy_old_login).setView(view)
				.setNegativeButton(R.string.happy_cancel, null)
				.setPositiveButton(R.string.happy_login, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Card and password are not trimmed; if either is empty a toast is shown
						// and the dialog closes, so the user must press booking again.
						String card = et_old_card.getText().toString();
						String pass = et_old_pass.getText().toString();
						if (MyTextUtils.isEmpty(card, pass)) {
							showToast(R.string.happy_old_empty);
							return;
						}
						oldLogin(card, pass);
					}
				}).show();
	}

	private void oldLogin(String card, String pass) {
		new AsyncTask<String, Integer, CommonJson<OldInfoBean>>() {
			@Override
			protected void onPreExecute() {
				// The progress dialog covers the login request and is dismissed first in
				// onPostExecute on every path.
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonJson<OldInfoBean> result) {
				pd.dismiss();
				if (result == null) {
					showToast(R.string.net_faild);
				} else if (!result.getSuccess()) {
					showToast(result.getMessage());
				} else {
					// On success the login is kept globally, with oldId as the string form of
					// user_id, and the booking screen opens at once.
					GloableParams.oldInfo = result.getRows();
					GloableParams.oldId = String.valueOf(GloableParams.oldInfo.user_id);
					toOrder();
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonJson<OldInfoBean> doInBackground(String... params) {
				return NetUtils.oldLogin(HotServeDetailsPageActivity.this, params[0], params[1]);
			}
		}.execute(card, pass);
	}
}
