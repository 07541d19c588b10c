/*
 * Shows the details of a TAdvice passed in the "muDis" extra: the question content and its
 * creation time, then the reply time and reply content. The top bar is restyled white with dark
 * text. The work follows the base hook order: initView reads the extra and registers the activity
 * in the shared list, setListener wires the back arrow and fills the texts, and fillData does
 * nothing.
 */
package com.cyrirex.ruijin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TAdvice;

public class ConsultDetailsActivity extends BasicActivity implements
		View.OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;

	private TextView tv_mydiscuss_title;
	private TextView tv_mydiscuss_time;

	private TextView tv_mydiscuss_details_time;
	private TextView tv_mydiscuss_context;

	private TAdvice item;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_consultdetails);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);

		tv_mydiscuss_title = (TextView) findViewById(R.id.tv_mydiscuss_title);
		tv_mydiscuss_time = (TextView) findViewById(R.id.tv_mydiscuss_time);
		tv_mydiscuss_details_time = (TextView) findViewById(R.id.tv_mydiscuss_details_time);
		tv_mydiscuss_context = (TextView) findViewById(R.id.tv_mydiscuss_context);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_online_consult));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);

		// May be null; setListener checks for that before filling the texts.
		item = (TAdvice) getIntent().getSerializableExtra("muDis");
		// Registered so that the base closeAplication can finish this screen along with the
		// others.
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);

		// 初始化数据
		if (item != null) {
			tv_mydiscuss_title.setText(item.getContent());
			tv_mydiscuss_time.setText(item.getCreateTime());
			tv_mydiscuss_details_time.setText(item.getRefTime());
			tv_mydiscuss_context.setText(item.getRefContent());
		}
	}

	@Override
	protected void fillData() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}
}
