/*
 * Shows a pull-to-refresh list of activities fetched page by page from the network, and opens a
 * details screen for a tapped row. fillData requests the current page with the page-size resource,
 * the user id and two fixed "0" values; the first successful result creates the adapter, and later
 * ones append to it. onScrollStateChanged loads the next page when the list comes to rest on its
 * last row and fewer rows than the server total are held. onRefresh goes back to page 1 and
 * empties the adapter before reloading. isLoading stops scroll-triggered loads from overlapping.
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

public class ActivitiesFragment extends Fragment implements XListView.IXListViewListener,AbsListView.OnScrollListener {

	private View view;
	private XListView xv_fragment_activities;
	private int page = 1;
	private String type = "0";
	private ActivityAdapter adapter;
	/** 此条数据总量 */
	private int addressTotal;

	/** 是否已加载 */
	private boolean isLoading;
	private String userId;
	private String pagesize;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_activity, container, false);
		init();
		fillData();
		return view;
	}
	
	public void init() {
		// Without a logged-in user, requests use user id "0".
		if (GloableParams.user == null) {
			userId = "0";
		} else {
			userId = GloableParams.user.getUserId();
		}
		pagesize = getString(R.string.expose_pagesize);
		
		xv_fragment_activities = (XListView) view.findViewById(R.id.xv_fragment_activities);
		xv_fragment_activities.setOnScrollListener(this);
		xv_fragment_activities.setXListViewListener(this);
		xv_fragment_activities.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ActivitiesDetailActivity.class);
				// List positions are one ahead of adapter rows, so position 1 maps to adapter item
				// 0.
				intent.putExtra("activitys", adapter.getItem(position-1));
				startActivity(intent);
			}
		});
	}
	
	public void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TSspActive>>() {

			@Override
			protected void onPreExecute() {
				isLoading = true;
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TSspActive> result) {
				if (result != null) {
					// After onRefresh the adapter is emptied but kept, so the reload takes the
					// append branch and refills it.
					if (adapter == null && result.getSuccess()) {
						adapter = new ActivityAdapter(getActivity(), result.getRows());
						xv_fragment_activities.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_fragment_activities.stopRefresh();
					// Updates the list's last-refreshed label with the local time of this
					// successful load.
					xv_fragment_activities.setRefreshTime(new Date().toLocaleString());
				} else {
					// A failure while showing the toast is swallowed, so stopRefresh and the
					// isLoading reset still run.
					try {
						Toast.makeText(getActivity(), R.string.net_faild, Toast.LENGTH_LONG).show();
					} catch (Exception e) {
					}
					xv_fragment_activities.stopRefresh();
				}
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TSspActive> doInBackground(String... params) {
				// Arguments in execute's order: page, pagesize, userId, type, and a fixed "0".
				return NetUtils.allActivityTake(getActivity(), params[0], params[1], params[2], params[3], params[4]);
			}
		}.execute(page + "", pagesize,userId,type,"0");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when no load is running and the list has come to rest with the last visible
		// position equal to the row count; for example, 10 rows loaded and position 10 visible.
		if (!isLoading && adapter != null && scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == adapter.getCount()) {
			// Equal counts mean every row the server reported is already held, so no further page
			// is requested.
			if (adapter.getCount() == addressTotal) {
				Toast.makeText(getActivity(), R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				page++;
				fillData();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Resets the page before clearing, so the fillData below requests page 1 again.
		page = 1;
		if (adapter != null && adapter.getCount() > 0) {
			adapter.clearData();
		}
		fillData();
	}

}
