/*
 * Lists the logged-in user's shops page by page in an XListView, with pull-to-refresh and
 * load-more on reaching the end. fillData sends the current page number, page size and user id on
 * a background thread. On success, the first response creates the adapter and later responses add
 * their rows to it. onScrollStateChanged requests the next page, and onRefresh goes back to page
 * 1. The isLoading flag is shared by these methods, and the reported total decides when loading
 * stops.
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
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;


/**
 * Acts as its own click, scroll and XListView refresh listener.
 */
public class ALoveMyShopActivity extends BasicActivity implements View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener{
	
	// 标题栏公共部分
	private ImageView iv_menu_left;

	private TextView tv_menu_centre;

	private ImageView iv_menu_right;

	private RelativeLayout rl_menu_all;
	
	private XListView list_view;
	
	private Intent intent;
	
	private ALoveShopAdapter adapter;
	
	/**
	 * Page to request next, starting at 1; load-more raises it and onRefresh resets it to 1.
	 */
	private int page = 1;
	
	private int addressTotal;// 总条数

	private String pageSize;// 每页显示条数
	
	/**
	 * True while a request is in flight, which keeps the scroll handler from starting a second
	 * one.
	 */
	private boolean isLoading = false;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_wish);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		//list
		list_view = (XListView) findViewById(R.id.list_view);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setImageResource(R.drawable.jia_icon);
		tv_menu_centre.setTextColor(Color.parseColor("#ff292929"));
		rl_menu_all.setBackgroundColor(Color.WHITE);
		
		// Page size is read once from the alove_size string resource and sent as text.
		pageSize = getString(R.string.alove_size);
		tv_menu_centre.setText(getString(R.string.my_shop));
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);
		list_view.setOnScrollListener(this);
		list_view.setXListViewListener(this);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(ALoveMyShopActivity.this, ALoveMyShopListActivity.class);
				// List positions are one ahead of adapter indexes, so position - 1 picks the
				// tapped shop; the scroll check below uses the same offset.
				intent.putExtra("myshop", adapter.getItem(position - 1));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void fillData() {
		// Needs GloableParams.user to be set, because the user's id is read when the task starts.
		// The four parameters are page, page size, user id and "0".
		new AsyncTask<String, Integer, CommonListJson<TAxlMarket>>() {

			@Override
			protected void onPreExecute() {
				// Runs on the UI thread before the request, so the flag is set before any later
				// scroll event can check it.
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlMarket> result) {
				if(result != null){
					// The first successful response creates the adapter and records the total. A
					// response without success changes nothing, but the refresh indicator and flag
					// are still reset below.
					if(adapter == null && result.getSuccess()){
						adapter = new ALoveShopAdapter(ALoveMyShopActivity.this, result.getRows());
						list_view.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					}else if(adapter != null && result.getSuccess()){
						if (page == 1) // a refresh: its first page replaces the rows
							adapter.clearData();
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				}else{
					
					showToast(R.string.net_faild);
				}
				// Runs on every outcome, so the pull-to-refresh indicator always stops and a new
				// page can be requested.
				list_view.stopRefresh();
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlMarket> doInBackground(String... params) {
				return NetUtils.aLoveShopList(ALoveMyShopActivity.this, params[0], params[1], params[2],params[3]);
			}
		}.execute(page+"",pageSize,GloableParams.user.getUserId(),0+"");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
        case R.id.iv_menu_right:
        	intent = new Intent(ALoveMyShopActivity.this, ALoveCreeatShopActivity.class);
        	startActivity(intent);
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when scrolling has stopped, no request is running and the last item is
		// visible. With the one-row offset, the last item sits at position adapter.getCount().
		if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == adapter.getCount()) {
			// If alove_size were 10 and the total 23, scrolling to the end would load pages 2 and
			// 3 and reach 23 rows; the next time, the count equals the total and only the "all
			// loaded" toast appears.
			if (adapter.getCount() == addressTotal) {
				Toast.makeText(ALoveMyShopActivity.this,
						R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				// The page is raised before the request. A failed request still leaves it raised,
				// so the next attempt asks for the page after it.
				page++;
				fillData();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Refresh keeps the adapter and its rows. The reloaded page 1 therefore goes through the
		// append branch, which empties the adapter first; a failed refresh keeps the list.
		page = 1;
		fillData();
	}

}
