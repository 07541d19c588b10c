/*
 * Shows one show's details, passed in as a serialized TXwhShow, and lets the user book it or share
 * it. fillData fills the text views, maps the numeric state to a status label, loads the poster
 * and configures sharing. The submit button opens the booking screen only for state 0 and a
 * signed-in user. The right menu icon opens a bottom share sheet whose items route back into
 * onClick and on to share, which dismisses that sheet once posting completes.
 */
package com.cyrirex.ruijin.xculture;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.TXwhShow;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.ShareContent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 展览详情
 */
public class XCultureShowDetailsActivity extends BasicActivity implements
		View.OnClickListener {
	private RelativeLayout rl_menu_all;
	private LinearLayout ll_hotservice_Wefri, ll_hotservice_Wechat,
			ll_hotservice_qq, ll_hotservice_xinlang, ll_hotservice_kogn;
	private ImageView iv_menu_left, iv_menu_right, iv_center_sbill;
	private TextView tv_menu_centre;
	private TextView tv_show_title, tv_show_starttime, tv_show_endtime,
			tv_show_venue, tv_show_city, tv_show_money, tv_show_stats,
			tv_show_area, tv_show_address, tv_show_details, tv_show_bille;
	private Button btn_show_submit;
	/**
	 * Null when the "show" extra is missing; fillData then leaves every field as laid out and
	 * skips the sharing setup.
	 */
	private TXwhShow info;
	/**
	 * Created by shareService and dismissed in share's completion callback; share is reached only
	 * from items inside this dialog, so the dialog exists by then.
	 */
	private Dialog dialog;
	private Intent intent;
	private String path;

	// ---------友盟分享
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	protected void initView() {
		setContentView(R.layout.activity_xcultureshow);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_show_title = (TextView) findViewById(R.id.tv_show_title);
		tv_show_starttime = (TextView) findViewById(R.id.tv_show_starttime);
		tv_show_endtime = (TextView) findViewById(R.id.tv_show_endtime);
		tv_show_venue = (TextView) findViewById(R.id.tv_show_venue);
		tv_show_city = (TextView) findViewById(R.id.tv_show_city);
		tv_show_money = (TextView) findViewById(R.id.tv_show_money);
		tv_show_stats = (TextView) findViewById(R.id.tv_show_stats);
		tv_show_area = (TextView) findViewById(R.id.tv_show_area);
		tv_show_address = (TextView) findViewById(R.id.tv_show_address);
		tv_show_details = (TextView) findViewById(R.id.tv_show_details);
		btn_show_submit = (Button) findViewById(R.id.btn_show_submit);
		tv_show_bille = (TextView) findViewById(R.id.tv_show_bille);
		iv_center_sbill = (ImageView) findViewById(R.id.iv_center_sbill);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setImageResource(R.drawable.fenxiang);
		tv_menu_centre.setText(getString(R.string.xculture_center));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(Color.WHITE);
		Intent in = getIntent();
		info = (TXwhShow) in.getSerializableExtra("show");
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_show_submit.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		if (info != null) {
			tv_show_title.setText(info.getTitle());
			// Keeps the first ten characters, e.g. a "yyyy-MM-dd HH:mm:ss" value becomes
			// "yyyy-MM-dd"; the string needs at least ten characters or substring throws.
			tv_show_starttime.setText(info.getStarShowTime().substring(0, 10));
			tv_show_endtime.setText(info.getEndShowTime().substring(0, 10));
			tv_show_venue.setText(info.getStadium());
			tv_show_city.setText(info.getCity());
			tv_show_money.setText(info.getPrice());
			// States 0 to 3 select the xculture_predetermine, _full, _end and _ing strings; any
			// other value leaves the label as laid out.
			if (info.getState() == 0) {
				tv_show_stats.setText(R.string.xculture_predetermine);
			} else if (info.getState() == 1) {
				tv_show_stats.setText(R.string.xculture_predetermine_full);
			} else if (info.getState() == 2) {
				tv_show_stats.setText(R.string.xculture_predetermine_end);
				// 2条件下，使预定按钮不能按
				btn_show_submit.setClickable(false);
				btn_show_submit.setBackgroundColor(Color.LTGRAY);
				btn_show_submit.setText(R.string.xculture_predetermine_end);
			} else if (info.getState() == 3) {
				tv_show_stats.setText(R.string.xculture_predetermine_ing);
			}

			if (info.getPic() != null) {
				// The poster URL is the image_url resource prefix plus the relative pic path; no
				// image is requested when pic is null.
				String image = getString(R.string.image_url) + info.getPic();
				ImageLoader.getInstance().displayImage(image, iv_center_sbill,
						optionss);
			}

			tv_show_area.setText(info.getStadium());
			tv_show_address.setText(info.getCity());
			tv_show_details.setText(info.getDesction());
			tv_show_bille
					.setText(String.valueOf(info.getLeavIngCount()));// 还有多少票
		}
		// The share link is the share_path resource plus the page name, and it is built even when
		// info is null.
		path = getString(R.string.share_path) + "html5/Tickets.html";
		// -----友盟分享
		if (info != null) {
			ShareContent sc = new ShareContent(this, mController, info.getPic(),
					info.getTitle(), info.getDesction(), info.getcId(), path);
			sc.configPlatforms();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_show_submit:
			// Only state 0 opens booking; every other state shows a toast instead.
			if (info.getState() == 0)
				showKillPredetermine();
			else
				showToast("演出票不能预定!");
			break;
		// 微信分享
		case R.id.ll_hotservice_Wefri:
			share(SHARE_MEDIA.WEIXIN);
			break;
		// 微信朋友圈分享
		case R.id.ll_hotservice_Wechat:
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		// QQ分享
		case R.id.ll_hotservice_qq:
			share(SHARE_MEDIA.QQ);
			break;
		// 新浪分享
		case R.id.ll_hotservice_xinlang:
			share(SHARE_MEDIA.SINA);
			break;
		// QQ空间分享
		case R.id.ll_hotservice_kogn:
			share(SHARE_MEDIA.QZONE);
			break;
		case R.id.iv_menu_right:
			shareService();
			break;
		default:
			break;
		}
	}

	public void share(SHARE_MEDIA sign) {
		mController.postShare(XCultureShowDetailsActivity.this, sign,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode,
							SocializeEntity entity) {
						// Closes the share sheet when the post finishes, whatever the status code.
						dialog.dismiss();
					}
				});
	}

	/**
	 * 预定演出票，首先要登录，然后把演出id传过去。
	 */
	public void showKillPredetermine() {
		// With no signed-in user, the login dialog appears instead of the booking screen.
		if (GloableParams.user == null) {
			DialogUtil.createUserLoginDialog(this, R.string.schedule_must_login);
		} else {
			intent = new Intent(this, XCulturePredetermineActivity.class);
			// These extras match what XCulturePredetermineActivity reads. "show_preder" holds the
			// id as a string, "size" holds the remaining count used as the quantity cap, and
			// "show" holds "show_p", which selects the show save URL.
			intent.putExtra("show_preder", info.getcId() + "");
			intent.putExtra("size", info.getLeavIngCount());
			intent.putExtra("show", "show_p");
			startActivity(intent);
		}
	}

	// -------------分享
	/**
	 * 从底部弹出分享框。
	 */
	public void shareService() {
		// Each call inflates a new sheet and rebinds the five share items to this activity's
		// onClick.
		View view = getLayoutInflater()
				.inflate(R.layout.dialog_dealwith_share, null);
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ll_hotservice_Wefri = (LinearLayout) view
				.findViewById(R.id.ll_hotservice_Wefri);
		ll_hotservice_Wechat = (LinearLayout) view
				.findViewById(R.id.ll_hotservice_Wechat);
		ll_hotservice_qq = (LinearLayout) view
				.findViewById(R.id.ll_hotservice_qq);
		ll_hotservice_xinlang = (LinearLayout) view
				.findViewById(R.id.ll_hotservice_xinlang);
		ll_hotservice_kogn = (LinearLayout) view
				.findViewById(R.id.ll_hotservice_kogn);

		ll_hotservice_Wefri.setOnClickListener(this);
		ll_hotservice_Wechat.setOnClickListener(this);
		ll_hotservice_qq.setOnClickListener(this);
		ll_hotservice_xinlang.setOnClickListener(this);
		ll_hotservice_kogn.setOnClickListener(this);

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height, with MATCH_PARENT width, places the sheet at the bottom
		// edge across the full screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
