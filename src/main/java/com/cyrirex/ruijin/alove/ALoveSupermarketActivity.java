/*
 * Lists market entries page by page in an XListView, with pull-to-refresh and loading of more rows
 * when scrolling stops at the bottom. The "supermar" extra picks the mode: "shop" queries with
 * user id "0" and marker 1, and "myshop" queries with the current user's id and marker 2.
 * initView, setListener and fillData override BasicActivity hooks, and fillData starts one
 * AsyncTask per page. onScrollStateChanged and onRefresh share the isLoading flag, the page
 * counter and addressTotal with fillData to decide whether another page is fetched or the list is
 * already complete. Tapping a row opens ALoveShopDetailsActivity.
 */
package com.cyrirex.ruijin.alove;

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
import com.cyrirex.ruijin.adapter.ALoveShopAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlMarket;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;


public class ALoveSupermarketActivity extends BasicActivity implements View.OnClickListener, XListView.IXListViewListener, AbsListView.OnScrollListener {

	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private RelativeLayout rl_menu_all;
	private XListView list_view;
	private TSspActive type;
	private Intent intent;
	private int addressTotal;
	private ALoveShopAdapter adapter;
	private int page = 1;
	/**
	 * Read from a string resource in initView and passed to the request unchanged as text.
	 */
	private String pageSize;
	private String sign, userId;
	/**
	 * Set to true while a page request runs, so an idle scroll at the bottom cannot start a second
	 * request before the first returns.
	 */
	private boolean isLoading;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_wish);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		list_view = (XListView) findViewById(R.id.list_view);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(Color.WHITE);

		pageSize = getString(R.string.alove_size);
		
		tv_menu_centre.setText(getString(R.string.tv_xlove_wish));
		
		sign = getIntent().getStringExtra("supermar");
		type = new TSspActive();
		// With any other or missing extra, userId stays null and is passed to the request as it
		// is.
		if ("shop".equals(sign)) {
			userId = "0";
			type.setSeeCount(1);
		} else if ("myshop".equals(sign)) {
			userId = GloableParams.user.getUserId();
			type.setSeeCount(2);
		}
	
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		list_view.setOnScrollListener(this);
		list_view.setXListViewListener(this);
		
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(ALoveSupermarketActivity.this,
						ALoveShopDetailsActivity.class);
				// position - 1 skips the XListView header, which occupies position 0.
				intent.putExtra("shop", adapter.getItem(position - 1));
				// 用于标识显示不同的数据
				intent.putExtra("shopsign", type.getSeeCount() + "");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TAxlMarket>>() {

			@Override
			protected void onPreExecute() {
				// isLoading is raised here and cleared only in onPostExecute, which brackets the
				// request's whole lifetime.
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlMarket> result) {
				if (result != null) {
					// An unsuccessful response changes neither the rows nor addressTotal, so the
					// load-more check keeps comparing against the last known total.
					if (adapter == null && result.getSuccess()) {
						adapter = new ALoveShopAdapter(ALoveSupermarketActivity.this, result.getRows());
						list_view.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						if (page == 1) // a refresh: its first page replaces the rows
							adapter.clearData();
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				} else {
					showToast("连接服务器失败");
				}
				// Stopping the refresh animation and clearing isLoading happen after every
				// outcome, so a failed page does not block later refreshes or scroll loads.
				list_view.stopRefresh();
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlMarket> doInBackground(String... params) {
				// The third argument is always "0"; params arrive as page, page size, "0", then
				// userId.
				return NetUtils.aLoveShopList(ALoveSupermarketActivity.this, params[0], params[1], params[2], params[3]);
			}
		}.execute(page + "", pageSize, "0", userId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}
	/**
	 * Per-frame scroll events are ignored; whether to load more is decided only when scrolling
	 * settles, in onScrollStateChanged.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// More is requested only when scrolling stops and the last visible position equals the
			// adapter count (the refresh header is row 0). For example, with 10 rows loaded and a
			// total of 25, page goes from 1 to 2; once the count reaches the total, a toast is shown
			// instead.
			if (view.getLastVisiblePosition() == adapter.getCount()) {
				if (adapter.getCount() == addressTotal) {
					Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
				} else {
					page = page + 1;
					fillData();
				}
			}
		}
	}
	@Override
	public void onRefresh() {
		// The adapter already exists, so fillData appends. Emptying it when page 1 comes keeps
		// page 1 from being added twice, and a failed refresh keeps the list.
		page = 1;
		fillData();
	}
}
