/*
 * Shows one culture building passed in the launch intent and records a visit for it. initView
 * reads the building from the "xculture_main" extra and fills the title bar, texts and picture.
 * fillData then sends the building's id to the server in the background and raises the shown visit
 * count by one if the server reports success. fillData reads the building that initView stored, so
 * initView has to run first.
 */
package com.cyrirex.ruijin.xculture;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TXwhBumanismBuild;
import com.cyrirex.ruijin.utils.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 文化楼详情: shows the building passed as "xculture_main" and counts the visit.
 */
public class XCultureBuildingDetailsActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private ImageView iv_building_pic;
	private TextView tv_building_title;
	private TextView tv_building_time;
	private TextView tv_building_count;
	private TextView tv_building_mess;
	private TXwhBumanismBuild info;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_xculture_building);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_building_pic = (ImageView) findViewById(R.id.iv_building_pic);
		tv_building_title = (TextView) findViewById(R.id.tv_building_title);
		tv_building_time = (TextView) findViewById(R.id.tv_building_time);
		tv_building_count = (TextView) findViewById(R.id.tv_building_count);
		tv_building_mess = (TextView) findViewById(R.id.tv_building_mess);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		// The extra must be present, because every field below is read from it.
		info = (TXwhBumanismBuild) getIntent().getSerializableExtra("xculture_main");
		tv_menu_centre.setText(info.getMainTitle());
		tv_building_title.setText(info.getNextTitle());
		tv_building_time.setText(info.getCreateTime());
		// The count is formatted through the cul_visits string resource, here and again after a
		// successful update.
		tv_building_count.setText(getString(R.string.cul_visits, info.getVistorCount()));
		tv_building_mess.setText(info.getMess());
		// The picture path is relative; the image_url string resource supplies its prefix.
		ImageLoader.getInstance().displayImage(getString(R.string.image_url) + info.getPic(), iv_building_pic, options);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
	}

	/**
	 * 浏览量加一
	 */
	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonJson>() {
			@Override
			protected CommonJson doInBackground(String... params) {
				return NetUtils.getXCultureUpdateSize(XCultureBuildingDetailsActivity.this, params[0]);
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				if (result != null && result.getSuccess()) {
					// The count is raised locally instead of reloaded, and only on a successful
					// answer; a failed request leaves it as shown.
					info.setVistorCount(info.getVistorCount() + 1);
					tv_building_count.setText(getString(R.string.cul_visits, info.getVistorCount()));
				}
			}
		}.execute(String.valueOf(info.getbId()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}
}
