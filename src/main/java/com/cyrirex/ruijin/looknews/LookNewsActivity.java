/*
 * Shows a paged news list with pull-down refresh and pull-up load-more, and opens a detail screen
 * when a row is tapped. onCreate binds the views, fires the first fetch for page 0, then attaches
 * the listeners. Each fetch runs NetUtils.getNewsData off the UI thread with the current page
 * index as text. Its result either creates the shared news list and adapter or appends to them.
 * The page field is shared state: pull-down resets it to 0 after clearing the list, pull-up
 * increments it before fetching, and a failed fetch steps it back.
 */
package com.cyrirex.ruijin.looknews;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.NewsBean;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.List;

public class LookNewsActivity extends Activity {
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private PullToRefreshListView list_view;
	private CircularProgressView progress_view;
	private int page = 0;
	/**
	 * Same list object the adapter reads, so changing it and calling notifyDataSetChanged redraws
	 * the rows; null until the first successful load.
	 */
	private List<NewsBean> news;
	private NewsAdapter adapter;
	private ViewPager head_view_pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_news);

		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);

		// 菜单栏按钮样式设置
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("看新闻");
		// 初始化列表
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		head_view_pager = (ViewPager) findViewById(R.id.head_view_pager);

		// 设置PullToRefreshListView参数
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		list_view.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");
	}

	private void getNewsData() {
		new AsyncTask<String, Integer, CommonListJson<NewsBean>>() {
			@Override
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(CommonListJson<NewsBean> result) {
				progress_view.setVisibility(View.GONE);
				if (result != null) {
					if (result.getSuccess()) {
						// Only the first successful result creates the list and adapter. Every
						// later result is appended to that same list, including a page 0 reload
						// after pull-down has cleared it.
						if (adapter == null && news == null) {
							news = result.getRows();
							adapter = new NewsAdapter(news);
							list_view.setAdapter(adapter);
						} else {
							news.addAll(result.getRows());
							adapter.notifyDataSetChanged();
						}
					} else {
						// 获取新闻数据失败
						Toast.makeText(LookNewsActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
						// Undo the footer's increment so the next pull-up asks for the same page
						// again. The index is never lowered below 0 here.
						if (page > 0) {
							page--;
						}
					}
				} else {
					// 获取新闻数据失败
					Toast.makeText(LookNewsActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
					// A null result means the request itself failed; page is rolled back the same
					// way so a retry asks for the same page.
					if (page > 0) {
						page--;
					}
				}

				// Runs on every outcome so the pull indicator always closes, including after the
				// initial load that no pull started.
				list_view.onRefreshComplete();
			}

			@Override
			protected CommonListJson<NewsBean> doInBackground(String... params) {
				// params[0] is the page index as a string, for example "2" after two successful
				// pull-ups from a fresh load.
				return NetUtils.getNewsData(LookNewsActivity.this, params[0]);
			}
		}.execute(page + "");
	}

	private void initData() {
		// 获取网络数据
		getNewsData();
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.isHeaderShown()) {
					// 下拉刷新
					if (news != null) {
						// Clearing first keeps old rows from mixing with page 0, because the
						// response is appended rather than swapped in.
						news.clear();
						adapter.notifyDataSetChanged();
					}
					page = 0;
					getNewsData();
				} else if (refreshView.isFooterShown()) {
					// 加载更多
					page++;
					getNewsData();
				}
			}
		});

		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions here run one ahead of the news list, so position 1 maps to news index
				// 0.
				NewsBean info = news.get(position - 1);
				Intent intent = new Intent(LookNewsActivity.this, NewsDetailActivity.class);
				intent.putExtra("infoId", info.infoID);
				intent.putExtra("headImage", info.headNewsAttachGuid);
				startActivity(intent);
			}
		});
	}

	/**
	 * Holds the list by reference rather than copying it; a null list counts as zero rows.
	 */
	class NewsAdapter extends BaseAdapter {
		List<NewsBean> list;

		public NewsAdapter(List<NewsBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(LookNewsActivity.this, R.layout.item_news, null);
			}
			NewsBean newsBean = list.get(position);
			ViewHolder holder = ViewHolder.getHolder(convertView);

			holder.tv_title.setText(newsBean.title);

			return convertView;
		}
	}

	public static class ViewHolder {
		ImageView iv_icon;
		TextView tv_title;

		private ViewHolder(View convertView) {
			iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		}

		/**
		 * Caches the holder in the view's tag so the findViewById lookups run once per inflated
		 * row instead of on every bind.
		 */
		public static ViewHolder getHolder(View convertView) {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			return holder;
		}
	}
}
