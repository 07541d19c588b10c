/*
 * Shows the logged-in user's activities page by page in an XListView, fetched with
 * NetUtils.allActivityTake in an AsyncTask. The first successful page creates the adapter, and
 * later pages are appended. Stopping a scroll on the last row loads the next page until the row
 * count equals the server total. Pull-to-refresh clears the rows and reloads page 1. There is no
 * progress dialog; isLoading alone blocks overlapping fetches started from the scroll listener.
 */
package com.cyrirex.ruijin.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.ActivitiesDetailActivity;
import com.cyrirex.ruijin.adapter.ActivityAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

public class MyActivitiesFragment extends Fragment implements
		XListView.IXListViewListener, AbsListView.OnScrollListener {

	private View view;
	private XListView xv_fragment_myactivities;
	private int page = 1;
	private String pagesize;
	/**
	 * Sent as the fourth request value.
	 */
	private String type = "1";
	/**
	 * 判断当前是否正在加载,默认false
	 */
	private boolean isLoading;
	/**
	 * 当前总共多少数据
	 */
	private int addressTotal;
	private ActivityAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_myactivities, container, false);
		// Read before fillData runs, because the first request sends it.
		pagesize = getString(R.string.expose_pagesize);
		init();
		fillData();
		return view;
	}

	public void init() {
		xv_fragment_myactivities = (XListView) view
				.findViewById(R.id.xv_fragment_myactivities);
		xv_fragment_myactivities.setOnScrollListener(this);
		xv_fragment_myactivities.setXListViewListener(this);

		xv_fragment_myactivities.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						ActivitiesDetailActivity.class);
				// Subtracts one because list positions lead adapter indexes by one in this
				// XListView.
				intent.putExtra("activitys", adapter.getItem(position - 1));
				startActivity(intent);
			}
		});
	}

	public void fillData() {

		AsyncTask<String, Integer, CommonListJson<TSspActive>> task = new AsyncTask<String, Integer, CommonListJson<TSspActive>>() {

			@Override
			protected void onPreExecute() {
				isLoading = true;
				super.onPreExecute();
			}

			@Override
			protected CommonListJson<TSspActive> doInBackground(
					String... params) {
				return NetUtils.allActivityTake(getActivity(), params[0],
						params[1], params[2], params[3], params[4]);
			}

			protected void onPostExecute(CommonListJson<TSspActive> result) {
				if (result != null) {

					// A non-null result without success changes no rows, but it still ends the
					// pull-to-refresh below.
					if (adapter == null && result.getSuccess() == true) {
						adapter = new ActivityAdapter(getActivity(),
								result.getRows());
						xv_fragment_myactivities.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess() == true) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}

					xv_fragment_myactivities.stopRefresh();
					xv_fragment_myactivities.setRefreshTime(new Date()
							.toLocaleString());

				} else {
					Toast.makeText(getActivity(), "连接服务器失败，请检查网络",
							Toast.LENGTH_LONG).show();
				}

				// Reset whatever the result, so the scroll listener can fetch again.
				isLoading = false;
				super.onPostExecute(result);
			}

		};

		// Five values: page, page size, the current user's id, type and a fixed "0";
		// GloableParams.user must be set before this runs.
		task.execute(new String[] { page + "", pagesize,
				GloableParams.user.getUserId() + "", type, "0" });

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {// 状态停止并且没有正在加载
			// The last adapter row is on screen when this equals the count, because of the
			// one-position offset.
			if (adapter != null && view.getLastVisiblePosition() == adapter.getCount()) {
				// For example, 20 rows loaded out of 20 only shows the toast, while 10 out of 20
				// fetches page 2.
				if (adapter.getCount() == addressTotal) {
					Toast.makeText(getActivity(), R.string.data_all_load,
							Toast.LENGTH_SHORT).show();
				} else {
					page++;
					fillData();
				}
			}
		}

	}

	@Override
	public void onRefresh() {
		page = 1;
		if (adapter != null && adapter.getCount() > 0) {
			// The adapter stays attached, so the reloaded page 1 is appended through the
			// existing-adapter branch.
			adapter.clearData();
		}
		fillData();
	}

}
