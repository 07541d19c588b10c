/*
 * Shows one training-base item, passed as a serialized TXwhTrainingBase: its name as the title, an
 * image, two detail lines and two collapsible descriptions. Each description is set into both a
 * short and a long TextView. A pre-draw pass measures both once, after layout, and shows the short
 * view only when the long one is taller. Two toggle views then swap short and long visibility and
 * flip their labels, with the state kept in isShowShortText and isShowShortTexts.
 */
package com.cyrirex.ruijin.xculture;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.TXwhTrainingBase;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 文化实践 详情
 */
public class XPracticeDetailsActivity extends BasicActivity implements View.OnClickListener {
	
	private RelativeLayout rl_menu_all;
	private ImageView iv_menu_left,iv_menu_right,iv_details_icon;
	private TextView tv_menu_centre,tv_practiced_time,tv_practiced_address,tv_details_develop,tv_details_info,tv_returl_desc_short,tv_returl_desc_long,tv_info_short,tv_info_long;
	private FrameLayout fl_returl_desc,fl_info_desc;
	private TXwhTrainingBase item ;
	/**
	 * isInits guards the tv_returl_desc pair and isInit guards the tv_info pair. Each is set after
	 * the first pre-draw, so measuring happens once even though the listeners stay registered for
	 * every frame.
	 */
	private boolean isInit = false;
	private boolean isInits = false;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_xpracticedetails);
		iv_menu_left = (ImageView)findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView)findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView)findViewById(R.id.iv_menu_right);
		rl_menu_all  = (RelativeLayout)findViewById(R.id.rl_menu_all);
		iv_details_icon = (ImageView)findViewById(R.id.iv_details_icon);
		tv_returl_desc_short=(TextView)findViewById(R.id.tv_returl_desc_short);
		tv_details_develop=(TextView)findViewById(R.id.tv_details_develop);
		tv_returl_desc_long=(TextView)findViewById(R.id.tv_returl_desc_long);
		fl_returl_desc = (FrameLayout)findViewById(R.id.fl_returl_desc);
		fl_info_desc= (FrameLayout)findViewById(R.id.fl_info_desc);
		tv_info_short = (TextView)findViewById(R.id.tv_info_short);
		tv_info_long = (TextView)findViewById(R.id.tv_info_long);
		tv_details_info = (TextView)findViewById(R.id.tv_details_info);
		tv_practiced_time=(TextView)findViewById(R.id.tv_practiced_time);
		tv_practiced_address=(TextView)findViewById(R.id.tv_practiced_address);
		
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		
		item = (TXwhTrainingBase)getIntent().getSerializableExtra("xculture");
		if (item != null) {
			tv_menu_centre.setText(item.getName());
			// The image is requested only when pic is set; the URL is the image_url resource
			// prefix plus that path.
			if (item.getPic() != null) {
				String image = getString(R.string.image_url) + item.getPic();
				ImageLoader.getInstance().displayImage(image, iv_details_icon, optionss);
			}
			
			// The same text goes into both views of each pair; the layout decides how much the
			// short view shows, and measurement compares the resulting heights.
			tv_returl_desc_short.setText(item.getMess());
			tv_returl_desc_long.setText(item.getMess());
			tv_info_short.setText(item.getActivMess());
			tv_info_long.setText(item.getActivMess());
			tv_practiced_time.setText(item.getActivType());
			tv_practiced_address.setText(item.getContacts());
		}
		// The title is limited to half of getWindowWidth() and centred, so a long name stays
		// within that band.
		tv_menu_centre.setWidth(getWindowWidth()/2);
		tv_menu_centre.setGravity(Gravity.CENTER);
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(Color.WHITE);
		// 当被绘制时
		ViewTreeObserver vto = fl_returl_desc.getViewTreeObserver();  
        // Pre-draw runs after layout, so getHeight returns real sizes here; returning true lets
        // the frame draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {  
            @Override  
            public boolean onPreDraw() {  
                if (!isInits) {  
                	mesureDescription(tv_returl_desc_short, tv_returl_desc_long);  
                    isInits = true;  
                }  
                return true;  
            }  
        });
		
        //艺术活动
        fl_info_desc.getViewTreeObserver();  
        // Registered on vto, the same observer as above; it measures the tv_info pair once under
        // isInit.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {  
            @Override  
            public boolean onPreDraw() {  
                if (!isInit) {  
                	mesureDescription(tv_info_short, tv_info_long);  
                    isInit = true;  
                }  
                return true;  
            }  
        });
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		tv_details_develop.setOnClickListener(this);
		tv_details_info.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.tv_details_develop:
			// True means the short view is showing, so a click expands to the long view and
			// relabels the toggle pack_up; the flag then flips for the next click.
			if(isShowShortText){
				tv_details_develop.setText(getString(R.string.pack_up));
				tv_returl_desc_short.setVisibility(View.GONE);
				tv_returl_desc_long.setVisibility(View.VISIBLE);
			}else{
    			tv_details_develop.setText(getString(R.string.tv_details_develop));  
    			tv_returl_desc_short.setVisibility(View.VISIBLE);  
                tv_returl_desc_long.setVisibility(View.GONE);  
			}
			isShowShortText = !isShowShortText;
			break;
		case R.id.tv_details_info:
			if(isShowShortTexts){
				tv_details_info.setText(getString(R.string.pack_up));
				tv_info_short.setVisibility(View.GONE);
				tv_info_long.setVisibility(View.VISIBLE);
			}else{
				tv_details_info.setText(getString(R.string.tv_details_develop));  
				tv_info_short.setVisibility(View.VISIBLE);  
				tv_info_long.setVisibility(View.GONE);  
			}
			isShowShortTexts = !isShowShortTexts;
			break;
		default:
			break;
		}
	}
	/**
	 * Both flags start true, matching the short view that mesureDescription shows when the long
	 * text is taller.
	 */
	boolean isShowShortText = true;  
	boolean isShowShortTexts = true; 
	private boolean mesureDescription(TextView tv_short, TextView tv_long) {  
        boolean isNeedResize = false;  
  
        int shortHeight = tv_short.getHeight();  
        int longHeight = tv_long.getHeight();  
  
        // For example, with a short view of 120 px and a long view of 300 px, the short view is
        // shown and true is returned. With equal heights the long view alone is shown.
        if (longHeight > shortHeight) {  
            tv_short.setVisibility(View.VISIBLE);  
            tv_long.setVisibility(View.GONE);  
            isNeedResize = true;  
        } else {  
        	tv_short.setVisibility(View.GONE);  
            tv_long.setVisibility(View.VISIBLE);  
        }  
        return isNeedResize;
	}
}
