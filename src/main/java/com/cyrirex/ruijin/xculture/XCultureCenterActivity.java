/*
 * Lists movies or shows, one tab at a time, in a pull-to-refresh list with a page size of 10. Each
 * tab has its own list and adapter; showTab says which adapter is attached and which request
 * initData sends. Pulling the header reloads page 1 of the current tab through selectTab, and
 * pulling the footer raises page and appends the next page. Tapping a row opens the movie or show
 * detail screen for that item.
 */
package com.cyrirex.ruijin.xculture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.adapter.XCultureMovieAdapter;
import com.cyrirex.ruijin.adapter.XCultureShowAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TXwhMove;
import com.cyrirex.ruijin.domain.TXwhShow;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的文化券: movies and shows, each paged; a row opens its detail, which leads to booking.
 */
public class XCultureCenterActivity extends Activity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre, tv_movie_tab, tv_show_tab;
	private PullToRefreshListView list_view;
	private CircularProgressView progress_view;
	private List<TXwhMove> movies = new ArrayList<TXwhMove>();
	private List<TXwhShow> shows = new ArrayList<TXwhShow>();
	private XCultureMovieAdapter movieAdapter;
	private XCultureShowAdapter showAdapter;
	/** true while the show tab is selected */
	private boolean showTab;
	/**
	 * Shared by both tabs; selectTab puts it back to 1.
	 */
	private int page = 1;
	private int rows = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xculture_center);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_menu_centre.setText(R.string.cul_ticket);
		tv_movie_tab = (TextView) findViewById(R.id.tv_movie_tab);
		tv_show_tab = (TextView) findViewById(R.id.tv_show_tab);
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		// BOTH allows pulls from the top, which reload, and from the bottom, which fetch the next
		// page.
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		// Only the bottom loading layout gets these labels.
		list_view.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");
		movieAdapter = new XCultureMovieAdapter(this, movies);
		showAdapter = new XCultureShowAdapter(this, shows);
		list_view.getRefreshableView().setAdapter(movieAdapter);
	}

	/**
	 * 加载当前标签的一页
	 */
	private void initData() {
		// Captured now so that an answer arriving after a tab switch is still added to the list it
		// was requested for.
		final boolean forShows = showTab;
		new AsyncTask<String, Integer, CommonListJson<?>>() {
			@Override
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected CommonListJson<?> doInBackground(String... params) {
				if (forShows) {
					return NetUtils.XCultureShow(XCultureCenterActivity.this, params[0], params[1]);
				}
				return NetUtils.XCultureMovice(XCultureCenterActivity.this, params[0], params[1]);
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(CommonListJson<?> result) {
				// Runs on every answer, failed or not, so the spinner and any open pull header or
				// footer always close.
				progress_view.setVisibility(View.GONE);
				list_view.onRefreshComplete();
				if (result == null || !result.getSuccess() || result.getRows() == null) {
					Toast.makeText(XCultureCenterActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				} else if (result.getRows().isEmpty()) {
					// An empty page leaves the list unchanged; page keeps the value it was raised
					// to.
					Toast.makeText(XCultureCenterActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
				} else if (forShows) {
					// The unchecked cast relies on forShows matching the request that produced the
					// rows.
					shows.addAll((List<TXwhShow>) result.getRows());
					showAdapter.notifyDataSetChanged();
				} else {
					movies.addAll((List<TXwhMove>) result.getRows());
					movieAdapter.notifyDataSetChanged();
				}
			}
		}.execute(page + "", rows + "");
	}

	/** Selects a tab and reloads its first page. */
	private void selectTab(boolean shows) {
		showTab = shows;
		tv_movie_tab.setTextColor(shows ? Color.BLACK : Color.RED);
		tv_show_tab.setTextColor(shows ? Color.RED : Color.BLACK);
		// Both lists are emptied, so the tab left behind loads again from page 1 when it is
		// chosen.
		this.movies.clear();
		this.shows.clear();
		MyBasicAdapter<?> adapter = shows ? showAdapter : movieAdapter;
		// The adapter is told of the clear before it is attached, so the list starts empty.
		adapter.notifyDataSetChanged();
		list_view.getRefreshableView().setAdapter(adapter);
		page = 1;
		initData();
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		tv_movie_tab.setOnClickListener(this);
		tv_show_tab.setOnClickListener(this);
		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.isHeaderShown()) {
					// A header pull reselects the current tab, which clears the rows and loads
					// page 1 again.
					selectTab(showTab);
				} else if (refreshView.isFooterShown()) {
					// Footer pull: from page 2 this asks for page 3 and appends it.
					page++;
					initData();
				}
			}
		});
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表头部占一个位置
				Intent intent;
				if (showTab) {
					intent = new Intent(XCultureCenterActivity.this, XCultureShowDetailsActivity.class);
					// Example: the first data row arrives as position 1 and maps to item 0.
					intent.putExtra("show", showAdapter.getItem(position - 1));
				} else {
					intent = new Intent(XCultureCenterActivity.this, XCultureMovieActivity.class);
					intent.putExtra("movie", movieAdapter.getItem(position - 1));
				}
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
		case R.id.tv_movie_tab:
			selectTab(false);
			break;
		case R.id.tv_show_tab:
			selectTab(true);
			break;
		}
	}
}
