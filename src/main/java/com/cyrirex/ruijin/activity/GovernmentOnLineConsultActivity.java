/*
 * Lists online consultation entries built from fixed in-class arrays, and opens
 * ConsultDetailsActivity when any row is tapped. fillData hands five arrays to
 * GovermentOnLineConsultAdapter; each holds two entries here, giving two rows. initView binds and
 * styles the header, and setListener wires the back button.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.GovermentOnLineConsultAdapter;

/**
 * 瑞金政务在线咨询页面
 */
public class GovernmentOnLineConsultActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left;

	private ImageView iv_menu_right;

	private TextView tv_menu_centre;

	private RelativeLayout rl_menu_all;

	private ListView lv_goverment_list;

	/**
	 * Each of these five arrays holds two entries, in the same row order.
	 */
	private int[] head_iamge = { R.drawable.touxiang,R.drawable.touxiang};

	private String[] goverment_title = { "现在有工作，能参与社会企业和公益事业吗？", "现在有工作，能参与社会企业和公益事业吗？" };

	private int[] goverment_arrow = { R.drawable.jiantou_right,R.drawable.jiantou_right};

	private String[] govermnet_context = {"内容", "内容"};

	private int[] goverment_friend = { R.drawable.user_icon, R.drawable.user_icon};

	private Intent intent;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_govermentconsult);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		lv_goverment_list = (ListView) findViewById(R.id.lv_goverment_list);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setImageResource(R.drawable.topicon_r2);
		tv_menu_centre.setText(getString(R.string.tv_online_consult));
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0xffffffff);
		addActivity(this);
	}

	@Override 
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		// A divider height of 0 removes the line between rows.
		lv_goverment_list.setDividerHeight(0);
		lv_goverment_list.setAdapter(new GovermentOnLineConsultAdapter(this, head_iamge, goverment_title, goverment_arrow, govermnet_context, goverment_friend));
		lv_goverment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No extra is attached, so every row opens the same details screen; the
				// application context is used to build the Intent.
				intent = new Intent(getApplicationContext(), ConsultDetailsActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back icon gets this listener in setListener, so this switch handles only that
		// id.
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}

}
