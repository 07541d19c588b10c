/*
 * Lists the logged-in user's own exposure records in an XListView, using the same
 * NetUtils.convenientlyTake request as the public exposure list but with this user's id and type
 * "1". Pages load in the background: the first successful page creates the adapter, and later ones
 * append to it. An idle scroll on the last row requests the next page until the total is reached.
 * Pull-to-refresh clears the rows and reloads from page 1. A tap opens ProcessedActivity with the
 * record and the marker "2".
 */
package com.cyrirex.ruijin.fragment;

import android.app.ProgressDialog;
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
import com.cyrirex.ruijin.activity.ProcessedActivity;
import com.cyrirex.ruijin.adapter.MyExposeAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TsspExposure;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

public class MyExposeFragment extends Fragment implements
		XListView.IXListViewListener, AbsListView.OnScrollListener {

	private View view;
	private XListView xv_fragment_myexpose;
	private int page = 1;
	private String pagesize;
	/**
	 * Sent as the fourth request value.
	 */
	private String type = "1";
	private MyExposeAdapter adapter;
	private Intent intent;
	private ProgressDialog pd;
	/**
	 * 判断当前是否正在加载,默认false
	 */
	private boolean isLoading;
	/**
	 * 当前曝光台表里总共多少数据
	 */
	private int addressTotal;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_myexpose, container, false);
		init();
		fillData();
		return view;
	}

	/**
	 * 初始化
	 */
	public void init() {
		xv_fragment_myexpose = (XListView) view
				.findViewById(R.id.xv_fragment_myexpose);
		pd = new ProgressDialog(getActivity());
		// Must be set before fillData, because it is the second request value.
		pagesize = getString(R.string.expose_pagesize);

		xv_fragment_myexpose.setOnScrollListener(this);
		xv_fragment_myexpose.setXListViewListener(this);

		// 每一项的点击监听
		xv_fragment_myexpose.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(), ProcessedActivity.class);
				// Adapter indexes are one behind list positions, so a tap on position 1 opens item
				// 0.
				intent.putExtra("expose", adapter.getItem(position - 1));
				// Marks the caller as the user's own list; the public list sends "1".
				intent.putExtra("expose_one", "2");
				startActivity(intent);
			}
		});

	}

	/**
	 * 填充数据的方法
	 */
	public void fillData() {

		AsyncTask<String, Integer, CommonListJson<TsspExposure>> task = new AsyncTask<String, Integer, CommonListJson<TsspExposure>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
				super.onPreExecute();
			}

			@Override
			protected CommonListJson<TsspExposure> doInBackground(
					String... params) {
				return NetUtils.convenientlyTake(getActivity(), params[0],
						params[1], params[2], params[3], params[4]);
			}

			protected void onPostExecute(CommonListJson<TsspExposure> result) {
				// Unlike the public list, a response with null rows also takes the failure toast
				// branch, so it never reaches the adapter.
				if (result != null && result.getRows() != null) {
					if (adapter == null && result.getSuccess() == true) {

						adapter = new MyExposeAdapter(getActivity(),
								result.getRows());
						xv_fragment_myexpose.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess() == true) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_fragment_myexpose.stopRefresh();
					xv_fragment_myexpose.setRefreshTime(new Date()
							.toLocaleString());
				} else {
					Toast.makeText(getActivity(), "连接服务器失败,请检查网络是否正常",
							Toast.LENGTH_LONG).show();
				}

				// Cleared on every path, so that the next idle scroll can request more.
				isLoading = false;
				super.onPostExecute(result);
			}

		};

		// Five values: page, page size, the current user's id, type and a fixed "0".
		task.execute(new String[] { page + "", pagesize,
				GloableParams.user.getUserId(), type, "0" });
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {// 状态停止并且没有正在加载
			// Equal to the count means the last adapter row is shown, given the one-position
			// offset.
			if (adapter != null && view.getLastVisiblePosition() == adapter.getCount()) {
				// For example, 30 rows against a total of 30 only shows the toast, while 20
				// against 30 loads the next page.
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
			// Emptied rather than replaced, so page 1 is appended into the existing adapter.
			adapter.clearData();
		}
		fillData();
	}

}
