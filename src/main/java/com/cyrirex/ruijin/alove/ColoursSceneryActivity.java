/*
 * Shows volunteer-service entries in a pull-to-refresh list that loads in both directions, and
 * opens ColoursDetailActivity for a tapped entry. onCreate runs initView, fillData and setListener
 * in that order. fillData requests a page of 12 rows through NetUtils.getColoursData and shows a
 * progress view while it waits. The first success makes the response's row list the adapter's
 * backing list, and each later page is added to that same list. Pulling down clears the list and
 * reloads from page 1, pulling up asks for the next page, and a failed page above 1 is stepped
 * back.
 */
package com.cyrirex.ruijin.alove;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.ColoursDetailActivity;
import com.cyrirex.ruijin.adapter.ColoursAdapter;
import com.cyrirex.ruijin.domain.Colours;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.List;

public class ColoursSceneryActivity extends Activity implements
		View.OnClickListener {

	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private PullToRefreshListView list_view;
	private CircularProgressView progress_view;
	/**
	 * 1-based page that is raised on pull-up, reset to 1 on pull-down, and stepped back after a
	 * failed page above 1.
	 */
	private int page = 1;
	/**
	 * Fixed row count sent as the second request parameter.
	 */
	private int rows = 12;
	private String pageSize;
	private ColoursAdapter adapter;
	private TSspActive type;
	private String userId, sign;
	/**
	 * Backing list shared with the adapter: it is the first response's row list itself, and later
	 * pages and refreshes change it in place.
	 */
	private List<Colours> colours;
	private int addressTotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_colours_scenery);
		// initView must run before fillData, because onPreExecute shows the progress_view that
		// initView looks up.
		initView();
		fillData();
		setListener();
	}

	protected void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("七彩瑞金志愿服务风景线");
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		pageSize = getString(R.string.alove_size);
		sign = getIntent().getStringExtra("brand");
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		list_view.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");
	}

	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ColoursSceneryActivity.this,ColoursDetailActivity.class);
				// position - 1 accounts for the header row that the pull-to-refresh list places
				// before the data, so data row 0 is at position 1.
				Colours info = colours.get(position - 1);
				intent.putExtra("colours", info);
				startActivity(intent);
			}
		});
		// 上拉加载 下拉刷新
		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 判断下拉刷新还是上拉加载
				// 下拉刷新
				if (refreshView.isHeaderShown()) {
					// The list is cleared in place (the list view is told), so the adapter stays
					// bound to it and the page-1 rows arrive through addAll.
					if (colours != null) {
						colours.clear();
						adapter.notifyDataSetChanged();
					}
					page = 1;
					fillData();
					// 上拉加载
				} else if (refreshView.isFooterShown()) {
					// Pull-up asks for the next page; if that load fails, fillData steps page back
					// so the same page is requested again.
					page++;
					fillData();
				}
			}
		});

	}

	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<Colours>>() {
			@Override
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(CommonListJson<Colours> result) {
				if (result != null) {
					if (result.getSuccess()) {
						if (adapter == null && colours == null) {
							colours = result.getRows();
							adapter = new ColoursAdapter(
									ColoursSceneryActivity.this, colours);
							list_view.setAdapter(adapter);
						} else {
							// Each later page is appended here; after a pull-down this refills the
							// cleared list, starting from page 1.
							colours.addAll(result.getRows());
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(ColoursSceneryActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
						// Example: if page 3 fails, page returns to 2 and the next pull-up
						// requests 3 again; page 1 is never lowered to 0.
						if (page>1) {
							page--;
						}
					}
				} else {
					
					Toast.makeText(ColoursSceneryActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
					if (page>1) {
						page--;
					}
				}
				progress_view.setVisibility(View.GONE);
				// Called on every outcome so the pull header or footer leaves its loading state.
				list_view.onRefreshComplete();
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<Colours> doInBackground(
					String... params) {
				return NetUtils.getColoursData(
						ColoursSceneryActivity.this, params[0], params[1],
						params[2]);
			}
		}.execute(new String[] { page + "", rows + "", "0" });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;

		default:
			break;
		}

	}

}
