/*
 * Shows a paged, pull-to-refresh list of ConvertBean rows fetched in the background, six rows per
 * page, under a title bar with two text buttons. onCreate wires the views, starts the first fetch
 * and registers RefreshReceiver. Pulling down, or a REFRESH_ACTION broadcast, resets to page 1 and
 * clears the list; pulling up asks for the next page. Each fetch appends its rows to convertList,
 * which the adapter holds by reference, and steps page back on failure so the next pull retries
 * that page.
 */
package com.cyrirex.ruijin.convert;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.cyrirex.ruijin.adapter.ConvertAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.ConvertBean;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.List;

/**
 * 积分商城界面
 * 
 */
public class ConvertActivity extends Activity implements OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private TextView tv_menu_right;
	private CircularProgressView progress_view;
	private TextView tv_menu_right_second;
	private PullToRefreshListView list_view;
	private List<ConvertBean> convertList;
	/**
	 * One-based page number. It is incremented before a load-more fetch and stepped back if that
	 * fetch fails.
	 */
	private int page = 1;
	private int rows = 6;
	private ConvertAdapter adapter;
	private Intent intent;
	/**
	 * Any broadcast with this action makes RefreshReceiver reload the list from page 1.
	 */
	public static final String REFRESH_ACTION = "refresh_action";
	private RefreshReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_menu_right = (TextView) findViewById(R.id.tv_menu_right);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText("积分商城");
		tv_menu_right.setText("积分说明");
		tv_menu_right.setTextColor(Color.WHITE);
		tv_menu_right.setVisibility(View.VISIBLE);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.WHITE);
		
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		tv_menu_right_second = (TextView) findViewById(R.id.tv_menu_right_second);
		tv_menu_right_second.setText("积分明细");
		tv_menu_right_second.setTextColor(Color.WHITE);
		tv_menu_right_second.setVisibility(View.VISIBLE);
		
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		
		list_view.setMode(Mode.BOTH);
		// getLoadingLayoutProxy(false, true) selects only the end (footer) loading layout, so
		// these labels show on pull-up only.
		list_view.getLoadingLayoutProxy(false , true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false , true).setReleaseLabel("松开以刷新");
	}

	private void initData() {
		getConvertList();
		
		receiver = new RefreshReceiver();
		IntentFilter filter = new IntentFilter(REFRESH_ACTION);
		// Registered here and unregistered in onDestroy. The two calls must stay paired, because
		// unregisterReceiver throws for a receiver that is not registered.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void getConvertList() {
		// page and rows are turned into strings when execute is called, so the fetch uses the page
		// value current at that moment.
		new AsyncTask<String, Integer, CommonListJson<ConvertBean>>() {

			@Override
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(CommonListJson<ConvertBean> result) {
				progress_view.setVisibility(View.GONE);
				// A null result is treated as a connection failure, and success false as the end
				// of the data.
				if (result != null) {
					if (result.getSuccess()) {
						// The first successful load adopts the returned list itself. Later loads
						// append to it, and the adapter already holds that same list.
						if (convertList == null) {
							convertList = result.getRows();
						} else {
							convertList.addAll(result.getRows());
						}
						setOrNotifyAdapter();
					} else {
						Toast.makeText(ConvertActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
						// This undoes the page++ from pull-up. For example, a failed fetch of page
						// 3 sets page back to 2, so the next pull asks for 3 again. Page never
						// drops below 1.
						if (page > 1) {
							page -- ;
						}
					}
				} else {
					Toast.makeText(ConvertActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
					if (page > 1) {
						page -- ;
					}
				}
				// Runs for every outcome, so the pull indicator is always dismissed.
				list_view.onRefreshComplete();
			}

			@Override
			protected CommonListJson<ConvertBean> doInBackground(String... params) {
				return NetUtils.getConvertData(ConvertActivity.this, params[0], params[1]);
			}
		}.execute(page + "", rows + "");
	}

	private void setOrNotifyAdapter() {
		// The adapter is created on the first successful load; later calls only notify it.
		if (adapter == null) {
			adapter = new ConvertAdapter(this, convertList);
			list_view.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		tv_menu_right.setOnClickListener(this);
		tv_menu_right_second.setOnClickListener(this);
		list_view.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Header shown means a pull-down. Clearing first keeps page-1 rows from being
				// appended after the old ones. adapter is non-null here whenever convertList is,
				// because both are set on the same success path.
				if (refreshView.isHeaderShown()) {
					page = 1;
					if (convertList != null) {
						convertList.clear();
						adapter.notifyDataSetChanged();
					}
					getConvertList();
				} else if (refreshView.isFooterShown()) {
					// Footer shown means a pull-up, so it fetches the following page and appends
					// it.
					page ++ ;
					getConvertList();
				}
			}
		});
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_menu_left:
				finish();
				break;
			case R.id.tv_menu_right:
				// The intent field is reused for each navigation; neither target activity gets
				// extras.
				intent = new Intent(this, ConvertDetailActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_menu_right_second:
				intent = new Intent(this, ConvertListActivity.class);
				startActivity(intent);
				break;
		}
	}
	
	class RefreshReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// This does the same reset as a pull-down: back to page 1, clear the shared list, then
			// refetch.
			page = 1;
			if (convertList != null) {
				convertList.clear();
				adapter.notifyDataSetChanged();
			}
			getConvertList();
		}
	}
}
