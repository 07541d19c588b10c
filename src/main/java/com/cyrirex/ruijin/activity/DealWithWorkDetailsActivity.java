/*
 * Shows the details of one government-service item passed in the launching intent, lets the user
 * share it through a dialog pinned to the bottom of the screen, and opens an application screen
 * for logged-in users. initView reads the item and binds the views. setListener and fillData both
 * use that item and those views, so they depend on initView having run first. setListener builds
 * the share link and configures the Umeng controller. fillData fills the text fields and starts a
 * background request keyed by the item id. A single onClick handles the menu, the apply button and
 * the five share rows that shareService creates.
 */
package com.cyrirex.ruijin.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TZwtHelp;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.utils.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The suppression covers the SimpleDateFormat built with the default pattern in fillData.
 */
@SuppressLint("SimpleDateFormat")
public class DealWithWorkDetailsActivity extends BasicActivity implements
		OnClickListener {
	private RelativeLayout rl_menu_all;
	private TextView tv_menu_centre; // 标题名字
	private ImageView iv_menu_right;
	private ImageView iv_menu_left; // 返回按钮
	private Button btn_dealwith_bacolor; // 变色按钮
	// 政务服务第一部份
	private TextView tv_dealwith_title; // 政务办理标题
	private TextView tv_dealwith_people; // 办理人数
	private TextView tv_dealwith_address; // 办理点
	private TextView tv_dealwith_time; // 办理时间
	private TextView tv_dealwith_accept_one; // 受理条件
	private TextView tv_dealwith_material_one, tv_dealwith_material_lawer,
			tv_dealwith_material_order, tv_dealwith_material_standard; // 申请材料、法律依据、办理程序、办理标准

	private LinearLayout ll_hotservice_Wefri, ll_hotservice_Wechat,
			ll_hotservice_qq, ll_hotservice_xinlang, ll_hotservice_kogn; // 分享
	/**
	 * Share sheet created on each tap of the right menu icon in shareService; share's completion
	 * callback dismisses it.
	 */
	private Dialog dialog;
	private Intent intent;
	/**
	 * Shared Umeng service; ShareContent configures it in setListener and share posts through it.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Item read from the "goverInfo" extra; every later method reads its getters.
	 */
	private TZwtHelp tZwtHelp;
	/**
	 * Share link made of the share_path string resource followed by the HTML page name.
	 */
	private String path;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_dealwith_work);
		// 菜单
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		btn_dealwith_bacolor = (Button) findViewById(R.id.btn_dealwith_bacolor);
		// 政务服务第一部份
		tv_dealwith_title = (TextView) findViewById(R.id.tv_dealwith_title);
		tv_dealwith_people = (TextView) findViewById(R.id.tv_dealwith_people);
		tv_dealwith_address = (TextView) findViewById(R.id.tv_dealwith_address);
		tv_dealwith_accept_one = (TextView) findViewById(R.id.tv_dealwith_accept_one);
		tv_dealwith_material_one = (TextView) findViewById(R.id.tv_dealwith_material_one);
		tv_dealwith_material_lawer = (TextView) findViewById(R.id.tv_dealwith_material_lawer);
		tv_dealwith_material_order = (TextView) findViewById(R.id.tv_dealwith_material_order);
		tv_dealwith_material_standard = (TextView) findViewById(R.id.tv_dealwith_material_standard);
		tv_dealwith_time = (TextView) findViewById(R.id.tv_dealwith_time);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		// 分享
		iv_menu_right.setImageResource(R.drawable.fenxiang);
		tv_menu_centre.setText(getString(R.string.tv_main_government));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(Color.WHITE);
		// The launching intent must carry a serialized TZwtHelp under "goverInfo", since
		// setListener and fillData call its getters.
		tZwtHelp = (TZwtHelp) getIntent().getSerializableExtra("goverInfo");
		addActivity(DealWithWorkDetailsActivity.this);
	}

	@Override
	protected void setListener() {
		// 菜单
		iv_menu_left.setOnClickListener(this);
		btn_dealwith_bacolor.setOnClickListener(this);
		// 分享
		iv_menu_right.setOnClickListener(this);
		path = getString(R.string.share_path)
				+ "html5/Government_office.html";
		// ShareContent receives the controller, an empty first text, the item name and apply text,
		// its id and the link; configPlatforms sets up the platforms on mController before any
		// share is posted.
		ShareContent sc = new ShareContent(DealWithWorkDetailsActivity.this,
				mController, "", tZwtHelp.getName(),
				tZwtHelp.getApply(), tZwtHelp.gethId(), path);
		sc.configPlatforms();
	}

	@Override
	protected void fillData() {
		// 没有创建时间时显示当前时间
		if (tZwtHelp.getCreateTime() == null) {
			long time = System.currentTimeMillis();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
			String times = simpleDateFormat.format(new Date(time));
			tv_dealwith_time.setText(times);
		} else {
			tv_dealwith_time.setText(tZwtHelp.getCreateTime()
					.toString());
		}
		tv_dealwith_title.setText(tZwtHelp.getName());
		// Appending "" turns the count into text; passing a bare int to setText would be read as a
		// string resource id.
		tv_dealwith_people.setText(tZwtHelp.getVistorCount() + "");
		tv_dealwith_address.setText(tZwtHelp.getBranch().toString());
		tv_dealwith_accept_one.setText(tZwtHelp.getConditions()
				.toString());
		tv_dealwith_material_one.setText(tZwtHelp.getApply());
		tv_dealwith_material_lawer.setText(tZwtHelp.getLaw());
		tv_dealwith_material_order.setText(tZwtHelp.getProgram());
		tv_dealwith_material_standard.setText(tZwtHelp.getStandard());
		// The network call runs in doInBackground so it stays off the UI thread; the item id is
		// passed as a string and the returned CommonJson reaches onPostExecute, which only calls
		// super.
		new AsyncTask<String, Integer, CommonJson>() {
			protected void onPreExecute() {
				super.onPreExecute();
			}

			protected void onPostExecute(CommonJson result) {
				super.onPostExecute(result);
			}

			@Override
			protected CommonJson doInBackground(String... params) {
				return NetUtils.getGrovermentServiceListSize(
						DealWithWorkDetailsActivity.this, params[0]);
			}
		}.execute(tZwtHelp.gethId() + "");
	}

	@Override
	public void onClick(View v) {
		// One listener serves the menu icons, the apply button and the share rows, dispatching on
		// view id.
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		// These ids only receive clicks after shareService has inflated the dialog and attached
		// this listener to its rows.
		case R.id.ll_hotservice_Wefri:
			share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.ll_hotservice_Wechat:
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.ll_hotservice_qq:
			share(SHARE_MEDIA.QQ);
			break;
		case R.id.ll_hotservice_xinlang:
			share(SHARE_MEDIA.SINA);
			break;
		case R.id.ll_hotservice_kogn:
			share(SHARE_MEDIA.QZONE);
			break;
		case R.id.iv_menu_right:
			shareService();
			break;
		case R.id.btn_dealwith_bacolor:
			// Without a logged-in user a login prompt is shown instead of opening the application
			// screen.
			if (GloableParams.user == null) {
				DialogUtil.createUserLoginDialog(DealWithWorkDetailsActivity.this,
						R.string.schedule_must_login);
			} else {
				// ApplyJoinClubActivity receives the source tag "government", the item id as text
				// and the item name as title.
				intent = new Intent(DealWithWorkDetailsActivity.this,ApplyJoinClubActivity.class);
				intent.putExtra("old_identifying", "government");
				intent.putExtra("hId", tZwtHelp.gethId() + "");
				intent.putExtra("old_title", tZwtHelp.getName());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Posts the configured share content to the given platform through mController; the listener
	 * only acts on completion.
	 */
	public void share(SHARE_MEDIA platform) {

		mController.postShare(DealWithWorkDetailsActivity.this, platform,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode,
							SocializeEntity entity) {
						// Closes the share sheet whatever status code the platform returns.
						dialog.dismiss();
					}
				});
	}

	public void shareService() {
		// Inflated without a parent, so the width and height come from the LayoutParams given to
		// setContentView.
		View v = getLayoutInflater().inflate(R.layout.dialog_dealwith_share,
				null);
		dialog = new Dialog(DealWithWorkDetailsActivity.this,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ll_hotservice_Wefri = (LinearLayout) v
				.findViewById(R.id.ll_hotservice_Wefri);
		ll_hotservice_Wechat = (LinearLayout) v
				.findViewById(R.id.ll_hotservice_Wechat);
		ll_hotservice_qq = (LinearLayout) v.findViewById(R.id.ll_hotservice_qq);
		ll_hotservice_xinlang = (LinearLayout) v
				.findViewById(R.id.ll_hotservice_xinlang);
		ll_hotservice_kogn = (LinearLayout) v
				.findViewById(R.id.ll_hotservice_kogn);
		ll_hotservice_Wefri.setOnClickListener(this);
		ll_hotservice_Wechat.setOnClickListener(this);
		ll_hotservice_qq.setOnClickListener(this);
		ll_hotservice_xinlang.setOnClickListener(this);
		ll_hotservice_kogn.setOnClickListener(this);
		// The window is placed at x = 0 with y set to the display height, full width and wrapped
		// height, which puts the sheet at the bottom of the screen; onWindowAttributesChanged
		// applies these values.
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// Touching outside the sheet cancels it without sharing.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
