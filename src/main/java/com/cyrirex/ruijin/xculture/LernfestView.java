/*
 * Builds one pager page: a list with a header image, filled from the network for one course group.
 * The host must be an Activity, because initData reads the "inform" or "msgAndVideo" extra from
 * its intent, depending on type. From that extra it takes the cId and the picture, shows the
 * picture, and then fetches page 1 of up to 99 courses for that cId on a background task. Each
 * call to getView repeats the data load and listener setup, though the layout is inflated only
 * once. Tapping a row opens CourseDetailActivity with that row's item.
 */
package com.cyrirex.ruijin.xculture;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.CourseDetailActivity;
import com.cyrirex.ruijin.adapter.XCultureteseAdater;
import com.cyrirex.ruijin.domain.AllCourse;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TXwhCourse;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LernfestView {
	private ListView list_view;
	private ImageView iv_head_img;
	private View view;
	private CircularProgressView progress_view;
	private Context context;
	private XCultureteseAdater adapter;
	private int sign = 0;
	private int page = 1; // 页码
	private int rows = 99; // 每页显示的数据数
	private boolean isLoading;
	private Intent intent;
	private ProgressDialog pd;
	private int mVag;
	private int overall;
	private int facilitateTotal;
	private int cId;

	/**
	 * type also equals the pager position that created this page, 0 or 1.
	 */
	private int type; // 0表示inform，1表示msgAndVideo

	public LernfestView(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public View getView() {
		// The layout is inflated only on the first call; later calls reuse it but still run
		// initData again, which starts another request.
		if (view == null) {
			view = View.inflate(context, R.layout.base_list_view, null);
			list_view = (ListView) view.findViewById(R.id.list_view);
		}
		iv_head_img = (ImageView) view.findViewById(R.id.iv_head_img);
		progress_view = (CircularProgressView) view	.findViewById(R.id.progress_view);
		
		pd = new ProgressDialog(context);
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
		
		initData();
		initListener();
		return view;
	}

	private void initListener() {
		// Each row opens CourseDetailActivity and passes the adapter item for that row under the
		// "courseDetail" key.
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (type == 0) {
					intent = new Intent(context,CourseDetailActivity.class);
					intent.putExtra("courseDetail",adapter.getItem(position));
					context.startActivity(intent);
				}else{
					intent = new Intent(context,CourseDetailActivity.class);
					intent.putExtra("courseDetail",adapter.getItem(position));
					context.startActivity(intent);
				}
			}
		});
	}
	private void initData() {
		// Both extras are read, but only the one that matches type is used; the cast needs the
		// hosting context to be an Activity whose intent carries these serializable extras.
		AllCourse.CourseClasses inform = (AllCourse.CourseClasses) ((Activity) context).getIntent().getExtras().getSerializable("inform");
		AllCourse.CourseClasses msgAndVideo = (AllCourse.CourseClasses) ((Activity) context).getIntent().getExtras().getSerializable("msgAndVideo");
		if(type == 0){
			cId = inform.cId;
			// The image address is the image_url string resource followed by the record's pic
			// value.
			ImageLoader.getInstance().displayImage(context.getString(R.string.image_url) + inform.pic,iv_head_img, GloableParams.options);
		}else{
			cId = msgAndVideo.cId;
			ImageLoader.getInstance().displayImage(context.getString(R.string.image_url) + msgAndVideo.pic,iv_head_img, GloableParams.options);
		}
		// Runs after cId is set, because the request sends cId as its third parameter.
		getXCultureContext();
	}
	
	public void getXCultureContext(){
		// The three strings passed to execute arrive in order as params[0..2]: page, rows and cId,
		// for example "1", "99" and the group's id.
		new AsyncTask<String, Integer, CommonListJson<TXwhCourse>>(){
			@Override
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
			}
			@Override
			protected void onPostExecute(CommonListJson<TXwhCourse> result) {
				// A null or unsuccessful result leaves the list as it was; the spinner is hidden
				// in either case.
				if (result == null || !result.getSuccess()) {
				} else{
					List<TXwhCourse> courseInfos = result.getRows();
					// A successful result replaces any earlier adapter, so the list shows only the
					// latest fetch.
					adapter = new XCultureteseAdater(context, courseInfos);
					list_view.setAdapter(adapter);
				}
				progress_view.setVisibility(View.GONE);
			}
			@Override
			protected CommonListJson<TXwhCourse> doInBackground(
					String... params) {
				CommonListJson<TXwhCourse> list = NetUtils.getCoursePage(context,params[0], params[1], params[2]);
				return list;
			}
		}.execute(page + "", rows + "", cId + "");
	}

}
