/*
 * Shows the details of one community location received as a serialized TLshMap, and lets the user
 * expand a long description, open its map position or go back. The description is held in two
 * TextViews, a short one and a long one, with the same text. A one-time pre-draw listener compares
 * their laid-out heights to choose which one is visible. fillData separately hides the expand row
 * when the text is estimated to fit in four lines, and the more row then toggles between the two
 * views through isShowShortText.
 */
package com.cyrirex.ruijin.activity;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TLshMap;

/**
 * 社区详情页面
 */
public class NeighBorhoodCommitteeActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left; //返回
	private ImageView iv_menu_right; 
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private ImageView iv_neighbor_map; //查看地图
	private FrameLayout fl_desc; //概述布局
	private TextView tv_desc_short;//概述
	private TextView tv_desc_long;
	private TLshMap tLshMap; //社区对象
	private TextView tv_neigh_name; //名称
	private ImageView iv_neigh_pic;	//图片
	private TextView tv_neigh_time; //工作时间
	private TextView tv_neigh_addr; //地址
	private TextView tv_mobile; //电话
	private LinearLayout ll_neightborn_more; 
	/**
	 * Set after the first pre-draw measurement so the height comparison runs only once, not on
	 * every frame.
	 */
	private boolean isInit = false;
	private String text ; //概述 内容
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_neighborhoodcommittee);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		iv_neighbor_map = (ImageView) findViewById(R.id.iv_neighbor_maps);	
		// The resource text fills both description views until fillData overwrites them with the
		// passed location's description.
		text = getString(R.string.tv_neighborhood_alltext);
		tv_neigh_name = (TextView) findViewById(R.id.tv_neigh_name);
		iv_neigh_pic = (ImageView) findViewById(R.id.iv_neigh_pic);
		tv_neigh_time = (TextView) findViewById(R.id.tv_neigh_time);
		tv_neigh_addr = (TextView) findViewById(R.id.tv_neigh_addr);
		tv_desc_short = (TextView) findViewById(R.id.tv_desc_short);
		tv_desc_long = (TextView) findViewById(R.id.tv_desc_long);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		fl_desc = (FrameLayout) findViewById(R.id.fl_desc);
		ll_neightborn_more = (LinearLayout) findViewById(R.id.ll_neightborn_more);	
		tv_desc_short.setText(text);
		tv_desc_long.setText(text);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0xffffff);

		
		tLshMap = (TLshMap) getIntent().getSerializableExtra("tLshMap"); //接受数据
		
		// View heights are zero before layout, so the comparison waits for the first pre-draw
		// callback, when both description views have been measured.
		ViewTreeObserver vto = fl_desc.getViewTreeObserver();//判断视图元素是否收缩
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			// 注意Android的UI机制，只有当界面绘制完成后，才能获取View的宽高，因此这方法在onCreate中高宽为0.
			@Override
			public boolean onPreDraw() {
				if (!isInit) {
					// 初始化View
					mesureDescription(tv_desc_short,tv_desc_long);
					isInit = true;
				}
				return true;// 必须为true，不然无法进入视图绘制过程
			}
		});
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);
		ll_neightborn_more.setOnClickListener(this);
		iv_neighbor_map.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		if(tLshMap != null){
			tv_menu_centre.setText(tLshMap.getName());
			tv_neigh_name.setText(tLshMap.getName());
			tv_neigh_time.setText(tLshMap.getWorkTime());
			tv_neigh_addr.setText(tLshMap.getPlace());
			tv_desc_short.setText(tLshMap.getDesction());
			tv_desc_long.setText(tLshMap.getDesction());
			tv_mobile.setText(tLshMap.getMobile());
			loadPhoto(tLshMap.getPic(),iv_neigh_pic);
			//获取屏幕宽度
			WindowManager wm=(WindowManager)this.getSystemService(Context.WINDOW_SERVICE);  
			DisplayMetrics metric = new DisplayMetrics(); 
			wm.getDefaultDisplay().getMetrics(metric);  
			int mScreenWidth=metric.widthPixels;
			float tvsize = tv_desc_short.getTextSize();
			// Estimates characters per line as screen width divided by text size in pixels. For
			// example, a 1080 px screen and 40 px text give 27 characters per line, so a
			// description under 108 characters hides the expand row.
			float len = mScreenWidth/tvsize;
			if(tLshMap.getDesction().length()<len*4){ //如果内容小于四行 就隐藏  展开布局
				ll_neightborn_more.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * True while the short description is the visible one; flipped on each tap of the more row.
	 */
	boolean isShowShortText = true;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_neightborn_more:
			if (isShowShortText) {
				tv_desc_short.setVisibility(View.GONE);
				tv_desc_long.setVisibility(View.VISIBLE);
			} else {
				tv_desc_short.setVisibility(View.VISIBLE);
				tv_desc_long.setVisibility(View.GONE);
			}
			isShowShortText = !isShowShortText;
			break;
		case R.id.iv_neighbor_maps: //地图
			Intent intent = new Intent(this,ParkMapActivity.class);
			intent.putExtra("maptype", "neighborhood");
			// The map screen receives the location's coordinates and the "neighborhood" map type,
			// so tLshMap must be non-null when the map icon is tapped.
			intent.putExtra("xIndex", tLshMap.getxIndex());
			intent.putExtra("yIndex", tLshMap.getyIndex());
			startActivity(intent);
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.iv_menu_right: //分享
			shareService();
			break;
		default:
			break;
		}
	}
	
	//分享
	public void shareService() {
		
	}
	
	/**
	 * 是否显示展开，收缩按钮
	 */
	private boolean mesureDescription(TextView aboutMeShort, TextView aboutMeLong) {
		boolean isShowButton;
		int short_h = aboutMeShort.getHeight();
		int long_h = aboutMeLong.getHeight();
		// A positive difference means the long view is taller, so the short one is cutting text
		// off. For example, short 120 px and long 300 px give 180, and the short view is shown.
		// Equal heights show the long view instead.
		int len = long_h - short_h;
		if (len > 0) {
			// 有省略
			aboutMeShort.setVisibility(View.VISIBLE);
			aboutMeLong.setVisibility(View.GONE);
			isShowButton = true;
		} else {
			aboutMeShort.setVisibility(View.GONE);
			aboutMeLong.setVisibility(View.VISIBLE);
			isShowButton = false;
		}
		return isShowButton;
	}

}
