/*
 * Shows one job posting, passed in as a serialized ZJob under the "joblist" extra. When the "job"
 * extra equals "add", a logged-in user can also apply, share and mark the job as a favourite.
 * initView binds the views and loads zJob and the sign; setListener sets up sharing from zJob and
 * fillData copies its fields into the text views, so both rely on initView having run first.
 * Tapping the favourite star only flips local state in collect and click; the server is told once,
 * when the page is left by the back key or the left icon. Sharing opens a dialog whose five
 * platform rows route back through onClick to share.
 */
package com.cyrirex.ruijin.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.ZJob;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.utils.ShareContent;
import com.cyrirex.ruijin.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class JobDetailsActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_jobdetails_left;
    private LinearLayout ll_jobdetails_bacolor;
	private CircularImage iv_jobdetails_headimage;
	private TextView tv_job_educational;
	private TextView tv_job_agelimit;
	private TextView tv_job_describe;
	private TextView tv_job_city;
	private TextView tv_job_money;
	/**
	 * Job being shown; it is null when the launching intent has no "joblist" extra, and then
	 * fillData leaves the layout as inflated and sharing is not configured.
	 */
	private ZJob zJob;
	private TextView tv_job_title;
	private TextView tv_job_phone;
	private TextView tv_job_time;
	private TextView tv_job_contact;
	private TextView tv_job_contact_phone;
	private TextView tv_job_contact_addr;
	private TextView tv_job_contact_job_subject;
	private TextView tv_jobdetails_job_num;
	private TextView tv_jobdetails_age_area;
	private TextView tv_jobdetails_business;
	private TextView tv_jobdetails_job_nature;
	private TextView tv_jobdetails_job_wrokingtime;
	private TextView tv_jobdetails_job_ability;
	private TextView tv_jobdetails_job_treatment;
	private TextView tv_jobdetails_job_income;
	private TextView tv_jobdetails_job_addtime;
	private TextView tv_jobdetails_job_starttime;
	private TextView tv_jobdetails_job_endtime;
	private ImageView iv_jobdetails_share;
	/**
	 * Share sheet built by shareService; share's completion callback dismisses it, which works
	 * because share is only reached from rows inside this dialog.
	 */
	private Dialog dialog;
	private LinearLayout ll_hotservice_Wefri;
	private LinearLayout ll_hotservice_Wechat;
	private LinearLayout ll_hotservice_qq;
	private LinearLayout ll_hotservice_xinlang;
	private LinearLayout ll_hotservice_kogn;
	private TextView tv_job_company;
	/**
	 * One share service instance is used both to register platforms through ShareContent and to
	 * post in share, so the content set up there is what gets posted.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private String path;
	private ImageView iv_jobdetails_identification;
	private TextView tv_job_position;
	private Button btn_jobdetails_bacolor;
	private TextView tv_job_people;
	private ImageView iv_jobdetails_collect;
	/**
	 * Value of the "job" extra; only the exact string "add" enables the favourite, apply and share
	 * actions, and a missing extra counts as not "add".
	 */
	private String sign;
	/**
	 * Favourite state chosen on this screen: 1 for marked, 0 for not. It starts at 0 whatever the
	 * server holds, so the star always starts unmarked.
	 */
	private int collect = 0;
	private Intent intent;
	/**
	 * Becomes 1 after the first star tap by a logged-in user, and only then does leaving the page
	 * call collectSelect. Because it is set only when GloableParams.user was non-null,
	 * collectSelect can read the user id.
	 */
	private int click = 0;

	@Override
	protected void initView() {

		setContentView(R.layout.activity_jobdetails);

		iv_jobdetails_left = (ImageView) findViewById(R.id.iv_jobdetails_left);
		ll_jobdetails_bacolor = (LinearLayout) findViewById(R.id.ll_jobdetails_bacolor);
		iv_jobdetails_headimage = (CircularImage) findViewById(R.id.iv_jobdetails_headimage);
		tv_job_educational = (TextView) findViewById(R.id.tv_job_educational);
		tv_job_agelimit = (TextView) findViewById(R.id.tv_job_agelimit);
		tv_job_describe = (TextView) findViewById(R.id.tv_job_describe);
		tv_job_city = (TextView) findViewById(R.id.tv_job_city);
		tv_job_money = (TextView) findViewById(R.id.tv_job_money);
		tv_job_title = (TextView) findViewById(R.id.tv_job_title);
		tv_job_phone = (TextView) findViewById(R.id.tv_job_phone);
		tv_job_time = (TextView) findViewById(R.id.tv_job_time);
        tv_job_contact = (TextView) findViewById(R.id.tv_job_contact);
        tv_job_contact_phone = (TextView) findViewById(R.id.tv_job_contact_phone);
        tv_job_contact_addr = (TextView) findViewById(R.id.tv_job_contact_addr);
        tv_job_contact_job_subject = (TextView) findViewById(R.id.tv_job_contact_job_subject);
        tv_jobdetails_job_num = (TextView) findViewById(R.id.tv_jobdetails_job_num);
        tv_jobdetails_age_area = (TextView) findViewById(R.id.tv_jobdetails_age_area);
        tv_jobdetails_business = (TextView) findViewById(R.id.tv_jobdetails_business);
        tv_jobdetails_job_nature = (TextView) findViewById(R.id.tv_jobdetails_job_nature);
        tv_jobdetails_job_wrokingtime = (TextView) findViewById(R.id.tv_jobdetails_job_wrokingtime);
        tv_jobdetails_job_ability = (TextView) findViewById(R.id.tv_jobdetails_job_ability);
        tv_jobdetails_job_treatment = (TextView) findViewById(R.id.tv_jobdetails_job_treatment);
        tv_jobdetails_job_income = (TextView) findViewById(R.id.tv_jobdetails_job_income);
	    tv_jobdetails_job_addtime = (TextView) findViewById(R.id.tv_jobdetails_job_addtime);
	    tv_jobdetails_job_starttime = (TextView) findViewById(R.id.tv_jobdetails_job_starttime);
	    tv_jobdetails_job_endtime = (TextView) findViewById(R.id.tv_jobdetails_job_endtime);
	    iv_jobdetails_share = (ImageView) findViewById(R.id.iv_jobdetails_share);
	    tv_job_company = (TextView) findViewById(R.id.tv_job_company);
	    // getSerializableExtra returns null when the extra is missing, and the cast keeps that
	    // null.
	    zJob = (ZJob) getIntent().getSerializableExtra("joblist");
	    iv_jobdetails_identification = (ImageView) findViewById(R.id.iv_jobdetails_identification);
	    tv_job_position = (TextView) findViewById(R.id.tv_job_position);
	    btn_jobdetails_bacolor = (Button) findViewById(R.id.btn_jobdetails_bacolor);
	    tv_job_people = (TextView) findViewById(R.id.tv_job_people);
	    iv_jobdetails_collect = (ImageView) findViewById(R.id.iv_jobdetails_collect);
	    sign = getIntent().getStringExtra("job");
	    
	    // Outside "add" mode the share icon, star and apply button are hidden;
	    // ll_jobdetails_bacolor stays visible, but its click does nothing in that mode.
	    if(!"add".equals(sign)){
	    	iv_jobdetails_share.setVisibility(View.GONE);
	    	iv_jobdetails_collect.setVisibility(View.GONE);
	    	btn_jobdetails_bacolor.setVisibility(View.GONE);
	    }
	    
		addActivity(this);
	}

	@Override
	protected void setListener() {

		iv_jobdetails_left.setOnClickListener(this);
		ll_jobdetails_bacolor.setOnClickListener(this);
		btn_jobdetails_bacolor.setOnClickListener(this);
		iv_jobdetails_collect.setOnClickListener(this);
		iv_jobdetails_share.setOnClickListener(this);
		tv_job_phone.setOnClickListener(this);

		// Link page for shares; ShareContent receives it together with the job's picture, title,
		// description and id.
		path = getString(R.string.share_path)+ "html5/PositionView.html";
		if (zJob != null) {
			ShareContent sc=new ShareContent(this, mController,zJob.pic,zJob.position, zJob.desction, zJob.jId, path);
			sc.configPlatforms();
		}
	}

	@Override
	protected void fillData() {

		if(zJob!= null){

			String image_url = getString(R.string.image_url) + zJob.pic;
			ImageLoader.getInstance().displayImage(image_url, iv_jobdetails_headimage, options);
			tv_job_title.setText(zJob.position);
			tv_job_phone.setTextColor(Color.BLUE);
			tv_job_phone.setText(zJob.mobile);
			tv_job_time.setText(zJob.createTime);
			// The count is turned into text because an int passed straight to setText would be
			// taken as a string resource id.
			tv_job_people.setText(zJob.ordererCount +"");
			tv_job_position.setText(zJob.position);
			tv_job_money.setText(zJob.treatment);
			tv_job_city.setText(zJob.workPlace);
			tv_job_agelimit.setText(zJob.workExperience);
			tv_job_educational.setText(zJob.education);
			tv_job_describe.setText(zJob.desction);

			tv_job_company.setText(zJob.company);
			tv_job_contact.setText(zJob.contractName);
			tv_job_contact_phone.setText(zJob.mobile);
			tv_job_contact_addr.setText(zJob.contractAddress);
			tv_job_contact_job_subject.setText(zJob.positionCat);
			tv_jobdetails_job_num.setText(zJob.employNum);
			tv_jobdetails_age_area.setText(zJob.ageArea);
			tv_jobdetails_business.setText(zJob.industry);
			tv_jobdetails_job_nature.setText(zJob.positionAttr);
			tv_jobdetails_job_wrokingtime.setText(zJob.workTime);
			tv_jobdetails_job_ability.setText(zJob.workAbility);
			tv_jobdetails_job_treatment.setText(zJob.welfare);
			tv_jobdetails_job_income.setText(zJob.treatment);
			tv_jobdetails_job_addtime.setText(zJob.createTime);
			tv_jobdetails_job_starttime.setText(zJob.beginTime);
			tv_jobdetails_job_endtime.setText(zJob.endTime);

            // Only a value of exactly 1 shows the verified badge; any other value leaves the badge
            // as the layout defines it.
            if(zJob.isTrue == 1){

            	iv_jobdetails_identification.setVisibility(View.VISIBLE);
            }
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.iv_jobdetails_left:

			// Leaving by the left icon sends the favourite change first, the same as the back key
			// in onKeyDown.
			if("add".equals(sign)){
				if(click == 1) collectSelect();
			}
			finish();
			break;

		case R.id.iv_jobdetails_share:

			shareService();
			break;
			
		case R.id.iv_jobdetails_collect:
			
			if("add".equals(sign)){
				
				// Without a logged-in user a login prompt is shown, and neither click nor collect
				// changes.
				if(GloableParams.user == null){
					
					DialogUtil.createUserLoginDialog(this,R.string.sui_must_login);
				}else{
					
					// Records that the star was touched, so the final state is sent on exit even
					// if it was toggled back: two taps take collect from 0 to 1 to 0, and leaving
					// then calls the delete request.
					click = 1;
				
				 if(collect == 0){
					 
					collect = 1;
					iv_jobdetails_collect.setImageResource(R.drawable.xing_hover);
				 }else if(collect == 1){
					 
					 collect = 0;
					 iv_jobdetails_collect.setImageResource(R.drawable.xing);
				 }
				}
			}
			break;
		case R.id.tv_job_phone:
			
			// Reads the number that fillData put in this view, trimmed; an empty value shows a
			// toast and returns before any call intent is built.
			String constacts = tv_job_phone.getText().toString().trim();
			
			if(MyTextUtils.isEmpty(constacts)){
				
				showToast(R.string.no_constacts);
				return;
			}
			
			// ACTION_CALL places the call at once rather than opening the dialer, and it needs the
			// call-phone permission.
			Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + constacts));  
            //开启系统拨号器  
			startActivity(phoneIntent);
			break;
		case R.id.ll_jobdetails_bacolor:
			
			if("add".equals(sign)){
				
				if(GloableParams.user == null){
					
					DialogUtil.createUserLoginDialog(this,R.string.schedule_must_login);
				}else{
					
				// Passes job_predeter "1" and the job id as a string to the resume screen; this
				// path reads zJob.jId, so it relies on zJob being set.
				intent = new Intent(this, PerfectResumeMessageActivity.class);
				intent.putExtra("job_predeter", "1");
				intent.putExtra("jobId", zJob.jId +"");
				startActivity(intent);
				}
			}
			break;
			
		case R.id.btn_jobdetails_bacolor:
			
			if("add".equals(sign)){
				
				if(GloableParams.user == null){
					
					DialogUtil.createUserLoginDialog(this,R.string.schedule_must_login);
				}else{
					
				// Same action as the layout row above, so both the row and the button open the
				// resume screen for this job.
				intent = new Intent(this, PerfectResumeMessageActivity.class);
				intent.putExtra("job_predeter", "1");
				intent.putExtra("jobId", zJob.jId + "");
				startActivity(intent);
				}
			}
			break;
		// Rows of the share dialog reach this switch because shareService registers this activity
		// as their listener.
		case R.id.ll_hotservice_Wefri: // 微信

			share(SHARE_MEDIA.WEIXIN);
			break;

		case R.id.ll_hotservice_Wechat: //微信朋友圈

			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.ll_hotservice_qq: 	//QQ

			share(SHARE_MEDIA.QQ);
			break;
		case R.id.ll_hotservice_xinlang: //新浪

			share(SHARE_MEDIA.SINA);
			break;
		case R.id.ll_hotservice_kogn:		//空间

			share(SHARE_MEDIA.QZONE);
			break;
		default:
			break;
		}

	}
	/**
	 * Posts the content set up through ShareContent to the chosen platform; the parameter shadows
	 * the sign field, so here it is the platform and not the "add" flag.
	 */
	public void share(SHARE_MEDIA sign){

		mController.postShare(this, sign, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {

				// Dismisses the share sheet whatever status code came back, so a failed post
				// closes it too.
				dialog.dismiss();
			}
		});
	}

	/**
	 * 分享服务Dialog的显示
	 */
	public void shareService(){

		// A new dialog is built on every call and replaces the dialog field, so share always
		// dismisses the latest sheet.
		View view=getLayoutInflater().inflate(R.layout.dialog_dealwith_share,null);
		//创建对话框
		dialog=new Dialog(this,R.style.transparentFrameWindowStyle);
		//绑定布局
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ll_hotservice_Wefri = (LinearLayout) view.findViewById(R.id.ll_hotservice_Wefri);
		ll_hotservice_Wechat = (LinearLayout) view.findViewById(R.id.ll_hotservice_Wechat);
		ll_hotservice_qq = (LinearLayout) view.findViewById(R.id.ll_hotservice_qq);
		ll_hotservice_xinlang = (LinearLayout) view.findViewById(R.id.ll_hotservice_xinlang);
		ll_hotservice_kogn = (LinearLayout) view.findViewById(R.id.ll_hotservice_kogn);

		ll_hotservice_Wefri.setOnClickListener(this);
		ll_hotservice_Wechat.setOnClickListener(this);
		ll_hotservice_qq.setOnClickListener(this);
		ll_hotservice_xinlang.setOnClickListener(this);
		ll_hotservice_kogn.setOnClickListener(this);

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Vertical offset equals the full display height, with full width and content height set
		// next.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 用于设置对话框宽度为屏幕全部宽度： 
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// 高度为自适应 
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//将属性设置给窗体  
		dialog.onWindowAttributesChanged(wl);
		//设置点击外围解散dialog  
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here; auto-repeated events from a held key go to
		// the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			
			// Same exit path as the left icon: send any favourite change, finish, and consume the
			// key by returning true.
			if("add".equals(sign) && click == 1){
				
				collectSelect();
			}
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	/*
	 * 收藏的保存或删除
	 */
	private void collectSelect(){
		
		// Picks the request by the final state. collect 1 saves the job through saveGoverInfo with
		// job id, user id and title; collect 0 removes it through deteleGoverInfo with job id and
		// user id. Both run on an AsyncTask, and the returned CommonJson is not read.
		if(collect == 1){
			
			 new AsyncTask<String,Integer,CommonJson>(){
					@Override
					protected void onPreExecute() {

						super.onPreExecute();

					}

					@Override
					protected void onPostExecute(CommonJson result) {

						super.onPostExecute(result);
					}

					@Override
					protected CommonJson doInBackground(String... params) {

						// Runs off the main thread; params are, in order, the job id, user id and
						// job title from the execute call.
						return NetUtils.saveGoverInfo(JobDetailsActivity.this, params[0],
								params[1],params[2]);
					}

				}.execute(zJob.jId +"",GloableParams.user.getUserId(),zJob.position);
		}else if(collect == 0){
			
			new AsyncTask<String,Integer,CommonJson>(){
				@Override
				protected void onPreExecute() {

					super.onPreExecute();

				}

				@Override
				protected void onPostExecute(CommonJson result) {

					super.onPostExecute(result);
				}

				@Override
				protected CommonJson doInBackground(String... params) {

					// Only the job id and the user id are passed here.
					return NetUtils.deteleGoverInfo(JobDetailsActivity.this, params[0],
							params[1]);
				}

			}.execute(zJob.jId +"",GloableParams.user.getUserId());
		}
	}

}
