/*
 * Shows the course list for one learning point. initView reads the cId and a serialized AllCourse
 * from the launching Intent, then loads the header image from the first course class's pic.
 * fillData then fetches page 1 with up to 99 rows for that cId on a background thread and binds
 * the result to kecheng_list through an XCultureteseAdater. Tapping a row sends that row's adapter
 * item to XCultureClassDetailsActivity under the key "classdetails". getXCultureContext repeats
 * the same request for a given cId. The adapter field is shared state: each successful load
 * replaces it, and the row click handler reads whichever adapter is current.
 */
package com.cyrirex.ruijin.xculture;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.adapter.XCultureteseAdater;
import com.cyrirex.ruijin.domain.AllCourse;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TXwhCourse;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: XCultureClassActivity.java
 * @Package com.cyrirex.ruijin.xculture
 * @Description: 文化点 --> 居民学习点课程
 */
public class XCultureClassActivity extends BasicActivity implements
		View.OnClickListener {
	private ImageView iv_details_icon, iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre, tv_titilt;
	private LinearLayout bunneg;
	private HorizontalScrollView hs_xculture_class;
	private ListView kecheng_list;
	/**
	 * Request parameters, sent as strings to NetUtils.getCoursePage: page 1 with 99 rows, so one
	 * request asks for up to 99 courses.
	 */
	private int page = 1;
	private int sign = 0;
	private int rows = 99;
	private ArrayList<Integer> mID;
	private LayoutInflater l;
	private XCultureteseAdater adapter;
	private boolean isLoading;
	private String pageSize;
	private LinearLayout view_xculture_linear;
	private int mVag;
	private CircularProgressView progress_view;
	private Intent intent;
	private List<TXwhCourse> results = new ArrayList<TXwhCourse>();
	private int facilitateTotal, overall;
	private List<TextView> texts;
	private List<String> title = new ArrayList<String>();
	private List<View> ls = new ArrayList<View>();
	private List<ListView> listView = new ArrayList<ListView>();
	
	/**
	 * Course point id from the Intent extra "cId", defaulting to 30 when the extra is absent; it
	 * is sent as the third request parameter.
	 */
	private int cId;

	// 滚动标题栏,使当前选中项可见
	private Runnable mScrollToButton = new Runnable() {
		public void run() {
			// off is how much wider the tab row is than the visible scroll area, and nothing
			// scrolls when the row fits. Near the end (mVag above title.size()-4) it jumps to the
			// right edge, and below 5 it resets to 0. Otherwise it moves a ninth of the window
			// width per item past the fourth: mVag 6 on a 900px window scrolls to (6-4)*900/9 =
			// 200.
			final int off = view_xculture_linear.getMeasuredWidth()
					- hs_xculture_class.getWidth();
			if (off > 0) {
				if (mVag > title.size() - 4) {
					hs_xculture_class.scrollTo(off, 0);
				} else if (mVag < 5) {
					hs_xculture_class.scrollTo(0, 0);
				} else {
					int ppp = (mVag - 4) * getWindowWidth() / 9;
					hs_xculture_class.scrollTo(ppp, 0);
				}
			}
		}
	};

	@Override
	protected void initView() {
		setContentView(R.layout.activity_xcultureclass);
		bunneg = (LinearLayout) findViewById(R.id.bunneg);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		view_xculture_linear = (LinearLayout) findViewById(R.id.view_xculture_linear);
		iv_details_icon = (ImageView) findViewById(R.id.iv_details_icon);
		hs_xculture_class = (HorizontalScrollView) findViewById(R.id.hs_xculture_class);
		kecheng_list = (ListView) findViewById(R.id.kecheng_list);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText("居民学习点课程");
		iv_menu_right.setVisibility(View.GONE);
		pageSize = getString(R.string.xculture_classsize);
		l = getLayoutInflater();
		bunneg.setVisibility(View.GONE);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		cId = getIntent().getIntExtra("cId", 30);
		AllCourse courseInfo = (AllCourse)getIntent().getSerializableExtra("courseInfo");
		// The header image URL is the image_url string resource plus the pic of the first course
		// class, so the Intent must carry a courseInfo with at least one course class.
		ImageLoader.getInstance().displayImage(getString(R.string.image_url) + courseInfo.courseClasses.get(0).pic, iv_details_icon, GloableParams.options);
		
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		
		kecheng_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getApplicationContext(), XCultureClassDetailsActivity.class);
				// The row's course object goes out under "classdetails", the key
				// XCultureClassDetailsActivity reads back with getSerializableExtra.
				intent.putExtra("classdetails", adapter.getItem(position));
				startActivity(intent);
				
			}
			
		});
		
	}

	@Override
	protected void fillData() {
		// The network call runs in doInBackground, while the pre- and post-execute steps touch
		// views and so run on the UI thread.
		new AsyncTask<String, Integer, CommonListJson<TXwhCourse>>() {
			@Override
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(
					CommonListJson<TXwhCourse> result) {
				// On a null or unsuccessful result the current adapter stays in place; the spinner
				// is hidden in every case.
				if (result != null && result.getSuccess()) {
					List<TXwhCourse>  courseInfos = result.getRows();
					if (courseInfos != null && !courseInfos.isEmpty()) {
						Log.e("111", String.valueOf(courseInfos.get(0).getDesction()));
					}
					// A new adapter replaces the old one instead of updating it, and row clicks
					// look items up in this field.
					adapter = new XCultureteseAdater(XCultureClassActivity.this, courseInfos);
					kecheng_list.setAdapter(adapter);
				}
				progress_view.setVisibility(View.GONE);
			}
			// 访问网络,参数依次为上下文、页数、每页条数和cId
			@Override
			protected CommonListJson<TXwhCourse> doInBackground(
					String... params) {
				CommonListJson<TXwhCourse> courseInfos = NetUtils
						.getCoursePage(XCultureClassActivity.this, params[0], params[1], params[2]);
				return courseInfos;
			}
		}.execute(page+"", rows+"", cId +"");
	
	}

	@Override
	public void onClick(View v) {
		// Only the left menu icon is handled, and it closes the screen.
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}
	
	/**
	 * Reloads the list for the cId argument, which shadows the field, using the same page and
	 * rows, and swaps in a new adapter on success. Unlike fillData, it binds the rows without
	 * inspecting them first.
	 */
	public void getXCultureContext(int cId, final int index) {
		new AsyncTask<String, Integer, CommonListJson<TXwhCourse>>() {
			@Override
			protected void onPreExecute() {
				 progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(
					CommonListJson<TXwhCourse> result) {
				if (result != null && result.getSuccess()) {
					List<TXwhCourse>  courseInfos = result.getRows();
					adapter = new XCultureteseAdater(XCultureClassActivity.this, courseInfos);
					kecheng_list.setAdapter(adapter);
				}
				progress_view.setVisibility(View.GONE);
			}

			// 获取文化点对应的课程列表
			@Override
			protected CommonListJson<TXwhCourse> doInBackground(
					String... params) {
				CommonListJson<TXwhCourse> courseInfos = NetUtils
						.getCoursePage(XCultureClassActivity.this, params[0], params[1], params[2]);
				return courseInfos;
			}
		}.execute(page+"", rows +"", cId +"");
	}
}
