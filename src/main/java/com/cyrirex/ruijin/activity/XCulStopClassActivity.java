/*
 * Shows the course categories returned by NetUtils.getAllClasses as a grid of pictures, and opens
 * a follow-up screen chosen from each category's name or from the fixed buttons. onCreate binds
 * the views, starts the load and then attaches the listeners. allCourses is null until a load
 * succeeds. The buttons check it through cidIsEmpty, and grid clicks can only happen once the grid
 * has an adapter, which is set only after allCourses is assigned. The intent and bundle fields are
 * shared scratch objects that are rebuilt on each click before an activity starts.
 */
package com.cyrirex.ruijin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.AllCourse;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.xculture.LernfestActivity;
import com.cyrirex.ruijin.xculture.XCultureClassActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class XCulStopClassActivity extends Activity implements
		View.OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private ImageView kecheng1;
	private ImageView kecheng2;
	private ImageView kecheng3;
	private ImageView kecheng4;
	private TextView tv_menu_centre;
	private Intent intent;
	private Bundle bundle;
	private ProgressDialog dialog;
	/**
	 * Course categories from the last successful load, null before that; the grid adapter, the
	 * item click listener and the buttons all read it.
	 */
	private List<AllCourse> allCourses;
	private GridView grid_view;
	/**
	 * Reassigned on every getView call, so it refers only to the cell bound most recently.
	 */
	private ImageView image_view;
	private ImageView iv_details_icon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xculstop);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		kecheng4 = (ImageView) findViewById(R.id.kecheng4);
		kecheng2 = (ImageView) findViewById(R.id.kecheng2);
		kecheng3 = (ImageView) findViewById(R.id.kecheng3);
		kecheng1 = (ImageView) findViewById(R.id.kecheng1);
		iv_details_icon = (ImageView) findViewById(R.id.iv_details_icon);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_menu_centre.setText(R.string.tv_xculture_course);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_left.setOnClickListener(this);
		grid_view = (GridView) findViewById(R.id.grid_view);
	}

	private void initData() {
		// The progress dialog is dismissed in onPostExecute both on success and on a null or
		// failed result.
		new AsyncTask<String, Integer, CommonListJson<AllCourse>>() {
			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(XCulStopClassActivity.this);
				// Neither the back key nor a touch outside closes the dialog, so the user waits
				// for the request to finish.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setMessage("加载数据中...");
				dialog.show();
			}

			@Override
			protected CommonListJson<AllCourse> doInBackground(
					String... params) {
				// Runs off the main thread, and AsyncTask hands the result to onPostExecute on the
				// UI thread.
				return NetUtils
						.getAllClasses(XCulStopClassActivity.this);
			}

			@Override
			protected void onPostExecute(
					CommonListJson<AllCourse> result) {
				// On a null or failed result, allCourses stays as it was, the grid gets no adapter
				// and the header icon is not set. The header picture is the pic of the first
				// subcategory of the first category, when there is one.
				if (result != null && result.getSuccess()) {
					allCourses = result.getRows();
					// cidIsEmpty(0) is true only when the list has at least one entry. The two
					// further checks keep get(0) on the subcategories from failing on a null or
					// empty list. The if governs only the displayImage statement.
					if (cidIsEmpty(0) && allCourses.get(0).courseClasses != null
							&& !allCourses.get(0).courseClasses.isEmpty())
					ImageLoader
							.getInstance()
							.displayImage(
									getString(R.string.image_url) + allCourses.get(0).courseClasses.get(0).pic,
									iv_details_icon,
									GloableParams.options
							);
					//一个二维的图片空间用于显示
					grid_view.setAdapter(new BaseAdapter() {
						@Override
						public View getView(int position, View convertView,
								ViewGroup parent) {
							// Reuses a recycled cell when the GridView offers one; otherwise it
							// inflates base_ig without attaching it to the parent.
							if (convertView == null) {
								convertView = View.inflate(
										XCulStopClassActivity.this,
										R.layout.base_ig, null);
							}
							image_view = (ImageView) convertView
									.findViewById(R.id.image_view);
							// Each cell shows the category's classPic, appended to the image_url
							// string resource.
							AllCourse allCourse = getItem(position);
							ImageLoader
									.getInstance()
									.displayImage(
											getString(R.string.image_url)
													+ allCourse.classPic,
											image_view,
											GloableParams.options
									);
							return convertView;
						}

						@Override
						public long getItemId(int position) {
							// Every row reports id 0, and the click listener works from the
							// position alone.
							return 0;
						}

						@Override
						public AllCourse getItem(int position) {
							return allCourses.get(position);
						}

						@Override
						public int getCount() {
							// A null list gives an empty grid instead of failing.
							return allCourses == null ? 0
									: allCourses.size();
						}
					});
				}
				dialog.dismiss();
			}

		}.execute();
	}

	private void getClassesData() {
		new AsyncTask<String, Integer, CommonListJson<AllCourse>>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected CommonListJson<AllCourse> doInBackground(
					String... params) {
				return NetUtils
						.getAllCourse(XCulStopClassActivity.this);
			}

			@Override
			protected void onPostExecute(
					CommonListJson<AllCourse> result) {
				if (result != null && result.getSuccess()) {
					allCourses = result.getRows();
					ImageLoader
							.getInstance()
							.displayImage(
									getString(R.string.image_url) + allCourses.get(0).pic,
									iv_details_icon,
									GloableParams.options
									);
				}
			}

		}.execute();
	}

	private void initListener() {
		kecheng1.setOnClickListener(this);
		kecheng3.setOnClickListener(this);
		kecheng2.setOnClickListener(this);
		kecheng4.setOnClickListener(this);
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position indexes allCourses directly, because the adapter shows one cell per
				// entry in the same order.
				AllCourse allCourse = allCourses.get(position);
				List<AllCourse.CourseClasses> courseClasses = allCourses.get(position).courseClasses;

				bundle = new Bundle();
				// The category name picks the target. Names containing "学习节活动" open
				// LernfestActivity, names containing "本校课程" open httpUrl in a browser, and all
				// other names open one course list per subcategory.
				if (allCourse.className.contains("学习节活动")) {
					// When several subcategories match, the last match wins for each key, because
					// putSerializable replaces the earlier value.
					for (AllCourse.CourseClasses courseClass : courseClasses) {
						if (courseClass.name.contains("活动预告")) {
							bundle.putSerializable("inform", courseClass);
						}
						if (courseClass.name.contains("信息或微视频")) {
							bundle.putSerializable("msgAndVideo", courseClass);
						}
					}
					intent = new Intent(XCulStopClassActivity.this,
							LernfestActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}else if (allCourse.className.contains("本校课程")) {//跳转到浏览器
					// This local Intent shadows the field; ACTION_VIEW with the parsed URL lets
					// the system pick an app to open it.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(allCourse.httpUrl);
					intent.setData(content_url);
					startActivity(intent);
				}else {

					// One activity starts for each subcategory. For example, a category with three
					// subcategories opens three screens in turn, with the last one on top.
					for (AllCourse.CourseClasses courseClass : courseClasses) {
						if (courseClass.name.contains("特色课程")) {
							intent = new Intent(XCulStopClassActivity.this,
									XCultureteseActivity.class);
							// XCultureteseActivity reads cId to fetch its list and reads
							// courseInfo for its header picture.
							intent.putExtra("cId",  courseClass.cId);
							bundle.putSerializable("courseInfo", courseClass);
							intent.putExtras(bundle);
							startActivity(intent);
						}else if (courseClass.name.contains("居民学习点课程")) {
							intent = new Intent(XCulStopClassActivity.this,
									XCultureClassActivity.class);
							intent.putExtra("cId", courseClass.cId);
							// This branch gets a fresh bundle and passes the first entry of
							// allCourses, not the current subcategory, as courseInfo.
							bundle = new Bundle();
							bundle.putSerializable("courseInfo",  allCourses.get(0));
							intent.putExtras(bundle);
							startActivity(intent);
						}else {
							intent = new Intent(XCulStopClassActivity.this,
									XCultureteseActivity.class);
							intent.putExtra("cId", courseClass.cId);
							bundle.putSerializable("courseInfo", courseClass);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The back icon and kecheng3 both close this screen. kecheng1, kecheng2 and kecheng4 do
		// nothing until the courses have loaded.
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.kecheng4:
			// cidIsEmpty(3) is true only when allCourses has a fourth entry. cId comes from that
			// entry, while courseInfo is the first entry.
			if (cidIsEmpty(3)) {
				intent = new Intent(this, XCultureClassActivity.class);
				intent.putExtra("cId", allCourses.get(3).cId);
				bundle = new Bundle();
				bundle.putSerializable("courseInfo",  allCourses.get(0));
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.kecheng1:
			// Builds the same "inform"/"msgAndVideo" bundle as the grid path, from the subcategories
			// of every entry. Nothing opens before the courses have loaded.
			if (!cidIsEmpty(0))
				break;
			bundle = new Bundle();
			for (AllCourse all : allCourses) for (AllCourse.CourseClasses course : all.courseClasses) {
				if (course.name.contains("活动预告")) {
					bundle.putSerializable("inform", course);
				}
				if (course.name.contains("信息或微视频")) {
					bundle.putSerializable("msgAndVideo", course);
				}
			}
			intent = new Intent(XCulStopClassActivity.this,
					LernfestActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.kecheng2:
				// A screen is started for every subcategory whose name contains "特色课程", with its
				// cId and itself as "courseInfo"; none before the courses have loaded.
				if (!cidIsEmpty(0))
					break;
				for (AllCourse all : allCourses) for (AllCourse.CourseClasses course : all.courseClasses) {
				if (course.name.contains("特色课程")) {
                    intent = new Intent(this, XCultureteseActivity.class);
                    intent.putExtra("cId", course.cId);
                    bundle = new Bundle(); 
                    bundle.putSerializable("courseInfo", course);
                    intent.putExtras(bundle);
                    startActivity(intent);
				}
			}
			break;
		case R.id.kecheng3:
			finish();
			break;
		default:
			break;
		}

	}
	
	
	
	/**
	 * 检查cid 是否拥有
	 * @param position
	 */
	public boolean cidIsEmpty(int position) {
		// Returns true only when allCourses is loaded, non-empty and has an entry at the position.
		// A negative or too-large position makes get throw, and the catch turns the result false.
		// For example, with two entries, position 1 gives true and position 3 gives false.
		boolean isSucc = true;
		if (allCourses == null || allCourses.size() == 0)
			isSucc = false;
		else {
			try {
				allCourses.get(position);
			} catch (Exception e) {
				e.printStackTrace();
				isSucc = false;
			}
		}
		return isSucc;
	}
}
