/*
 * Lists study bases in pages of 20, which getStudyData fetches in an AsyncTask and appends to a
 * list shared with the adapter. Any pull refresh resets page to 1, clears the list and fetches
 * again, so page stays 1. Tapping a row opens EightStudyDetailActivity with the row's picture, its
 * name as the title, and its description.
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
import com.cyrirex.ruijin.adapter.EightStudyAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.StudyBean;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 八大基地列表界面
 */
public class EightStudyActivity extends Activity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private PullToRefreshListView list_view;
	/**
	 * Backing list of the adapter; it is cleared on refresh and appended on each successful,
	 * non-empty fetch.
	 */
	private List<StudyBean> list = new ArrayList<StudyBean>();
	private int page = 1;
	/**
	 * Page size sent with every request.
	 */
	private int rows = 20;
	private EightStudyAdapter adapter;
	private Intent intent;
	private CircularProgressView progress_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eight_study);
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
		tv_menu_centre.setText("八大基地");
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
	}

	private void initData() {
		getStudyData();
	}

	private void getStudyData() {
		new AsyncTask<String, Integer, CommonListJson<StudyBean>>() {
			protected void onPreExecute() {
				super.onPreExecute();
				progress_view.setVisibility(View.VISIBLE);
			};

			protected void onPostExecute(CommonListJson<StudyBean> result) {
				progress_view.setVisibility(View.GONE);
				// Stops the refresh indicator whatever the result, so later pulls are accepted.
				list_view.onRefreshComplete();
				if (result != null && result.getSuccess() && result.getRows() != null) {
					// An empty row list is treated as the end of the data, not as a failure.
					if (!result.getRows().isEmpty()) {
						list.addAll(result.getRows());
						setOrNotifyAdapter();	
					}else {
						Toast.makeText(EightStudyActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(EightStudyActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			};

			@Override
			protected CommonListJson<StudyBean> doInBackground(String... params) {
				// page and rows arrive here as strings in params[0] and params[1].
				return NetUtils.EightStudy(EightStudyActivity.this, params[0], params[1]);
			}
		}.execute(page+"", rows+"");
	}

	/**
	 * Builds the adapter around the shared list the first time; after that, a notify is enough,
	 * since the adapter sees list changes directly.
	 */
	public void setOrNotifyAdapter() {
		if (adapter == null) {
			adapter = new EightStudyAdapter(EightStudyActivity.this, list);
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
				// The page is reset and the list emptied and redrawn before the fetch, so stale
				// rows disappear while the new page loads.
				page = 1;
				list.clear();
				setOrNotifyAdapter();
				getStudyData();

			}
		});

		// Set on the inner ListView, whose positions include the header the pull-to-refresh view
		// adds, which is why position - 1 is used.
		list_view.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				StudyBean info = adapter.getItem(position - 1);
				intent = new Intent(EightStudyActivity.this, EightStudyDetailActivity.class);
				intent.putExtra("pic", info.pic);
				// The row's name field goes out as the "title" extra, which the detail screen puts
				// in its title bar.
				intent.putExtra("title", info.name);
				intent.putExtra("content", info.mess);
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
