/*
 * Shows recent sports events in a pull-to-refresh list that loads ten rows per page. onCreate
 * binds the views, starts the first load, then wires the listeners. Each load is an AsyncTask that
 * asks NetUtils.SportRecent for the current page and appends its rows to list, which the adapter
 * wraps directly. Pulling down clears list and reloads from page 1; pulling up advances page and
 * appends. A tap opens EightStudyDetailActivity with the row's picture, text and title.
 */
package com.cyrirex.ruijin.sportclub;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.SportRecentAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.SportRecent;
import com.cyrirex.ruijin.studyguide.EightStudyDetailActivity;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期赛事列表界面
 */
public class SportRecentActivity extends Activity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private PullToRefreshListView list_view;
	private SportRecentAdapter adapter;
	private List<SportRecent> list = new ArrayList<SportRecent>();
	/**
	 * A one-based page number sent with each request; only the refresh listener changes it.
	 */
	private int page = 1;
	/**
	 * The page size, sent as the second request argument.
	 */
	private int rows = 10;
	private CircularProgressView progress_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_send);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("近期赛事");
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);

		// BOTH enables the header pull, which refreshes, and the footer pull, which loads the next
		// page; only the footer's labels are replaced here.
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		list_view.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");
	}

	private void initData() {
		new AsyncTask<String, Integer, CommonListJson<SportRecent>>() {
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
			};

			protected void onPostExecute(CommonListJson<SportRecent> result) {
				progress_view.setVisibility(View.GONE);
				// Ends the pull animation on every outcome, so a failed request does not leave the
				// list stuck in its refreshing state.
				list_view.onRefreshComplete();
				if (result != null && result.getSuccess() && result.getRows() != null) {
					// A successful but empty page is treated as the end of the data and only shows
					// a toast.
					if (!result.getRows().isEmpty()) {
						list.addAll(result.getRows());
						setOrNotifyAdapter();
					} else {
						Toast.makeText(SportRecentActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(SportRecentActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			};

			@Override
			protected CommonListJson<SportRecent> doInBackground(String... params) {
				return NetUtils.SportRecent(SportRecentActivity.this, params[0], params[1]);
			}
		}.execute(page + "", rows + "");
	}

	public void setOrNotifyAdapter() {
		// The adapter is made once over the shared list, so later loads only need
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new SportRecentAdapter(this, list);
			list_view.getRefreshableView().setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.isHeaderShown()) {
					// Clearing and notifying before the reload empties the visible list at once,
					// so page 1 does not appear below the old rows.
					list.clear();
					page = 1;
					setOrNotifyAdapter();
					initData();
				} else if (refreshView.isFooterShown()) {
					// The rows of the new page are appended to list in onPostExecute.
					page++;
					initData();
				}
			}
		});
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The refresh header takes position 0, so, for example, a tap on the third row arrives
			// as position 3 and reads item 2.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表头部占一个位置
				SportRecent info = adapter.getItem(position - 1);
				Intent intent = new Intent(SportRecentActivity.this, EightStudyDetailActivity.class);
				intent.putExtra("pic", info.pic);
				intent.putExtra("content", info.mess);
				intent.putExtra("title", info.title);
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
