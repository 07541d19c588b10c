/*
 * Lists the user's employment records one page at a time in an XListView, with a circular progress
 * view shown during each load. fillData fetches the page named by the page field. Scrolling to the
 * end raises page and pull-to-refresh resets it to 1, and both then call fillData again. isLoading
 * is set while a request runs so that scrolling cannot start a second one. Tapping a row opens
 * JobDetailsActivity with the tapped ZJob.
 */
package com.cyrirex.ruijin.gpersonal;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.activity.JobDetailsActivity;
import com.cyrirex.ruijin.adapter.MyEmploymentListAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.ZJob;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.Date;

/**
 * 个人政务中心--我的就业
 */
public class PersonEmploymentActivity extends BasicActivity implements View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener {
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private RelativeLayout rl_menu_all;

	private XListView xv_my_xListView;
	private CircularProgressView progress_view;
	private int page = 1;
	private String pageSize;// 每页个数
	private boolean isLoading;// 判断是否加载中
	private int addressTotal;// 服务器总条数

	private Intent intent;
	private MyEmploymentListAdapter adapter;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_mymessagelist);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);

		xv_my_xListView = (XListView) findViewById(R.id.xv_my_xListView);

		// A divider height of 0 removes the lines drawn between rows.
		xv_my_xListView.setDividerHeight(0);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_personal_employment));
		tv_menu_centre.setTextColor(Color.rgb(0x29, 0x29, 0x29));
		rl_menu_all.setBackgroundColor(0x00ffffff);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);

		pageSize = getString(R.string.message_page_size);

		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);

		// 设置滑动监听器
		xv_my_xListView.setOnScrollListener(this);
		xv_my_xListView.setXListViewListener(this);

		xv_my_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> ad, View view, int position, long id) {
				intent = new Intent(PersonEmploymentActivity.this, JobDetailsActivity.class);
				// The whole ZJob item is passed. "job" is sent as "show" alongside it.
				intent.putExtra("joblist", adapter.getItem(position - 1));
				intent.putExtra("job", "show");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void fillData() {
		AsyncTask<String, Integer, CommonListJson<ZJob>> task = new AsyncTask<String, Integer, CommonListJson<ZJob>>() {

			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				// The progress view is shown for every load and hidden again in onPostExecute,
				// whether the load succeeded or failed.
				progress_view.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}

			@Override
			protected CommonListJson<ZJob> doInBackground(String... params) {
				// params arrive as user id, page and page size, in the order fillData passes them
				// to execute.
				return NetUtils.saveGovermentEmployList(PersonEmploymentActivity.this, params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonListJson<ZJob> result) {
				if (result != null) {
					// The first successful page creates the adapter and later pages are appended,
					// including page 1 after a refresh (which empties it first), since the adapter
					// is kept. A response without success leaves the rows and total as they were.
					if (adapter == null && result.getSuccess()) {
						adapter = new MyEmploymentListAdapter(PersonEmploymentActivity.this, result.getRows());
						xv_my_xListView.setAdapter(adapter);
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						if (page == 1) // a refresh: its first page replaces the rows
							adapter.clearData();
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_my_xListView.stopRefresh();
					xv_my_xListView.setRefreshTime(new Date().toLocaleString());
				} else {
					// A null result shows the network-failure toast and ends the refresh spinner,
					// and the existing rows are kept.
					showToast(R.string.net_faild);
					xv_my_xListView.stopRefresh();
				}
				isLoading = false;
				progress_view.setVisibility(View.GONE);
				super.onPostExecute(result);
			}
		};
		task.execute(GloableParams.user.getUserId() + "", page + "", pageSize);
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
		// 刷新
		page = 1;
		// the rows stay until page 1 comes, so a failed refresh keeps the list
		fillData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		if (!isLoading && adapter != null) {
			// 停止滚动且滑到最后一条时，判断是否已全部加载，否则加载下一页
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == adapter.getCount()) {
				// For example, with a total of 25 and pages of 10, the counts 10 and 20 load pages
				// 2 and 3. At 25 only the toast is shown.
				if (adapter.getCount() == addressTotal) {
					Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
				} else {
					// page is raised before fillData, because fillData reads it when it starts the
					// task.
					page++;
					fillData();
				}
			}
		}
	}
}
