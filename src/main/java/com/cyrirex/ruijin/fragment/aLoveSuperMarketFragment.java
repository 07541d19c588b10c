/*
 * Shows a paged list of market items and opens a detail screen when one is tapped. onCreate reads
 * a request type from the fragment arguments. initView reads the "supermar" extra from the hosting
 * activity's intent and sets seeCount to 1 for "shop" or 2 for "myshop". loadData sends the page,
 * page size, logged-in user id and request type to the server, and the first successful reply
 * creates the adapter while later replies are appended to it.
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
import com.cyrirex.ruijin.adapter.ALoveShopAdapter;
import com.cyrirex.ruijin.alove.ALoveShopDetailsActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlMarket;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.BaseUtils;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

public class aLoveSuperMarketFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener,
		XListView.IXListViewListener {

	private View view;
	private XListView xv_alove_wish;
	private ALoveShopAdapter adapter;
	private boolean isLoading;
	private int page = 1;
	private String pageSize;
	private int addressTotal;
	private String sign;
	private TSspActive type;
	private Intent intent;
	private String userId;
	private int requestType;
	private ProgressDialog pd;

	/**
	 * Also the system's way to make the fragment anew after a rotation or a restore: onCreate
	 * reads the type back from the arguments.
	 */
	public aLoveSuperMarketFragment() {
	}

	/**
	 * Stores the type in the arguments instead of a field, so it survives recreation through the
	 * empty constructor.
	 */
	public aLoveSuperMarketFragment(int requestType) {
		setArguments(BaseUtils.requestTypeArgs(requestType));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so requestType is set by the time loadData builds its
		// arguments.
		int requestType = BaseUtils.requestType(this);
		this.requestType = requestType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_alove, null);
		initView();
		initData();
		initListener();
		return view;
	}

	private void initView() {
		pd = new ProgressDialog(getActivity());
		xv_alove_wish = (XListView) view.findViewById(R.id.xv_alove_wish);
		pageSize = getString(R.string.alove_size);
		sign = getActivity().getIntent().getStringExtra("supermar");
		type = new TSspActive();
		// Any other value, or a missing extra, leaves userId null and seeCount unset here;
		// "myshop" needs a logged-in user.
		if ("shop".equals(sign)) {
			userId = "0";
			type.setSeeCount(1);
		} else if ("myshop".equals(sign)) {
			userId = GloableParams.user.getUserId();
			type.setSeeCount(2);
		}
	}

	private void initData() {
		loadData();
	}

	private void loadData() {
		// The task's arguments are page (starting at 1), pageSize from resources, the logged-in
		// user's id and requestType as text, in the order doInBackground reads them. With a null
		// user, building them throws before the task starts.
		new AsyncTask<String, Integer, CommonListJson<TAxlMarket>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
				pd.setCancelable(false);
				super.onPreExecute();
			};

			protected void onPostExecute(CommonListJson<TAxlMarket> result) {
				if (result != null) {
					// A successful reply with no adapter yet creates one; once the adapter exists,
					// rows are appended and addressTotal is updated. A reply that is not
					// successful adds nothing but still stops the refresh.
					if (adapter == null &&result.getSuccess()) {
						adapter = new ALoveShopAdapter(getActivity(), result.getRows());
						xv_alove_wish.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_alove_wish.stopRefresh();
					xv_alove_wish.setRefreshTime(new Date().toLocaleString());
				} else {
					// Only a null result, such as one from a failed connection, gives this toast;
					// the progress dialog is dismissed either way.
					Toast.makeText(getActivity(), "连接服务器失败", Toast.LENGTH_SHORT)
							.show();
				}
				isLoading = false;
				pd.dismiss();
				super.onPostExecute(result);
			};

			@Override
			protected CommonListJson<TAxlMarket> doInBackground(
					String... params) {
				return NetUtils.aLoveMyDraw(getActivity(), params[0], params[1],
						params[2], params[3]);
			}
		}.execute(page + "", pageSize, GloableParams.user.getUserId(), requestType+"");
	}

	private void initListener() {

		xv_alove_wish.setOnScrollListener(this);
		xv_alove_wish.setXListViewListener(this);
		xv_alove_wish.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(),
						ALoveShopDetailsActivity.class);
				// List positions are one ahead of adapter items, so row 1 opens item 0; shopsign
				// carries seeCount as text.
				intent.putExtra("shop",
						adapter.getItem(position - 1));
				intent.putExtra("shopsign", type.getSeeCount() + "");
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onRefresh() {

	}

}
