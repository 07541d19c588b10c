/*
 * Base for screens with a title bar. initTitle(layout) sets the content, sets up the back arrow,
 * hides the right icon and registers the screen. The two-argument form also applies the white
 * style with a title. The back arrow finishes the screen, and subclasses that handle other views
 * pass ids they don't know to this onClick.
 */
package com.cyrirex.ruijin.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * 带标题栏的页面：左上返回，中间标题，右侧图标隐藏；个人中心的页面用白色标题栏（whiteTitle）
 */
public abstract class TitleActivity extends BasicActivity implements View.OnClickListener {
	protected ImageView iv_menu_left;
	protected TextView tv_menu_centre;

	/**
	 * 设置布局和标题栏，并登记本页；标题由页面自己设置
	 */
	protected void initTitle(int layout) {
		setContentView(layout);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_left.setOnClickListener(this);
		findViewById(R.id.iv_menu_right).setVisibility(View.GONE);
		addActivity(this);
	}

	/**
	 * 设置布局和白色标题栏，并登记本页
	 */
	protected void initTitle(int layout, int title) {
		// whiteTitle uses the views found by initTitle(layout), so it must run after it.
		initTitle(layout);
		whiteTitle(title);
	}

	/**
	 * 白色标题栏：深色返回键和标题
	 */
	protected void whiteTitle(int title) {
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		tv_menu_centre.setText(getString(title));
		// Color.rgb(41, 41, 41) is 0xff292929, the same dark grey ParkMapActivity sets by hand.
		tv_menu_centre.setTextColor(Color.rgb(41, 41, 41));
		findViewById(R.id.rl_menu_all).setBackgroundColor(0xFFFFFFFF);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_menu_left) {
			finish();
		}
	}
}
