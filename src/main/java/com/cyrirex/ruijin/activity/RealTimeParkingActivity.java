/*
 * Shows a numbered list of car entries fetched for the device's position. initView starts a Baidu
 * LocationClient, and each location fix goes to MyLocationListenner, which starts the server
 * request only while facilitateTotal is 0 and then puts in a new adapter with the rows. Tapping a
 * row opens ParkingDetailedActivity with that item. The right icon, which is hidden here, would
 * open ParkMapActivity with the whole list. onDestroy stops the location client.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.RealtimeParkingAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TLshCar;
import com.cyrirex.ruijin.utils.NetUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 小区车位停车相关页面
 * 
 */
public class RealTimeParkingActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private RelativeLayout rl_top_menu_bottom, rl_menu_all;
	private ListView lv_realtime;
	private TextView tv_menu_centre;
	private RealtimeParkingAdapter adapter;
	private Intent intent;
	private EditText et_topmenu_serach;
	private boolean isLoading;
	// 利用百度定位来进行数据请求
	LocationClient mLocClient;
	// 存放定位gps信息的变量
	private Double latitude, longitude;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Set to 1 once a request's onPostExecute has run; from then on, new fixes no longer start
	 * requests.
	 */
	private int facilitateTotal = 0;
	/**
	 * Display numbers passed to the adapter, one per row and counted from 1; three rows give [1,
	 * 2, 3].
	 */
	private List<Integer> number = new ArrayList<Integer>();
	/**
	 * Rows from the last successful request, sent to the map screen; null until a result arrives.
	 */
	private List<TLshCar> info ;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_realtime);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		rl_top_menu_bottom = (RelativeLayout) findViewById(R.id.rl_top_menu_bottom);
		lv_realtime = (ListView) findViewById(R.id.lv_realtime);
		et_topmenu_serach = (EditText) findViewById(R.id.et_topmenu_serach);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);

		tv_menu_centre.setText(R.string.tv_realtime_add);
		tv_menu_centre.setTextColor(Color.parseColor("#292929"));
		rl_menu_all.setBackgroundColor(16777215);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setImageResource(R.drawable.map_icon);
	
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		// Asks for bd09ll coordinates, Baidu's latitude/longitude system, and a new fix every 1000
		// ms.
		option.setCoorType("bd09ll");
		// 设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		addActivity(this);
		iv_menu_right.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);

		lv_realtime.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(RealTimeParkingActivity.this, ParkingDetailedActivity.class);
				// The tapped row's item is passed whole as the "park" extra.
				intent.putExtra("park", adapter.getItem(position));
				startActivity(intent);

			}
		});
		
		foucusChange(et_topmenu_serach);
	}

	@Override
	protected void fillData() {

	}

	@Override
	protected void onDestroy() {
		// Stops the periodic fixes before teardown so the listener does not keep firing after the
		// screen is gone.
		mLocClient.stop();// 离开时停止定位
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.iv_menu_right:
			intent = new Intent(RealTimeParkingActivity.this, ParkMapActivity.class);
			// Sends null if no result has arrived yet.
			intent.putExtra("parks", (Serializable) info);
			intent.putExtra("maptype", "parklist");
			startActivity(intent);
			break;
		}
	}

	/**
	 * 
	 * 
	 * 定位listener
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			latitude = location.getLatitude();

			longitude = location.getLongitude();

			// Both coordinates are checked for null before they are sent as request parameters.
			if (facilitateTotal == 0 && latitude != null && longitude != null) {
				new AsyncTask<String, Integer, CommonListJson<TLshCar>>() {

					@Override
					protected void onPreExecute() {
						pd.setMessage(getString(R.string.data_loading));
						super.onPreExecute();
					}

					@Override
					protected void onPostExecute(CommonListJson<TLshCar> result) {
						if (result != null) {
							// Adds n numbers for n rows; for example, two rows append 1 and 2.
							for(int a = 0;a<result.getRows().size();a++){
								number.add(a+1);
							}
							info = result.getRows();
							adapter = new RealtimeParkingAdapter(RealTimeParkingActivity.this, result.getRows(),number);
							lv_realtime.setAdapter(adapter);
						}
						// Set even when the result is null, so a failed request is not retried on
						// later fixes.
						facilitateTotal = 1;
						super.onPostExecute(result);
					}

					@Override
					protected CommonListJson<TLshCar> doInBackground(String... params) {
						// params[0] is the latitude and params[1] the longitude, each passed as a
						// decimal string.
						return NetUtils.getAllCarList(RealTimeParkingActivity.this, params[0], params[1]);
					}

				}.execute("" + String.valueOf(latitude), "" + String.valueOf(longitude));

			}
		}
	}

}
