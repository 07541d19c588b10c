package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;
import java.util.List;

/**
 * A screen with the title bar (back arrow on the left, nothing on the right) over one XListView
 * that pages: pulling down reloads from the first page, scrolling to the end asks for the next page
 * until the answer's total is shown. Subclasses give the page request, the adapter and the row tap;
 * fillData loads the first page.
 */
public abstract class PagedListActivity<T> extends BasicActivity implements View.OnClickListener,XListView.IXListViewListener,AbsListView.OnScrollListener{

	protected ImageView iv_menu_left;
	protected ImageView iv_menu_right;
	protected TextView tv_menu_centre;
	protected XListView xv_list;
	protected int page = 1;
	protected MyBasicAdapter<T> adapter;
	protected Intent intent;
	private String pagesize;
	private boolean isLoading;
	private int total;

	/**
	 * Fetches one page (off the main thread); key is what listKey() gave when the request started.
	 */
	protected abstract CommonListJson<T> loadPage(String page, String pagesize, Object key);

	protected abstract MyBasicAdapter<T> createAdapter(List<T> rows);

	protected abstract void onRowClick(T row);

	/**
	 * The list in the shared layout activity_ebuildlist.
	 */
	@Override
	protected void initView() {
		initView(R.layout.activity_ebuildlist, R.id.xv_ebuild_list);
	}

	protected void initView(int layout, int list) {
		setContentView(layout);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		xv_list = (XListView) findViewById(list);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		pagesize = getString(R.string.service_size);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		xv_list.setXListViewListener(this);
		xv_list.setOnScrollListener(this);
		xv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onRowClick(adapter.getItem(position - 1));
			}
		});
	}

	@Override
	protected void fillData() {
		loadList();
	}

	/**
	 * What a page request asks for besides page and size (e.g. the chosen category), read when the
	 * request starts; none by default.
	 */
	protected Object listKey() {
		return null;
	}

	/**
	 * Whether an answer asked for under key still belongs on the list; a screen that switches
	 * between lists drops the answers of the one it left.
	 */
	protected boolean isCurrent(Object key) {
		return true;
	}

	/**
	 * Loads the current page and adds its rows to the list.
	 */
	protected void loadList() {
		isLoading = true;
		final Object key = listKey();
		new AsyncTask<String, Integer, CommonListJson<T>>(){

			@Override
			protected void onPostExecute(CommonListJson<T> result) {
				if (!isCurrent(key)) {
					return;
				}
				if (result != null && result.getSuccess()) {
					total = result.getTotal();
					if (adapter == null) {
						adapter = createAdapter(result.getRows());
						xv_list.setAdapter(adapter);
					} else {
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_list.setRefreshTime(new Date().toLocaleString());
				} else {
					showToast(R.string.net_faild);
				}
				xv_list.stopRefresh();
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<T> doInBackground(String... params) {
				return loadPage(params[0], params[1], key);
			}

		}.execute(page + "", pagesize);
	}

	/**
	 * Opens an item's picture and text.
	 */
	protected void showDetails(String title, String pic, String content) {
		intent = new Intent(this, MainPictureDetailsActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("pic", pic);
		intent.putExtra("content", content);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		if (adapter != null) {
			adapter.clearData();
		}
		loadList();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoading && adapter != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == adapter.getCount()) {
			if (adapter.getCount() >= total) {
				Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				page++;
				loadList();
			}
		}
	}
}
