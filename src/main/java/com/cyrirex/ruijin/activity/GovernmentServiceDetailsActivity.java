/*
 * Shows a fixed list of policy questions in an XListView, with a back button that closes the
 * screen. No data is fetched; the rows come straight from a built-in array.
 */
package com.cyrirex.ruijin.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.GovermentDetailsAdapter;
import com.cyrirex.ruijin.view.XListView;

public class GovernmentServiceDetailsActivity extends BasicActivity implements View.OnClickListener{

	private ImageView iv_menu_left,iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private XListView lv_governmentdetails;
	/**
	 * Each array entry becomes one row. Both entries currently hold the same text.
	 */
	private String[] goverment_title = {"现在有工作，能参与社会企业和公益事业吗？","现在有工作，能参与社会企业和公益事业吗？"};
	@Override
	protected void initView() {
		setContentView(R.layout.activity_governmentdetails);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		lv_governmentdetails = (XListView) findViewById(R.id.lv_governmentdetails);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_government_polices));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(Color.WHITE);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		// The adapter is built once from the local array.
		lv_governmentdetails.setAdapter(new GovermentDetailsAdapter(this, goverment_title));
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
