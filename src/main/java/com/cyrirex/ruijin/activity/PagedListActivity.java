package com.cyrirex.ruijin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
 * 用户的分页列表（白色标题栏）：下拉刷新，滑到底加载下一页，点击、长按一行由子类处理，
 * 长按可确认后删除
 */
public abstract class PagedListActivity<T> extends WhiteTitleActivity implements AbsListView.OnScrollListener, XListView.IXListViewListener {
	private XListView xListView;
	protected MyBasicAdapter<T> adapter;

	private int page = 1;
	private String pageSize;
	private boolean isLoading;
	private int total;

	/**
	 * 设置布局、标题栏、列表和每页条数
	 */
	protected void initList(int layout, int title, int listId, int pageSizeId) {
		initTitle(layout, title);
		xListView = (XListView) findViewById(listId);
		pageSize = getString(pageSizeId);
	}

	/**
	 * 取一页（在后台线程）
	 */
	protected abstract CommonListJson<T> loadPage(String userId, String page, String rows);

	protected abstract MyBasicAdapter<T> newAdapter(List<T> rows);

	protected abstract void onRowClick(T row);

	/**
	 * 长按一行；返回 true 表示已处理
	 */
	protected boolean onRowLongClick(T row) {
		return false;
	}

	/**
	 * 删除一行（在后台线程），confirmDelete 调用
	 */
	protected CommonJson deleteRow(String userId, T row) {
		throw new UnsupportedOperationException();
	}

	protected String userId() {
		return GloableParams.user.getUserId();
	}

	@Override
	protected void setListener() {
		xListView.setOnScrollListener(this);
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onRowClick(adapter.getItem(position - 1));
			}
		});
		xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return onRowLongClick(adapter.getItem(position - 1));
			}
		});
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<T>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
			}

			@Override
			protected CommonListJson<T> doInBackground(String... params) {
				return loadPage(params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonListJson<T> result) {
				if (result == null) {
					showToast(R.string.net_faild);
				} else if (!result.getSuccess()) {
					showToast(result.getMessage());
				} else {
					total = result.getTotal();
					if (adapter == null) {
						adapter = newAdapter(result.getRows());
						xListView.setAdapter(adapter);
					} else {
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				}
				xListView.stopRefresh();
				xListView.setRefreshTime(new Date().toLocaleString());
				isLoading = false;
			}
		}.execute(userId(), page + "", pageSize);
	}

	/**
	 * 确认后删除一行，服务器同意后从列表中去掉
	 */
	protected void confirmDelete(final T row) {
		new AlertDialog.Builder(this).setMessage(R.string.personal_delete)
				.setPositiveButton(R.string.personal_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new AsyncTask<String, Integer, CommonJson>() {
							@Override
							protected CommonJson doInBackground(String... params) {
								return deleteRow(params[0], row);
							}

							@Override
							protected void onPostExecute(CommonJson result) {
								if (result == null) {
									showToast(R.string.net_faild);
								} else if (result.getSuccess()) {
									adapter.getData().remove(row);
									adapter.notifyDataSetChanged();
									total--;
								} else {
									showToast(result.getMessage());
								}
							}
						}.execute(userId());
					}
				}).setNegativeButton(R.string.personal_cancel, null).show();
	}

	@Override
	public void onRefresh() {
		page = 1;
		if (adapter != null) {
			adapter.clearData();
			adapter.notifyDataSetChanged();
		}
		fillData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		if (!isLoading && adapter != null && scrollState == SCROLL_STATE_IDLE
				&& listView.getLastVisiblePosition() == adapter.getCount()) {
			if (adapter.getCount() >= total) {
				Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				page++;
				fillData();
			}
		}
	}
}
