/*
 * Lists jobs fetched for the current user by NetUtils.lookResumneApply, one page at a time, and
 * opens PersonJobDetails for a tapped row. fillData runs one background request for the page held
 * in page. Its result either creates the adapter on the first success or is appended to the
 * existing adapter, which is emptied first when page is 1. onRefresh resets page to 1, and
 * onScrollStateChanged raises page when the last row is shown and fewer rows than the server total
 * are loaded. These paths share page, isLoading, addressTotal and adapter, and setListener relies
 * on the views that initView finds.
 */
package com.cyrirex.ruijin.gpersonal;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.adapter.MyPositionListAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TJob;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;
import com.cyrirex.ruijin.view.XListView.IXListViewListener;

import java.util.Date;

/**
 * 选择的简历 职位列表
 *
 */
public class PersonResumeApplyActivity extends BasicActivity implements
		OnClickListener, OnScrollListener, IXListViewListener {

	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private ImageView iv_menu_right;
	private Intent intent;
	private XListView xv_my_xListView;
	private MyPositionListAdapter adapter;
	/**
	 * Set in onPreExecute and cleared after each result, so a scroll to the bottom cannot start a
	 * second page request while one is pending; onRefresh does not check it.
	 */
	private boolean isLoading;// 判断是否加载更多
	/**
	 * One-based page number sent with every request: raised by a scroll, reset to 1 by a refresh,
	 * and lowered again when a later page fails.
	 */
	private int page = 1;// 加载分页
	private String pageSize;// 每页显示数目
	/**
	 * Row total reported by the last successful response; onScrollStateChanged compares it with
	 * the adapter's count to decide whether more pages exist.
	 */
	private int addressTotal;// 加载地址total

	@Override
	protected void initView() {
		setContentView(R.layout.activity_mymessagelist);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		xv_my_xListView = (XListView) findViewById(R.id.xv_my_xListView);
		xv_my_xListView.setDividerHeight(0);

		// 初始化iv_menu_left控件
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		// iv_menu_right控件设置不可见
		iv_menu_right.setVisibility(View.GONE);
		// The title colour is opaque dark grey (alpha FF), while the bar background has alpha 00
		// and so is fully transparent.
		tv_menu_centre.setText(getString(R.string.tv_resumemessage_position));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0x00FFFFFF);

		// Kept as text because the request takes every argument as a String.
		pageSize = getString(R.string.message_page_size);
		addActivity(this);

	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		xv_my_xListView.setOnScrollListener(this);
		xv_my_xListView.setXListViewListener(this);
		xv_my_xListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				intent = new Intent(PersonResumeApplyActivity.this,
						PersonJobDetails.class);
				// List positions run one ahead of adapter rows, so position 1 opens row 0; the job
				// id is turned into a String by concatenation.
				intent.putExtra("jobdetails", adapter.getItem(position - 1).getjId()
						+ "");
				startActivity(intent);
			}
		});

	}

	@Override
	protected void fillData() {
		// The execute arguments are the user id, page and pageSize, all as strings, so the page
		// number is fixed when the task starts. Later changes to page do not affect it.
		new AsyncTask<String, Integer, CommonListJson<TJob>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TJob> result) {
				if (result != null) {
					// Only the first successful response creates the adapter. A response that
					// reports no success changes no rows in either branch, and page is not rolled
					// back.
					if (adapter == null && result.getSuccess()) {
						adapter = new MyPositionListAdapter(
								PersonResumeApplyActivity.this, result.getRows());
						xv_my_xListView.setAdapter(adapter);
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						if (page == 1) // a refresh: its first page replaces the rows
							adapter.clearData();
						// The total is re-read on every page, so a server-side count change is
						// picked up by the next end-of-list check.
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					// Any non-null response ends the pull-to-refresh indicator, whether or not it
					// reported success.
					xv_my_xListView.stopRefresh();
					xv_my_xListView.setRefreshTime(new Date().toLocaleString());
				} else {
					showToast(R.string.net_faild);
					xv_my_xListView.stopRefresh();
					// Example: if page 3 returns null, page drops back to 2, so the next scroll to
					// the bottom asks for page 3 again. A failed page 1 is left at 1.
					if (page > 1) // 加载失败的页下次重新请求
						page--;
				}
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TJob> doInBackground(String... params) {
				// Runs off the UI thread; params follow the execute order: user id, page, page
				// size.
				return NetUtils.lookResumneApply(
						PersonResumeApplyActivity.this, params[0], params[1],
						params[2]);
			}
		}.execute(GloableParams.user.getUserId() + "", page + "", pageSize);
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

	@Override
	public void onRefresh() {
		// The adapter still exists, so page 1 takes the append branch, which empties it first; a
		// failed refresh keeps the list.
		page = 1;
		fillData();

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A bottom scroll is ignored while a request is in flight and before the first page has
		// created the adapter.
		if (!isLoading) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && adapter != null
					&& view.getLastVisiblePosition() == adapter.getCount()) {
				// Example: with a total of 25 and 20 loaded rows, resting on the last row raises
				// page from 2 to 3 and fetches it. Once the count reaches 25, only the all-loaded
				// toast is shown.
				if (adapter.getCount() == addressTotal) {
					Toast.makeText(PersonResumeApplyActivity.this,
							R.string.data_all_load, Toast.LENGTH_SHORT).show();
				} else {
					page++;
					fillData();
				}
			}
		}
	}
}
