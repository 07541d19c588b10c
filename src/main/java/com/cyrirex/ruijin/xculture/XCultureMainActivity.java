/*
 * Shows the main culture screen: a paged list of culture buildings fetched in the background, plus
 * entry tiles that open related screens. initView binds the views and reads the page size from a
 * string resource, and setListener wires clicks, scrolling and pull-to-refresh. fillData runs an
 * AsyncTask whose result either creates the adapter or is appended to it. page, addressTotal and
 * isLoading are shared between fillData and the scroll and refresh callbacks: settling on the last
 * row asks for page + 1, while refresh resets page to 1 and empties the adapter first.
 */
package com.cyrirex.ruijin.xculture;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.activity.XCulStopClassActivity;
import com.cyrirex.ruijin.adapter.XCultureMainAdapter;
import com.cyrirex.ruijin.culturecenter.CultureCenterActivity;
import com.cyrirex.ruijin.culturecenter.SportClubActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TXwhBumanismBuild;
import com.cyrirex.ruijin.studyguide.StudyGuideActivity;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.Date;

/**
 * 人文苑主界面
 *
 */
public class XCultureMainActivity extends BasicActivity implements View.OnClickListener,
		XListView.IXListViewListener, AbsListView.OnScrollListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private LinearLayout ll_xculture_center;
	private LinearLayout ll_xculture_practice;
	private LinearLayout ll_xculture_course;
	private LinearLayout ll_sport_club;
	private TextView tv_menu_centre;
	private TextView tv_xculture_all;
	private XListView xv_xculture_xListView;
	/**
	 * 1-based page number sent with each request; onScrollStateChanged increments it and onRefresh
	 * resets it to 1.
	 */
	private int page = 1;
	private String pagesize;
	private XCultureMainAdapter adapter;
	private Intent intent;
	/**
	 * Total row count reported by the server; it is compared with the adapter count to decide
	 * whether another page remains.
	 */
	private int addressTotal;
	private boolean isLoading;
	private CircularProgressView progress_view;
	@Override
	public void initView() {
		setContentView(R.layout.activity_xculturemian);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		ll_xculture_center = (LinearLayout) findViewById(R.id.ll_xculture_center);
		ll_xculture_practice = (LinearLayout) findViewById(R.id.ll_xculture_practice);
		ll_xculture_course = (LinearLayout) findViewById(R.id.ll_xculture_course);
		xv_xculture_xListView = (XListView) findViewById(R.id.xv_xculture_xListView);
		tv_xculture_all = (TextView) findViewById(R.id.tv_xculture_all);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
//		完成图标进度条
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		
		tv_menu_centre.setText(R.string.tv_enjoy_live);
		// The page size stays as text because it is passed straight into the request parameters
		// next to the stringified page.
		pagesize=getString(R.string.xculture_size);

		iv_menu_right.setVisibility(View.GONE);
		
		ll_sport_club = (LinearLayout) findViewById(R.id.ll_sport_club);
		addActivity(this);
	}

	@Override
	public void setListener() {
		iv_menu_left.setOnClickListener(this);
		ll_xculture_center.setOnClickListener(this);
		ll_xculture_practice.setOnClickListener(this);
		ll_xculture_course.setOnClickListener(this);
		xv_xculture_xListView.setOnScrollListener(this);
		xv_xculture_xListView.setXListViewListener(this);
		ll_sport_club.setOnClickListener(this);
		tv_xculture_all.setOnClickListener(this);
		xv_xculture_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(XCultureMainActivity.this,
						XCultureBuildingDetailsActivity.class);
				// List positions run one ahead of adapter indexes, so position - 1 picks the
				// tapped row; tapping position 3 opens adapter item 2.
				intent.putExtra("xculture_main", adapter.getItem(position - 1));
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
			// 进入文化广场
		case R.id.ll_xculture_center:
			intent = new Intent(this, CultureCenterActivity.class);
			startActivity(intent);
			break;
			// 进入文化实践点
		case R.id.ll_xculture_practice:
			intent = new Intent(this,StudyGuideActivity.class);
			startActivity(intent);
			break;
			// 进入文化课程表
		case R.id.ll_xculture_course:
			intent = new Intent(this, XCulStopClassActivity.class);
			startActivity(intent);
			break;
			//运动俱乐部
		case R.id.ll_sport_club:
			intent = new Intent(this, SportClubActivity.class);
			startActivity(intent);
			break;
			//拓展到所有文化类型
		case R.id.tv_xculture_all:
			intent = new Intent(this, XCultureBuildAllActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 网络填充数据
	 */
	@Override
	protected void fillData() {
		AsyncTask<String, Integer, CommonListJson<TXwhBumanismBuild>>task;
		task=new AsyncTask<String, Integer, CommonListJson<TXwhBumanismBuild>>() {
			@Override
			protected void onPreExecute() {
				// The spinner shows for the whole request and is hidden in onPostExecute whatever
				// the outcome; no other page is asked for meanwhile.
				isLoading = true;
				progress_view.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}
			@Override
			protected void onPostExecute(CommonListJson<TXwhBumanismBuild> result) {
				if (result != null) {
					// Only the first successful response creates the adapter. Later ones go
					// through the append branch, including page 1 after a refresh, which keeps the
					// adapter and only clears it. A response with success false changes no rows.
					if (adapter == null && result.getSuccess()) {
						adapter = new XCultureMainAdapter(
								XCultureMainActivity.this, result.getRows());
						xv_xculture_xListView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					// The refresh header is stopped for every non-null response, even one that
					// reports no success.
					xv_xculture_xListView.stopRefresh();
					xv_xculture_xListView.setRefreshTime(new Date()
							.toLocaleString());
				} else {
					showToast("连接服务器失败!");
				}
				isLoading = false;
				progress_view.setVisibility(View.GONE);
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TXwhBumanismBuild> doInBackground(String... params) {
				// params[0] is the page number and params[1] the page size, both passed as strings
				// by execute below.
				return NetUtils.getHumanity(XCultureMainActivity.this,
						params[0], params[1]);
			}
		};
		task.execute(page + "", pagesize);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoading && adapter != null) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// More rows are requested only when the list comes to rest with its last visible
				// position equal to the item count. With 10 items loaded and addressTotal 20, page
				// goes from 1 to 2 and the next rows are appended. With addressTotal 10, only the
				// all-loaded toast appears.
				if (view.getLastVisiblePosition() == adapter.getCount()) {
					if (adapter.getCount() == addressTotal) {
						Toast.makeText(this, R.string.data_all_load,Toast.LENGTH_SHORT).show();
					} else {
						page++;
						fillData();
					}
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		// The adapter object is kept and only emptied, so the page 1 response is appended to it
		// rather than building a new adapter.
		if (adapter != null && adapter.getCount() > 0) {
			adapter.clearData();
		}
		fillData();
	}

}
