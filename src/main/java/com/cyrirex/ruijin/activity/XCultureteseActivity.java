/*
 * Lists the courses of one category, whose id arrives as the "cId" extra, and opens
 * FeatureDetailActivity for the tapped row. onCreate binds the views, reads the extras and shows
 * the header picture. It then starts the fetch when cId is present and attaches the listeners. The
 * adapter field is set only after a successful fetch, and the item listener reads from it.
 */
package com.cyrirex.ruijin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.XCultureteseAdater;
import com.cyrirex.ruijin.domain.AllCourse;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TXwhCourse;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 学习文化课
 * 
 */
public class XCultureteseActivity extends Activity implements View.OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private ListView kecheng_list;
	private XCultureteseAdater adapter;
	private Intent intent;
	/**
	 * page and rows are sent as strings along with cId; only page 1 is requested, and rows is
	 * fixed at 99.
	 */
	private int page = 1;
	private int rows = 99;
	private int cId;
	private CircularProgressView progress_view;
	private ImageView iv_details_icon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tesekec);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		kecheng_list = (ListView) findViewById(R.id.kecheng_list);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_details_icon = (ImageView) findViewById(R.id.iv_details_icon);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_menu_centre.setText("特色课程");
		progress_view = (CircularProgressView)findViewById(R.id.progress_view);
	}

	private void initData() {
		// -1 marks a missing cId; in that case no request is made and the list stays empty.
		cId = getIntent().getIntExtra("cId", -1);
		// The launching intent must carry extras with a "courseInfo" entry of type
		// AllCourse.CourseClasses, whose pic sets the header picture.
		AllCourse.CourseClasses courseInfo = (AllCourse.CourseClasses) getIntent().getExtras().getSerializable("courseInfo");
        ImageLoader
           .getInstance()
           .displayImage(
        		   getString(R.string.image_url) + courseInfo.pic,
        		   iv_details_icon,
        		   GloableParams.options
        		   );

		if (cId != -1) {
			fillData();
		}
	}

	private void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TXwhCourse>>() {
			@Override
			protected void onPreExecute() {
				// The progress view shows while the request runs and is hidden in onPostExecute
				// whatever the outcome.
				progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected CommonListJson<TXwhCourse> doInBackground(String... params) {
				// params arrive in the order given to execute: page, rows, cId.
				return NetUtils.getCoursePage(XCultureteseActivity.this,
						params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonListJson<TXwhCourse> result) {
				if (result != null && result.getSuccess()) {
					List<TXwhCourse> courseInfos = result.getRows();
					// Each success installs a new adapter; on a null or failed result the list
					// gets no adapter.
					adapter = new XCultureteseAdater(XCultureteseActivity.this, courseInfos);
					kecheng_list.setAdapter(adapter);
				}
				progress_view.setVisibility(View.GONE);
			}

		}.execute(page + "", rows + "", cId + "");
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		kecheng_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getApplicationContext(),
						FeatureDetailActivity.class);
				// The row's TXwhCourse is passed as "courseDetail", and the positions match the
				// adapter's list.
				intent.putExtra("courseDetail", adapter.getItem(position));
				startActivity(intent);
			}
		});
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
