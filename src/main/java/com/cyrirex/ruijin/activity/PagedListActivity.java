/*
 * Base for paged list screens. A subclass's initView calls initList, then setListener wires
 * pull-to-refresh, scrolling and row taps, and fillData starts loadList. loadList runs loadPage in
 * an AsyncTask with the current page and page-size strings. The first successful answer creates
 * the adapter, and later answers append to it. onRefresh resets to page 1 and empties the rows.
 * Scrolling to the end advances the page until the row count reaches the server's total. isLoading
 * keeps the scroll handler from starting a second request while one is still out.
 */
package com.cyrirex.ruijin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;
import java.util.List;

/**
 * A screen with the title bar over one XListView that pages: pulling down reloads from the first
 * page, scrolling to the end asks for the next page until the answer's total is shown. Subclasses
 * call initList and set their title, and give the page request, the adapter and the row tap; a long
 * press is theirs to handle (confirmDelete asks and removes the row). fillData loads the first page.
 */
public abstract class PagedListActivity<T> extends TitleActivity implements XListView.IXListViewListener,AbsListView.OnScrollListener{

	protected XListView xv_list;
	/**
	 * 1-based page number, sent as a string with the next request; onRefresh resets it and the
	 * end-of-list scroll increments it.
	 */
	protected int page = 1;
	/**
	 * Null until the first successful page, then created once by createAdapter and reused for
	 * every later page.
	 */
	protected MyBasicAdapter<T> adapter;
	/**
	 * Holds the intent built by the last showDetails call.
	 */
	protected Intent intent;
	/**
	 * Whether a refused page shows the server's message (the personal lists) instead of net_faild.
	 */
	protected boolean serverMessage;
	/**
	 * Read by initList from a string resource and sent unchanged with every request.
	 */
	private String pagesize;
	/**
	 * True from the start of loadList until its answer has been handled, whether the request
	 * succeeded or failed.
	 */
	private boolean isLoading;
	/**
	 * The server's row count, compared with adapter.getCount() to decide whether another page
	 * exists; confirmDelete lowers it by one per deleted row.
	 */
	private int total;

	/**
	 * Fetches one page (off the main thread); key is what listKey() gave when the request started.
	 */
	protected abstract CommonListJson<T> loadPage(String page, String pagesize, Object key);

	protected abstract MyBasicAdapter<T> createAdapter(List<T> rows);

	protected abstract void onRowClick(T row);

	/**
	 * A long press on a row; true when handled. Not handled by default.
	 */
	protected boolean onRowLongClick(T row) {
		return false;
	}

	/**
	 * Deletes a row (off the main thread) once confirmDelete has been confirmed.
	 */
	protected CommonJson deleteRow(T row) {
		// Any subclass that calls confirmDelete must override this, because the default throws.
		throw new UnsupportedOperationException();
	}

	/**
	 * Sets the layout with its title bar, the list and the page size (a string resource).
	 */
	protected void initList(int layout, int list, int pagesizeId) {
		initTitle(layout);
		xv_list = (XListView) findViewById(list);
		pagesize = getString(pagesizeId);
	}

	protected String userId() {
		// Assumes a logged-in user; a subclass that can run without one overrides this.
		return GloableParams.user.getUserId();
	}

	@Override
	protected void setListener() {
		xv_list.setXListViewListener(this);
		xv_list.setOnScrollListener(this);
		xv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list position is shifted down by one before indexing the adapter, so list
				// position 1 is data row 0.
				onRowClick(adapter.getItem(position - 1));
			}
		});
		xv_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return onRowLongClick(adapter.getItem(position - 1));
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
		// The key is read on the main thread when the request starts, so isCurrent can later tell
		// whether the answer belongs to a list the screen has since left.
		final Object key = listKey();
		new AsyncTask<String, Integer, CommonListJson<T>>(){

			@Override
			protected void onPostExecute(CommonListJson<T> result) {
				// A stale answer is dropped before it touches the adapter or the toasts.
				if (!isCurrent(key)) {
					return;
				}
				if (result != null && result.getSuccess()) {
					total = result.getTotal();
					// After onRefresh the adapter already exists and clearData has emptied it, so
					// the new first page is appended into it rather than replacing it.
					if (adapter == null) {
						adapter = createAdapter(result.getRows());
						xv_list.setAdapter(adapter);
					} else {
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_list.setRefreshTime(new Date().toLocaleString());
				} else if (result != null && serverMessage) {
					showToast(result.getMessage());
				} else {
					showToast(R.string.net_faild);
				}
				// These two steps run on every path, so the pull spinner stops and scrolling may
				// load again.
				xv_list.stopRefresh();
				isLoading = false;
			}

			@Override
			protected CommonListJson<T> doInBackground(String... params) {
				return loadPage(params[0], params[1], key);
			}

		}.execute(page + "", pagesize);
	}

	/**
	 * Asks before deleting a row; once the server agrees the row leaves the list.
	 */
	protected void confirmDelete(final T row) {
		new AlertDialog.Builder(this).setMessage(R.string.personal_delete)
				.setPositiveButton(R.string.personal_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new AsyncTask<String, Integer, CommonJson>() {
							@Override
							protected CommonJson doInBackground(String... params) {
								return deleteRow(row);
							}

							@Override
							protected void onPostExecute(CommonJson result) {
								if (result == null) {
									showToast(R.string.net_faild);
								} else if (result.getSuccess()) {
									// The row leaves the adapter's data in place. Example: with
									// total 20 and 20 rows shown, one delete gives 19 of 19, so
									// the next end-of-list scroll reports all data loaded instead
									// of requesting more.
									adapter.getData().remove(row);
									adapter.notifyDataSetChanged();
									total--;
								} else {
									showToast(result.getMessage());
								}
							}
						}.execute();
					}
				}).setNegativeButton(R.string.personal_cancel, null).show();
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
	public void onRefresh() {
		// Page 1 and empty rows together make the coming answer the whole list instead of an
		// addition to it.
		page = 1;
		if (adapter != null) {
			adapter.clearData();
			adapter.notifyDataSetChanged();
		}
		loadList();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when scrolling stops with the last visible position equal to the row count,
		// which with the one-position shift means the last row is visible.
		if (!isLoading && adapter != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == adapter.getCount()) {
			// Example with a page size of 10 and a total of 25: 10 rows request page 2, 20 rows
			// request page 3, and at 25 rows only the all-loaded toast appears.
			if (adapter.getCount() >= total) {
				Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				page++;
				loadList();
			}
		}
	}
}
