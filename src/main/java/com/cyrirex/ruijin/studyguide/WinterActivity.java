/*
 * Winter-holiday menu with the same three entries and back arrow as the summer screen, all handled
 * in onClick by view id. The event-plan entry and the info/video entry open their list screens
 * with type "0". InfoAndVideoActivity forwards that value to NetUtils to load winter items. The
 * apply entry opens a fixed web address through an ACTION_VIEW intent, so the system chooses the
 * handling app.
 */
package com.cyrirex.ruijin.studyguide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;

/**
 * 寒假
 */
public class WinterActivity extends Activity implements OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;

	private LinearLayout ll_event_plan;
	private LinearLayout ll_infoorvideo;
	private LinearLayout ll_apply;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_winter);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("寒假");

		ll_event_plan = (LinearLayout) findViewById(R.id.ll_event_plan);
		ll_infoorvideo = (LinearLayout) findViewById(R.id.ll_infoorvideo);
		ll_apply = (LinearLayout) findViewById(R.id.ll_apply);

		ll_event_plan = (LinearLayout) findViewById(R.id.ll_event_plan);
		ll_infoorvideo = (LinearLayout) findViewById(R.id.ll_infoorvideo);
		ll_apply = (LinearLayout) findViewById(R.id.ll_apply);
	}

	private void initData() {
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(WinterActivity.this);
		ll_event_plan.setOnClickListener(WinterActivity.this);
		ll_infoorvideo.setOnClickListener(WinterActivity.this);
		ll_apply.setOnClickListener(WinterActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_event_plan:// 活动策划
			intent = new Intent(WinterActivity.this, CultureEventActivity.class);
			// "0" marks winter. The summer screen sends "1" to the same activities, and this
			// string is the only thing that tells their content apart.
			intent.putExtra("type", "0");// 1 暑假； 0 寒假
			startActivity(intent);
			break;
		case R.id.ll_infoorvideo:// 信息或微视频
			intent = new Intent(WinterActivity.this, InfoAndVideoActivity.class);
			// InfoAndVideoActivity reads this extra in initView and sends it unchanged as the
			// third request parameter.
			intent.putExtra("type", "0");// 1 暑假； 0 寒假
			startActivity(intent);
			break;

		case R.id.ll_apply:// 申报，在浏览器中打开
			// This intent has no target class, so the system resolves it by action and URI. The
			// shared intent field is left as it was.
			Intent intent1 = new Intent();
			intent1.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri
					.parse("http://127.0.0.1:18765/dianping/place/detail?id=217");
			intent1.setData(content_url);
			startActivity(intent1);
			break;
		case R.id.iv_menu_left:
			// Only the back arrow finishes this screen; the other entries start new activities
			// above it.
			WinterActivity.this.finish();
			break;
		}
	}
}
