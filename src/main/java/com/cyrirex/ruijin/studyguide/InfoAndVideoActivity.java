/*
 * Shows a paged, pull-to-refresh list of items for the "type" given in the launching intent, and
 * opens a detail screen when one is tapped. onCreate builds the views, starts the first fetch,
 * then wires the listeners. Each fetch calls NetUtils.InfoAndVideo off the main thread with the
 * current page, page size and type, then appends the returned rows to the list that backs the
 * adapter. Pulling down clears that list and starts again at page 1. Pulling up moves to the next
 * page and appends it.
 */
package com.cyrirex.ruijin.studyguide;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.InfoAndVideoAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.InfoAndVideo;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息或微视频 列表
 */
public class InfoAndVideoActivity extends Activity implements OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;

	private PullToRefreshListView list_view;

	/**
	 * The adapter holds this same list. Fetches append to it and pull-down clears it, so the
	 * adapter must be notified after every change.
	 */
	private List<InfoAndVideo> list = new ArrayList<InfoAndVideo>();// 内容
	private InfoAndVideoAdapter adapter;
	/**
	 * Page and page size go to the server as strings, so the first request sends "1" and "10".
	 */
	private int page = 1;
	private int rows = 10;
	/**
	 * Read from the intent extra "type". The summer screen passes "1" and the winter screen passes
	 * "0".
	 */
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
		tv_menu_centre.setText("信息或微视频");

		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		// BOTH turns on pull-down from the header and pull-up from the footer, and onRefresh tells
		// the two apart.
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		list_view.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");
		type = getIntent().getStringExtra("type");
	}

	private void initData() {
		new AsyncTask<String, Integer, CommonListJson<InfoAndVideo>>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<InfoAndVideo> result) {
				// The refresh animation is stopped before the result is checked, so a failed or
				// empty fetch does not leave the spinner running.
				list_view.onRefreshComplete();
				if (result != null && result.getSuccess()
						&& result.getRows() != null) {
					// A successful but empty page means there is nothing more. The rows already
					// shown are kept and only a toast appears.
					if (!result.getRows().isEmpty()) {
						list.addAll(result.getRows());
						setOrNotifyAdapter();
					} else {
						Toast.makeText(InfoAndVideoActivity.this, "没有更多数据了",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(InfoAndVideoActivity.this, "获取数据失败",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected CommonListJson<InfoAndVideo> doInBackground(
					String... params) {
				// The params arrive in the order page, rows, type, as passed to execute below.
				return NetUtils.InfoAndVideo(InfoAndVideoActivity.this, params[0], params[1], params[2]);

			}
		}.execute(new String[] { page + "", rows + "", type });
	}

	/**
	 * On the first call this creates the adapter and attaches it to the inner ListView. Later
	 * calls only notify it, because it already holds this list instance.
	 */
	public void setOrNotifyAdapter() {
		if (adapter == null) {
			adapter = new InfoAndVideoAdapter(InfoAndVideoActivity.this, list);
			list_view.getRefreshableView().setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(InfoAndVideoActivity.this);
		list_view
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (refreshView.isHeaderShown()) { // 下拉刷新则清空原数据
							// The list is cleared and the adapter notified before the refetch, so
							// old rows vanish at once instead of mixing with the new page 1.
							list.clear();
							setOrNotifyAdapter();
							page = 1;
							initData();
						} else if (refreshView.isFooterShown()) {
							// The page number goes up before the fetch, and the new rows are
							// appended below those already shown.
							page = page + 1;
							initData();
						}
					}
				});
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表头部占一个位置
				InfoAndVideo info = adapter.getItem(position - 1);
				// The whole item goes in the "bean" extra, and the detail screen reads it back
				// with getSerializableExtra.
				Intent intent = new Intent(InfoAndVideoActivity.this,
						InfoAndVideoDetailActivity.class);
				intent.putExtra("bean", info);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			// The back arrow is the only view with this activity as click listener, so it is the
			// only case.
			InfoAndVideoActivity.this.finish();
			break;
		}
	}
}
