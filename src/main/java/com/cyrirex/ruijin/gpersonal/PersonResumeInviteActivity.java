/*
 * Lists interview invitations for the current user, fetched page by page from
 * NetUtils.lookResumeInviteList, and opens PersonInviteDetailsActivity with the tapped row.
 * fillData issues one background request for the current page. On the first success it builds a
 * MyInviteListAdapter; later successes are appended, and when page is 1 the adapter is emptied
 * first. Pull-to-refresh sets page to 1, while reaching the last row while idle raises it if rows
 * remain. The methods coordinate through page, isLoading, addressTotal and adapter, and
 * setListener needs the views that initView looks up.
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
import com.cyrirex.ruijin.adapter.MyInviteListAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TJob;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;
import com.cyrirex.ruijin.view.XListView.IXListViewListener;

import java.util.Date;

/**
 * 面试邀请
 * 
 * 
 */
public class PersonResumeInviteActivity extends BasicActivity implements
		OnClickListener, OnScrollListener, IXListViewListener {

	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private ImageView iv_menu_right;
	private Intent intent;
	private XListView xv_my_xListView;
	private MyInviteListAdapter adapter;
	/**
	 * True from onPreExecute until the result is handled; it stops the scroll listener from
	 * queuing another page during a request.
	 */
	private boolean isLoading;// 判断是否加载更多
	/**
	 * Page number sent with the request: it starts at 1, grows with each bottom scroll, returns to
	 * 1 on refresh, and steps back when a later page returns null.
	 */
	private int page = 1;// 加载分页
	private String pageSize;// 每页显示数目
	/**
	 * Server-reported row total from the latest successful page, used to tell when every row is
	 * loaded.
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

		// 初始化iv_menu_left控件
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		// iv_menu_right控件设置不可见
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_resumemessage_invite));
		tv_menu_centre.setTextColor(0xFF292929);
		// Alpha 00 makes the title bar background fully transparent; the title text is opaque dark
		// grey.
		rl_menu_all.setBackgroundColor(0x00FFFFFF);

		// The page size is stored as text and forwarded unchanged as the third request argument.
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
				// The clicked position is one ahead of the adapter row, so position - 1 picks the
				// matching TJob.
				intent = new Intent(PersonResumeInviteActivity.this,
						PersonInviteDetailsActivity.class);
				// The whole list item is passed, not an id.
				intent.putExtra("invite", adapter.getItem(position - 1));
				startActivity(intent);
			}
		});

	}

	@Override
	protected void fillData() {
		// The user id, page and page size are passed as strings when the task starts, so the
		// request uses the page value of that moment.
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
					// A MyInviteListAdapter is made only on the first successful response; later
					// successes reuse it. Unsuccessful responses leave the rows and page as they
					// are.
					if (adapter == null && result.getSuccess()) {
						adapter = new MyInviteListAdapter(
								PersonResumeInviteActivity.this, result.getRows());
						xv_my_xListView.setAdapter(adapter);
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						if (page == 1) // a refresh: its first page replaces the rows
							adapter.clearData();
						// The total is refreshed from every page so that the end-of-list check
						// uses the latest server count.
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					// The refresh indicator is stopped for every non-null response, successful or
					// not.
					xv_my_xListView.stopRefresh();
					xv_my_xListView.setRefreshTime(new Date().toLocaleString());
				} else {
					showToast(R.string.net_faild);
					xv_my_xListView.stopRefresh();
					// Example: a null result for page 4 sets page to 3, so the next bottom scroll
					// requests page 4 again.
					if (page > 1) // 加载失败的页下次重新请求
						page--;
				}
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TJob> doInBackground(String... params) {
				// Runs on a worker thread, with the arguments in execute order: user id, page,
				// page size.
				return NetUtils.lookResumeInviteList(
						PersonResumeInviteActivity.this, params[0], params[1],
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
		// The adapter is kept, so the page 1 result empties it and is appended; a failed refresh
		// keeps the list.
		page = 1;
		fillData();

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Nothing loads while a request is pending or before the first page has built the adapter.
		if (!isLoading) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && adapter != null
					&& view.getLastVisiblePosition() == adapter.getCount()) {
				// Example: with 10 rows loaded of a total of 10, a toast says all data is loaded.
				// With 10 of 30, page goes from 1 to 2 and the next page is fetched.
				if (adapter.getCount() == addressTotal) {
					Toast.makeText(PersonResumeInviteActivity.this,
							R.string.data_all_load, Toast.LENGTH_SHORT).show();
				} else {
					page++;
					fillData();
				}
			}
		}
	}
}
