/*
 * Shows the details of one movie passed in the intent under "movie", lets a logged-in user open
 * the booking screen, and offers sharing through a bottom dialog. initView reads the extra and
 * sets the title, and setListener fills the text and image views from it. fillData prepares the
 * share content and greys out the booking button for state 2. Each of these skips the
 * movie-dependent work when the extra is missing. The share rows exist only after shareService
 * inflates the dialog, and their clicks reach the same onClick, which calls share. share dismisses
 * that dialog when posting completes, so it relies on shareService having run first.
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
import com.cyrirex.ruijin.domain.TXwhMove;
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
 * 文化类型对应的电影详情
 */
public class XCultureMovieActivity extends BasicActivity implements
		View.OnClickListener {
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private RelativeLayout rl_menu_all;
	private TextView tv_movie_direct;
	private ImageView iv_movie_bg;
	private ImageView iv_movie_bill;
	private TextView tv_movie_lenght;
	private TextView tv_movie_type;
	private TextView tv_movie_place;
	private TextView tv_movie_discuss;
	private TextView tv_movie_actor;
	private TextView tv_movie_data;
	private TextView tv_movie_bill;
	private Button btn_movie_submit;
	/**
	 * Movie taken from the intent; when it is null, the views keep their layout defaults and the
	 * booking button only toasts for a logged-in user.
	 */
	private TXwhMove movie;
	private Intent intent;
	/**
	 * Social service used both to configure the share content in fillData and to post it in share.
	 */
	final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	private LinearLayout ll_hotservice_Wechat;
	private LinearLayout ll_hotservice_Wefri;
	private LinearLayout ll_hotservice_qq;
	private LinearLayout ll_hotservice_xinlang;
	private LinearLayout ll_hotservice_kogn;
	/**
	 * Bottom share dialog created in shareService and dismissed by share when posting completes.
	 */
	private Dialog dialog;
	/**
	 * Share link built in fillData and handed to ShareContent together with the movie's picture,
	 * title, description and id.
	 */
	private String path;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_xculturemovie);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_movie_direct = (TextView) findViewById(R.id.tv_movie_direct);
		iv_movie_bg = (ImageView) findViewById(R.id.iv_movie_bg);
		iv_movie_bill = (ImageView) findViewById(R.id.iv_movie_bill);
		tv_movie_lenght = (TextView) findViewById(R.id.tv_movie_lenght);
		tv_movie_type = (TextView) findViewById(R.id.tv_movie_type);
		tv_movie_place = (TextView) findViewById(R.id.tv_movie_place);
		tv_movie_discuss = (TextView) findViewById(R.id.tv_movie_discuss);
		tv_movie_actor = (TextView) findViewById(R.id.tv_movie_actor);
		tv_movie_data = (TextView) findViewById(R.id.tv_movie_data);
		tv_movie_bill = (TextView) findViewById(R.id.tv_movie_bill);
		btn_movie_submit = (Button) findViewById(R.id.btn_movie_submit);

		// The top bar is made transparent so the background image shows behind it, and the back
		// and share icons are swapped for this screen's versions.
		rl_menu_all.setBackgroundColor(Color.TRANSPARENT);
		// 换顶部样式
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setImageResource(R.drawable.fenxiang);

		movie = (TXwhMove) getIntent().getSerializableExtra("movie");
		if (movie != null) {
			tv_menu_centre.setText(movie.getTitle());
		}
		
		addActivity(this);
	}
	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_movie_submit.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);
		if (movie != null) {
			tv_movie_direct.setText(movie.getDirector());// 导演
			// 背景
			if (movie.getPic1() != null) {
				// Image paths on the movie are relative and get joined to the image_url string
				// resource; a null path leaves that image view untouched.
				String path = getString(R.string.image_url) + movie.getPic1();
				ImageLoader.getInstance().displayImage(path,
						iv_movie_bg, optionss);
			}
			if (movie.getPic() != null) {
				String path = getString(R.string.image_url) + movie.getPic();
				ImageLoader.getInstance().displayImage(path,
						iv_movie_bill, optionss);
			}
			tv_movie_actor.setText(movie.getActor()); // 主要演员
			tv_movie_lenght.setText(movie.getRuntime());// 片长
			tv_movie_type.setText(movie.getMtype()); // 电影类型
			tv_movie_place.setText(movie.getMplace());// 上映地区
			tv_movie_data.setText(movie.getShowTime());// 上映时间
			tv_movie_discuss.setText(movie.getDesction()); // 影片讨论
			// Appending an empty string turns the count into text, so setText(CharSequence) is
			// called and not the overload that treats an int as a resource id.
			tv_movie_bill.setText(movie.getLeavIngCount()+""); // 余票
		}
	}
	@Override
	protected void fillData() {
		if (movie == null) // 没有传入影片
			return;
		// 设置分享内容
		path = getString(R.string.share_path) + "html5/Movie_tickets.html";
		ShareContent sc = new ShareContent(this, mController, movie.getPic(),
				movie.getTitle(), movie.getDesction(),movie.getcId(), path);
		sc.configPlatforms();
		// State 2 disables the button and changes its colour and text. Booking in onClick also
		// requires state 0, so other states leave the button clickable but only produce a toast.
		if(movie.getState()==2){
			btn_movie_submit.setClickable(false);
			btn_movie_submit.setBackgroundColor(Color.LTGRAY);
			btn_movie_submit.setText(R.string.xculture_predetermine_end);
		}
	}		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		// 跳转到预定界面，当用户未登录时提示
		case R.id.btn_movie_submit:
			// Without a logged-in user, a login prompt appears instead of the booking screen.
			if (GloableParams.user == null) {
				DialogUtil.createUserLoginDialog(this,
						R.string.schedule_must_login);
			} else {
				if(movie!=null&&movie.getState()==0){
					intent=new Intent(this,XCulturePredetermineActivity.class);
					// The booking screen receives the movie id as a string, the remaining ticket
					// count under "size" and the marker "movie_p" under "show".
					intent.putExtra("show_preder",movie.getcId()+"");
					intent.putExtra("size", movie.getLeavIngCount());
					intent.putExtra("show", "movie_p");
					startActivity(intent);
				}else{
					showToast("电影票不能预定!");
				}
			}
			break;

		// These ids belong to the rows of the share dialog, which get this activity as their click
		// listener in shareService.
		case R.id.ll_hotservice_Wefri:
			share(SHARE_MEDIA.WEIXIN);
			break;
		//朋友圈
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
		default:
			break;
		}
	}

	/**
	 * 分享
	 */
	public void share(SHARE_MEDIA sign){
		// Posts the prepared share content to the chosen platform. onComplete dismisses the dialog
		// whatever the result code, so dialog must already have been set by shareService.
		mController.postShare(this, sign,
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {
					}
					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						// 关闭掉分享界面
						dialog.dismiss();
					}
				});
	}

	/**
	 * 底部选择框
	 */
	public void shareService() {
		// A new dialog is built on every tap of the share icon and replaces the dialog field, so
		// share dismisses the most recent one.
		View view = getLayoutInflater().inflate(
				R.layout.dialog_dealwith_share, null);
		dialog = new Dialog(this,
				R.style.transparentFrameWindowStyle);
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

		Window window = dialog.getWindow(); // 得到对话框
		window.setWindowAnimations(R.style.main_menu_animstyle); // 设置窗口弹出动画
		WindowManager.LayoutParams wl = window.getAttributes();
		// 设置显示位置
		wl.x = 0;// 这两句设置了对话框的位置.0为中间
		// A y offset of the full display height pushes the dialog toward the bottom edge, and the
		// match-parent width makes it span the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
		dialog.show();
	}
}
