/*
 * Pages through a list of events of one type, which the starting intent passes under "type". Each
 * fetch runs in an AsyncTask with the current page and row count and appends the returned rows to
 * the list that backs the adapter. Pulling down clears the list and reloads page 1. Pulling up
 * advances page and appends the next batch. Tapping a row opens EightStudyDetailActivity with that
 * event's picture, text and title.
 */
package com.cyrirex.ruijin.studyguide;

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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.CultureEventAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.CultureEvent;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动安排列表界面
 */
public class CultureEventActivity extends Activity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private PullToRefreshListView list_view;
	private CultureEventAdapter adapter;
	/**
	 * Shared with the adapter, which reads it directly; rows are only appended or cleared here,
	 * and setOrNotifyAdapter then redraws.
	 */
	private List<CultureEvent> list = new ArrayList<CultureEvent>();
	/**
	 * One-based page number sent with each request; rows is the page size, so the third pull-up
	 * batch is requested as the strings "3" and "10".
	 */
	private int page = 1;
	private int rows = 10;
	private CircularProgressView progress_view;
	private String type;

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
		tv_menu_centre.setText("活动安排");
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);

		// BOTH enables pull-down and pull-up; the two label calls change only the pull-up footer's
		// text.
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		list_view.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");

		// Null if the starting intent carries no "type" extra; it is passed to the request
		// unchanged.
		type = getIntent().getStringExtra("type");
	}

	private void initData() {
		new AsyncTask<String, Integer, CommonListJson<CultureEvent>>() {
			protected void onPreExecute() {
				super.onPreExecute();
				progress_view.setVisibility(View.VISIBLE);
			};

			protected void onPostExecute(CommonListJson<CultureEvent> result) {
				progress_view.setVisibility(View.GONE);
				// Ends the refresh animation for every outcome, failure included, so the list can
				// be pulled again.
				list_view.onRefreshComplete();
				if (result != null && result.getSuccess() && result.getRows() != null) {
					// A successful but empty page means there is no more data, and it gets its own
					// toast rather than the failure one.
					if (!result.getRows().isEmpty()) {
						list.addAll(result.getRows());
						setOrNotifyAdapter();
					}else {
						Toast.makeText(CultureEventActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(CultureEventActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			};

			@Override
			protected CommonListJson<CultureEvent> doInBackground(String... params) {

				return NetUtils.CultureEvent(CultureEventActivity.this,params[0],params[1],params[2]);
			}
		}.execute(page+"",rows+"", type);
	}

	/**
	 * Creates the adapter on first use and afterwards only notifies it; because the adapter wraps
	 * this same list, changing list and then calling this is enough to refresh the rows.
	 */
	public void setOrNotifyAdapter() {
		if (adapter == null) {
			adapter = new CultureEventAdapter(this, list);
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
					// The list is cleared and redrawn before the fetch, so old rows vanish at once
					// while page 1 loads again.
					list.clear();
					page=1;
					setOrNotifyAdapter();
					initData();
				} else if (refreshView.isFooterShown()) {
					page++;
					initData();
				}
			}
		});
		
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position counts the header row that the pull-to-refresh list adds, so one is
				// subtracted to index the adapter.
				CultureEvent info = adapter.getItem(position-1);
				Intent intent = new Intent(CultureEventActivity.this, EightStudyDetailActivity.class);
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
