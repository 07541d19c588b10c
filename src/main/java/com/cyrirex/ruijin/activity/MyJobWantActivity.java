package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.MyJobWantAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.ZJob;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * 求职意向: the job list; a row opens its details, where it can be collected, shared and applied for.
 */
public class MyJobWantActivity extends BasicActivity implements View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener {
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private RelativeLayout rl_menu_all;
	private XListView xv_myjobwant_list;
	private MyJobWantAdapter adapter;
	private int page = 1;
	private String pageSize;
	private boolean isLoading;
	private int jobTotal;
	private Intent intent;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_myjobwant);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		xv_myjobwant_list = (XListView) findViewById(R.id.xv_myjobwant_list);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.gov_job_wanted));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		pageSize = getString(R.string.goverment_size);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		xv_myjobwant_list.setOnScrollListener(this);
		xv_myjobwant_list.setXListViewListener(this);
		xv_myjobwant_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(MyJobWantActivity.this, JobDetailsActivity.class);
				intent.putExtra("joblist", adapter.getItem(position - 1));
				intent.putExtra("job", "add");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<ZJob>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
				super.onPreExecute();
			}

			@Override
			protected CommonListJson<ZJob> doInBackground(String... params) {
				return NetUtils.getMyJobList(MyJobWantActivity.this, params[0], params[1], params[2], params[3]);
			}

			@Override
			protected void onPostExecute(CommonListJson<ZJob> result) {
				if (result != null) {
					if (adapter == null && result.getSuccess()) {
						adapter = new MyJobWantAdapter(MyJobWantActivity.this, result.getRows());
						xv_myjobwant_list.setAdapter(adapter);
						jobTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						jobTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					if (!result.getSuccess()) {
						showToast(result.getMessage());
					}
					xv_myjobwant_list.stopRefresh();
					xv_myjobwant_list.setRefreshTime(new Date().toLocaleString());
				} else {
					showToast(R.string.net_faild);
				}
				isLoading = false;
				super.onPostExecute(result);
			}
		}.execute(page + "", pageSize, "0", GloableParams.user == null ? "" : GloableParams.user.getUserId());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_menu_left) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		if (adapter != null) {
			adapter.clearData();
		}
		fillData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoading && adapter != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == adapter.getCount()) {
			if (adapter.getCount() == jobTotal) {
				Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				page++;
				fillData();
			}
		}
	}
}
