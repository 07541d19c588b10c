/*
 * A static screen with a header titled from a string resource and a back arrow. Tapping the arrow
 * finishes the activity; fillData has nothing to load, so all the content comes from the layout.
 */
package com.cyrirex.ruijin.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * 敬老卡体验站预约
 */
public class OldPeoplePredetermineActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left;   //返回
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;		//title
	private RelativeLayout rl_menu_all; 	//header布局
	
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_oldpeoplepredeter);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		
		
		// The right header image is hidden, leaving only the back arrow and the title.
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_old_people));
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(Color.WHITE);
		
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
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
		default:
			break;
		}
	}
}
