/*
 * Shows one wish passed in as a serialized TAxlWish and offers two actions on it. The stats extra
 * decides the screen: "1" sets the wish-details title and shows the claim badge when refState is
 * 1, while "2" sets the apply title and hides the bottom buttons. The contact button dials the
 * wish's mobile number. The message button needs a logged-in GloableParams.user and a refState of
 * 1, then opens ALoveOnlineMessActivity with the wish.
 */
package com.cyrirex.ruijin.alove;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.TAxlWish;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

//心愿池--微信息详情
public class ALoveWishDetailsActivity extends BasicActivity implements View.OnClickListener {
	private Intent intent;
	private ImageView iv_menu_left,iv_menu_right,iv_details_img,iv_details_claiming;
	private TextView tv_menu_centre,tv_details_startime,tv_details_endtime,tv_details_title,tv_details_describe;
	private Button btn_details_touch,btn_details_liu;
	private RelativeLayout rl_menu_all,rl_alove_botton;
	/**
	 * The wish shown on this screen, read from the wishdetails extra; every text field and both
	 * buttons read from it.
	 */
	private TAxlWish info;
	/**
	 * Expected to be "1" or "2" as sent by the list screen; any other value leaves the title unset
	 * and the bottom buttons visible.
	 */
	private String sign;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_alovewishdetails);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_details_title=(TextView) findViewById(R.id.tv_details_title);
		iv_details_img=(ImageView) findViewById(R.id.iv_details_img);
		tv_details_startime=(TextView) findViewById(R.id.tv_details_startime);
		tv_details_endtime=(TextView) findViewById(R.id.tv_details_endtime);
		tv_details_describe=(TextView) findViewById(R.id.tv_details_describe);
		iv_details_claiming=(ImageView) findViewById(R.id.iv_details_claiming);
		btn_details_touch=(Button) findViewById(R.id.btn_details_touch);
		rl_alove_botton=(RelativeLayout) findViewById(R.id.rl_alove_botton);
		btn_details_liu=(Button) findViewById(R.id.btn_details_liu);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0xffffffff);	
		info=(TAxlWish) getIntent().getSerializableExtra("wishdetails");//得到前面传过来的数据
		sign=getIntent().getStringExtra("stats");//区分1 是从 许愿池进入详情  2是从申请 灌区进入详情
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_details_liu.setOnClickListener(this);
		btn_details_touch.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		if (info!=null) {
			tv_details_title.setText(info.getTitle());
			if (info.getPic()!=null) {
				// The relative pic path is appended to the base image_url resource; a null pic
				// leaves the layout's default image in place.
				String img_url=getString(R.string.image_url)+info.getPic();
				//显示图片
				ImageLoader.getInstance().displayImage(img_url, iv_details_img, optionss);
			}
			tv_details_startime.setText(info.getStartTime1());
			tv_details_endtime.setText(info.getEndTime1());
			tv_details_describe.setText(info.getDesction());
			if ("1".equals(sign)) {//1状态是等待认领的
				// refState 1 marks the wish as claimable; the same check gates the message button
				// in onClick.
				if (info.getRefState()==1) {
					iv_details_claiming.setVisibility(View.VISIBLE);//显示 认领标签的
				}
				tv_menu_centre.setText(getString(R.string.xlove_wishdetails));
				
			}else if ("2".equals(sign)) {  //申请灌区的微信息 和等待认领要区分
				rl_alove_botton.setVisibility(View.GONE);//隐藏与他联系 和提供给留言  按钮
				tv_menu_centre.setText(getString(R.string.tv_wish_apply));
			}	
		}
	
	}
       
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
    
   //与他联系
		case R.id.btn_details_touch:
			if (!MyTextUtils.isEmpty(info.getMobile())) {
				 // ACTION_CALL places the call directly instead of opening the dialer, which on
				 // Android requires the CALL_PHONE permission.
				 Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+info.getMobile())); 
				 startActivity(phoneIntent);
			}else{
				showToast(R.string.no_constacts);
			} 		
			break;
		//提供给留言
		case R.id.btn_details_liu:
			// Login is checked before the claim state, so a logged-out user sees the login dialog
			// even for a wish that could not take a message; return here ends onClick just as
			// break would.
			if(GloableParams.user==null){
				DialogUtil.createUserLoginDialog(ALoveWishDetailsActivity.this, R.string.sui_must_login);
				return;
			}
			if (info.getRefState()==1) {
				intent = new Intent(ALoveWishDetailsActivity.this,ALoveOnlineMessActivity.class);
				intent.putExtra("wish_liu",info);//传需要留言的 人的对象信息
				intent.putExtra("sign","wish");// 从许愿池那进入的留言
				 
		        startActivity(intent);
			}else {
				showToast(R.string.no_wish);
			}
			
			break;
		}	
	}
}
