/*
 * Shows a paged list of wishes in a fragment, either everyone's wishes or the signed-in user's
 * own, chosen by the "love" extra on the hosting activity's intent. initView picks the user id and
 * a mode number kept in a TSspActive. loadData runs an AsyncTask that fetches one page through
 * NetUtils and then either creates the adapter or appends to it. The scroll and pull-to-refresh
 * callbacks move the shared page counter and call loadData again. isLoading is set in onPreExecute
 * and cleared in onPostExecute, and it stops scrolling from starting a second load while one is
 * running.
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
import com.cyrirex.ruijin.adapter.ALoveClaimAdapter;
import com.cyrirex.ruijin.alove.ALoveWishDetailsActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlWish;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * 许愿 Fragment
 */
public class aLoveWishFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener
{
	private View view;
	private Intent intent;
	private TSspActive type;
	private ProgressDialog pd;
	private boolean isLoading;
	private String pageSize;
	private XListView xv_alove_wish;
	private ALoveClaimAdapter adapter;
	private int page = 1;
	private int addressTotal;
	private String sign;
	private String userId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// initView must run before initData, because loadData reads pd, pageSize and userId, which
		// initView sets.
		view = View.inflate(getActivity(), R.layout.fragment_alove, null);

		initView();
		initData();
		initListener();
		return view;
	}

	private void initView()
	{
		pd = new ProgressDialog(getActivity());
		xv_alove_wish = (XListView) view.findViewById(R.id.xv_alove_wish);
		pageSize = getString(R.string.alove_size);
		// If the extra is neither "wish" nor "mywish", neither branch runs and userId stays null.
		sign = getActivity().getIntent().getStringExtra("love");
		type = new TSspActive();
		if ("wish".equals(sign))
		{
			// "wish" mode asks the server with user id "0". The mode number set next goes to the
			// adapter and to the details screen as "stats".
			userId = "0";
			type.setSeeCount(1);
		}
		else if ("mywish".equals(sign))
		{
			// "mywish" mode needs GloableParams.user to be set before this fragment is created.
			userId = GloableParams.user.getUserId();
			type.setSeeCount(2);
		}
	}

	private void initData()
	{
		loadData();
	}

	/**
	 * 加载数据
	 */
	private void loadData()
	{
		AsyncTask<String, Integer, CommonListJson<TAxlWish>> task = new AsyncTask<String, Integer, CommonListJson<TAxlWish>>()
		{

			@Override
			protected void onPreExecute()
			{
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
				pd.setCancelable(false);
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlWish> result)
			{
				if (result != null)
				{
					// The first successful page creates the adapter and gives it type, so rows are
					// drawn for the current mode.
					if (adapter == null && result.getSuccess())
					{
						adapter = new ALoveClaimAdapter(getActivity(), result.getRows(), type);
						xv_alove_wish.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					}
					else if (adapter != null && result.getSuccess())
					{
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_alove_wish.stopRefresh();
					xv_alove_wish.setRefreshTime(new Date().toLocaleString());
				}
				else
				{
					Toast.makeText(getActivity(), "连接服务器失败", Toast.LENGTH_SHORT).show();
				}
				// isLoading is cleared on both success and failure, so the next scroll to the end
				// can load again.
				isLoading = false;
				pd.dismiss();

				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlWish> doInBackground(String... params)
			{
				return NetUtils.aLoveMyWant(aLoveWishFragment.this.getActivity(), params[0], params[1], params[2], params[3]);
			}
		};

		// Arguments are sent in the order page, page size, the mode's user id, then "0". doInBackground
		// passes them to NetUtils in that order.
		task.execute(page + "", pageSize, userId, "0");
	}

	private void initListener()
	{
		// 设置滑动监听器
		xv_alove_wish.setOnScrollListener(this);
		xv_alove_wish.setXListViewListener(this);

		xv_alove_wish.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				intent = new Intent(getActivity(), ALoveWishDetailsActivity.class);
				// position counts one row ahead of the adapter index, so list position 1 maps to
				// adapter item 0.
				intent.putExtra("wishdetails", adapter.getItem(position - 1));
				intent.putExtra("stats", type.getSeeCount() + "");
				startActivity(intent);
			}

		});
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState)
	{
		if (!isLoading && adapter != null)
		{
			// 停止滚动且滑到最后一条时，判断是否已全部加载，否则加载下一页
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == adapter.getCount())
			{
				// For example, with a total of 25 and pages of 10, the counts go 10 and then 20,
				// which load pages 2 and 3. At 25 the count equals the total and only the toast is
				// shown.
				if (adapter.getCount() == addressTotal)
				{
					Toast.makeText(getActivity(), R.string.data_all_load, Toast.LENGTH_SHORT).show();
				}
				else
				{
					// page is raised before loadData, because loadData reads it when it starts the
					// task.
					page++;
					loadData();
				}
			}
		}
	}

	@Override
	public void onRefresh()
	{
		// 刷新
		page = 1;
		// The rows are cleared before the request, so a failed refresh leaves the list empty.
		if (adapter != null && adapter.getCount() > 0)
		{
			adapter.clearData();
		}
		loadData();
	}
}
