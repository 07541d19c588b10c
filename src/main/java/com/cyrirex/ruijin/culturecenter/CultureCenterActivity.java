/*
 * Menu screen of the culture center with no data of its own. onCreate sets the title and finds
 * four entry panels, and initListener routes them and the back icon to onClick. onClick starts the
 * activity that matches the tapped panel, or finishes on the back icon.
 */
package com.cyrirex.ruijin.culturecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.xculture.XCultureCenterActivity;

/**
 * 文化中心
 */
public class CultureCenterActivity extends Activity implements View.OnClickListener{
	//标题
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private LinearLayout ll_ticket;//文化券
	private LinearLayout ll_people;
	private LinearLayout ll_case;//项目配送
	private LinearLayout ll_team;//文化团队
	/**
	 * Shared by every branch, each of which builds a fresh Intent before starting it.
	 */
	private Intent intent;//界面跳转
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_culture_center);
		
		//标题
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_menu_centre.setText("文化中心");
		
		ll_ticket = (LinearLayout) findViewById(R.id.ll_ticket);
		ll_people = (LinearLayout) findViewById(R.id.ll_people);
		ll_case = (LinearLayout) findViewById(R.id.ll_case);
		ll_team = (LinearLayout) findViewById(R.id.ll_team);
		initListener();
	}
	
	private void initListener(){
		iv_menu_left.setOnClickListener(this);
		ll_ticket.setOnClickListener(this);
		ll_people.setOnClickListener(this);
		ll_case.setOnClickListener(this);
		ll_team.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_ticket://我的文化券
			intent = new Intent(CultureCenterActivity.this,XCultureCenterActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_people:
			intent = new Intent(CultureCenterActivity.this,PeopleGymActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_case:
			intent = new Intent(CultureCenterActivity.this,CaseSendActivity.class);
			// CaseSendActivity reads this "type" extra and passes it with every list request.
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case R.id.ll_team:
			intent = new Intent(CultureCenterActivity.this,CultureTeamActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_menu_left:
			// The back icon closes this screen and returns to the previous one.
			finish();
			break;
		default:
			break;
		}
	}
	
}
