/*
 * Shows the current user's paged record list, ten rows a page, with pull-down to reload from page
 * 1 and pull-up to load the next page. Each fetch sends page, rows and the user id from
 * GloableParams.user to NetUtils in the background. Successful rows are appended to convertRecords
 * and the list is rebound. A failure shows a toast and steps page back, so the next pull retries
 * the same page. The left title button closes the screen.
 */
package com.cyrirex.ruijin.convert;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.ConvertRecordAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.ConvertRecord;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 积分明细界面
 * 
 */
public class ConvertListActivity extends Activity implements OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private PullToRefreshListView list_view;
	private List<ConvertRecord> convertRecords;
	/**
	 * One-based page number, raised by pull-up and lowered again when that fetch fails.
	 */
	private int page = 1;
	private int rows = 10;
	private ConvertRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_list);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText("积分明细");
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.WHITE);
		
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		list_view.setMode(Mode.BOTH);
		list_view.getLoadingLayoutProxy(false , true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false , true).setReleaseLabel("松开以刷新");
	}

	private void initData() {
		getConvertListData();
	}

	private void getConvertListData() {
		new AsyncTask<String, Integer, CommonListJson<ConvertRecord>>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(CommonListJson<ConvertRecord> result) {
				if (result != null) {
					if (result.getSuccess()) {
						// The first successful load adopts the returned list; later successes
						// append to it.
						if (convertRecords == null) {
							convertRecords = result.getRows();
						} else {
							convertRecords.addAll(result.getRows());
						}
						setOrNotifyAdapter();
					} else {
						Toast.makeText(ConvertListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
						// Reverting the page++ from pull-up makes a failed page 4 fall back to 3,
						// so the next pull requests 4 again. Page never goes below 1.
						if (page > 1) {
							page -- ;
						}
					}
				} else {
					Toast.makeText(ConvertListActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
					if (page > 1) {
						page -- ;
					}
				}
				// Called on every outcome so the pull indicator always closes.
				list_view.onRefreshComplete();
			}

			@Override
			protected CommonListJson<ConvertRecord> doInBackground(String... params) {
				return NetUtils.getConvertListData(ConvertListActivity.this, params[0], params[1], params[2]);
			}
		}.execute(page + "", rows + "", GloableParams.user.getUserId());
	}

	protected void setOrNotifyAdapter() {
		// A new adapter is built and set on every success, not only notified, so the list view is
		// rebound over the whole convertRecords each time.
		adapter = new ConvertRecordAdapter(this, convertRecords);
		list_view.setAdapter(adapter);
	}

	private void initListener() {
		list_view.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// adapter is non-null whenever convertRecords is, since setOrNotifyAdapter runs
				// after each assignment. Clearing first keeps page-1 rows from being appended to
				// the old list.
				if (refreshView.isHeaderShown()) {
					page = 1;
					if (convertRecords != null) {
						convertRecords.clear();
						adapter.notifyDataSetChanged();
					}
					getConvertListData();
				} else if (refreshView.isFooterShown()) {
					// A pull-up requests the following page; its rows are appended on success.
					page ++ ;
					getConvertListData();
				}
			}
		});
		iv_menu_left.setOnClickListener(this);
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_menu_left:
				finish();
				break;
		}
	}
}
