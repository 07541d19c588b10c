/*
 * Shows one parking lot's details, taken from the TLshCar passed in the launch intent, and lets
 * the user share it or open it on a map. initView reads that entity into info, setListener builds
 * a share link from it and configures sharing, and fillData copies its fields into the labels. One
 * onClick handles the header, the detail-screen buttons and the buttons of the share dialog that
 * shareService builds. The navigation and map buttons both convert the lot's coordinates with a
 * POST request, then open ParkMapActivity in a different mode. shareService stores its dialog in a
 * field so that share() can dismiss it once posting completes.
 */
package com.cyrirex.ruijin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TLshCar;
import com.cyrirex.ruijin.utils.ShareCar;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车位详情
 */
public class ParkingDetailedActivity extends BasicActivity implements
		View.OnClickListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private TextView tv_parkingdetailed_address;
	private TextView tv_parkingdetailed_surplus;// 在线车位
	private TextView tv_parkingdetaile_year;// 更新时间
	private TextView tv_park_all;
	private TextView tv_parkingdetaile_money;
	private TextView tv_parkinfdetaile_mobile;
	private LinearLayout ll_park_navigation;
	private LinearLayout ll_park_share;
	private RelativeLayout rl_menu_all;
	private LinearLayout ll_hotservice_Wefri;// 微信
	private LinearLayout ll_hotservice_Wechat;// 朋友圈
	private TextView tv_parkings_address;
	private TextView tv_parking_mill;
	private LinearLayout ll_hotservice_kogn;// 空间
	private LinearLayout ll_hotservice_qq;// qq
	private LinearLayout ll_hotservice_xinlang;// 新浪
	private LinearLayout ll_park_map;
	private TLshCar info;// 停车位实体Bean

	/**
	 * Share link built in setListener from the lot's fields and handed to ShareCar as the page to
	 * share.
	 */
	private String path;
	/**
	 * Set by shareService and dismissed by share() when a post completes; each share-button click
	 * replaces it with a new dialog.
	 */
	private Dialog dialog;
	/**
	 * One controller is used both for ShareCar's platform configuration and for postShare in
	 * share().
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	@Override
	protected void initView() {
		setContentView(R.layout.activity_parkingdetailed);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_parkingdetailed_address = (TextView) findViewById(R.id.tv_parkingdetailed_address);
		tv_parkingdetailed_surplus = (TextView) findViewById(R.id.tv_parkingdetailed_surplus);
		tv_parkingdetaile_year = (TextView) findViewById(R.id.tv_parkingdetaile_year);
		tv_park_all = (TextView) findViewById(R.id.tv_park_all);
		tv_parkingdetaile_money = (TextView) findViewById(R.id.tv_parkingdetaile_money);
		tv_parkinfdetaile_mobile = (TextView) findViewById(R.id.tv_parkinfdetaile_mobile);
		ll_park_navigation = (LinearLayout) findViewById(R.id.ll_park_navigation);
		ll_park_share = (LinearLayout) findViewById(R.id.ll_park_share);
		tv_parkings_address = (TextView) findViewById(R.id.tv_parkings_address);
		tv_parking_mill = (TextView) findViewById(R.id.tv_parking_mill);
		ll_park_map = (LinearLayout) findViewById(R.id.ll_park_map);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_parkingdetailed));
		// Opaque dark grey title text.
		tv_menu_centre.setTextColor(0xff292929);
		// 0xffffff is an ARGB int with alpha 0, so the header background is fully transparent
		// rather than white.
		rl_menu_all.setBackgroundColor(0xffffff);

		// May be null if the launcher passed no "park" extra; fillData checks for that, but
		// setListener reads info without a check.
		info = (TLshCar) getIntent().getSerializableExtra("park");
		
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		ll_park_share.setOnClickListener(this);
		ll_park_navigation.setOnClickListener(this);
		ll_park_map.setOnClickListener(this);
		// Every query value comes straight from info; in updateTime each space becomes '-', so a
		// date and a clock time separated by a space end up joined by a hyphen in the link.
		path=getString(R.string.share_path)+"html5/CarPark.html?"
				+"carparkName="+info.getCarparkName()
				+"&carParkAddress="+info.getCarParkAddress()
				+"&currentParkingNo="+info.getCurrentParkingNo()
				+"&totalParkingNo="+info.getTotalParkingNo()
				+"&updateTime="+info.getUpdateTime().replace(" ", "-")
				+"&price2="+info.getPrice2()
				+"&carParkLinkTel="+info.getCarParkLinkTel();
		// Configured here, before any share button exists, because the platform buttons are only
		// created later by shareService.
		ShareCar sc=new ShareCar(this,mController,"", info.getCarparkName(),info.getCarParkAddress()+"", path);
		sc.configPlatforms();
		
	}

	@Override
	protected void fillData() {
		// Without an entity the labels keep their layout defaults.
		if(info!=null){
			tv_parkingdetailed_address.setText(info.getCarparkName());
			tv_parkingdetailed_surplus.setText(info.getCurrentParkingNo());
			tv_park_all.setText(info.getTotalParkingNo());
			tv_parkingdetaile_year.setText(info.getUpdateTime());
			tv_parkingdetaile_money.setText(info.getPrice2());
			tv_parkinfdetaile_mobile.setText(info.getCarParkLinkTel());
			tv_parkings_address.setText(info.getCarParkAddress());
			String distance = info.getDistance();
			// Keeps at most the first five characters, and Math.min avoids an index error on
			// shorter strings: "1234.5678" becomes "1234.", while "12.3" is shown unchanged.
			tv_parking_mill.setText(distance.substring(0,Math.min(5, distance.length())));
		}
	}

	@Override
	public void onClick(View v) {
		// The platform cases only fire after shareService has created the dialog and registered
		// this activity as the listener of its buttons.
		switch (v.getId()) {

		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.ll_hotservice_Wefri:// 微信
			share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.ll_hotservice_Wechat://微信朋友圈
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.ll_hotservice_qq://QQ
			share(SHARE_MEDIA.QQ);
			break;
		case R.id.ll_hotservice_xinlang://新浪
			share(SHARE_MEDIA.SINA);
			break;
		case R.id.ll_hotservice_kogn://空间
			share(SHARE_MEDIA.QZONE);
			break;
		case R.id.ll_park_share:// 分享
		
			shareService();

			break;
		case R.id.ll_park_navigation:// 导航
		
			// pd comes from the base activity; it is shown before the request and dismissed in
			// both callbacks.
			pd.setMessage("加载数据中");
			pd.show();
			// 得到经纬度
			String urls = getString(R.string.baidu_geoconv_url) + "?coords="
					+ info.getMapY()
					+ ","
					+ info.getMapX()
					+ "&from=3&to=5&ak=YOUR_BAIDU_AK";
			// The coords query puts MapY before MapX; HttpUtils(3000) sets a 3000 ms connection
			// timeout.
			HttpUtils httpUtils = new HttpUtils(3000);
			httpUtils.send(HttpRequest.HttpMethod.POST, urls,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							pd.dismiss();
							Toast.makeText(ParkingDetailedActivity.this,
									"获取数据失败", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							pd.dismiss();
							String json = responseInfo.result;
							Log.e("11", json);
							try {
								JSONObject jsonObject = new JSONObject(json);

								// Any non-zero status falls through to the failure toast below.
								if (jsonObject.getInt("status") == 0) {
									JSONArray array = jsonObject
											.getJSONArray("result");
									// If "result" is empty, this throws JSONException, which is
									// caught and also ends in the toast.
									JSONObject object = array.getJSONObject(0);
									double x = object.getDouble("x");
									double y = object.getDouble("y");
									Intent intent = new Intent(
											ParkingDetailedActivity.this,
											ParkMapActivity.class);
									// In "parkmap" mode the map screen receives the converted
									// point: y is the latitude and x the longitude.
									intent.putExtra("latitude", y);
									intent.putExtra("longitude", x);
									intent.putExtra("maptype", "parkmap");
									startActivity(intent);
									// Returning here skips the failure toast shared by the other
									// outcomes.
									return;

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Reached when the status is non-zero or the JSON cannot be parsed as
							// expected.
							Toast.makeText(ParkingDetailedActivity.this,
									"获取数据失败", Toast.LENGTH_SHORT).show();

						}
					});

			break;

		case R.id.ll_park_map:// 地图
			// Same conversion request as the navigation case; only the extras passed to
			// ParkMapActivity differ.
			pd.setMessage("加载数据中");
			pd.show();
			// 得到经纬度
			String url = getString(R.string.baidu_geoconv_url) + "?coords="
					+ info.getMapY()
					+ ","
					+ info.getMapX()
					+ "&from=3&to=5&ak=YOUR_BAIDU_AK";
			HttpUtils huttp = new HttpUtils(3000);
			huttp.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					pd.dismiss();
					Toast.makeText(ParkingDetailedActivity.this, "获取数据失败",
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					pd.dismiss();
					String json = responseInfo.result;
					Log.e("11", json);
					try {
						JSONObject jsonObject = new JSONObject(json);

						if (jsonObject.getInt("status") == 0) {
							JSONArray array = jsonObject.getJSONArray("result");
							JSONObject object = array.getJSONObject(0);
							double x = object.getDouble("x");
							double y = object.getDouble("y");
							Intent intent = new Intent(
									ParkingDetailedActivity.this,
									ParkMapActivity.class);
							// In "neighborhood" mode the converted x and y go out unchanged as
							// xIndex and yIndex, not as latitude and longitude.
							intent.putExtra("maptype", "neighborhood");
							intent.putExtra("xIndex", x);
							intent.putExtra("yIndex", y);
							startActivity(intent);
							return;

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Toast.makeText(ParkingDetailedActivity.this, "获取数据失败",
							Toast.LENGTH_SHORT).show();

				}
			});

			break;
		}
	}
	/**
	 * 代码触发分享
	 * @param sign
	 */
	public void share(SHARE_MEDIA sign){
		// Posts the content configured through ShareCar to the chosen platform; onStart does
		// nothing.
		mController.postShare(this,sign, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				// The dialog is already set here, because the platform buttons that lead to
				// share() exist only inside it.
				dialog.dismiss();
			}
		});
	}
	/**
	 * 自定义分享界面
	 */
	public void shareService() {
		// Inflated afresh on each call, so the hotservice fields always point at the buttons of
		// the newest dialog.
		View view = getLayoutInflater().inflate(
				R.layout.dialog_dealwith_share, null);
		
		dialog = new Dialog(
				this,R.style.transparentFrameWindowStyle);    
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		//得到页面的控件
		ll_hotservice_Wefri=(LinearLayout) view.findViewById(R.id.ll_hotservice_Wefri);
		ll_hotservice_Wechat=(LinearLayout) view.findViewById(R.id.ll_hotservice_Wechat);
		ll_hotservice_qq=(LinearLayout) view.findViewById(R.id.ll_hotservice_qq);
		ll_hotservice_xinlang=(LinearLayout) view.findViewById(R.id.ll_hotservice_xinlang);
		ll_hotservice_kogn=(LinearLayout) view.findViewById(R.id.ll_hotservice_kogn);
		
		
		//设置监听
		ll_hotservice_Wefri.setOnClickListener(this);
		ll_hotservice_Wechat.setOnClickListener(this);
		ll_hotservice_qq.setOnClickListener(this);
		ll_hotservice_xinlang.setOnClickListener(this);
		ll_hotservice_kogn.setOnClickListener(this);
		
		

		// The window attributes are changed after setContentView and applied before show().
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsetting the window by the full display height pushes it down until it rests against
		// the bottom of the screen, under the default centred gravity.
		wl.y = getWindowManager().getDefaultDisplay().getHeight(); 
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Applies the changed attributes to the window.
		dialog.onWindowAttributesChanged(wl);
		// A touch outside closes the dialog without sharing.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
