/*
 * Shows a paged, pull-to-refresh list of services that match a search text, and reloads the list
 * when the user edits and resubmits the text. searchService sends searchContent, page and the
 * fixed type "2" to NetUtils.getAllService. Its result either creates the SearchRepairAdapter or
 * appends rows to it. Scrolling to the bottom advances page, while refresh and a new search reset
 * page to 1 and clear the adapter first. Tapping a row opens HotServeDetailsPageActivity with the
 * chosen TLshOldService.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.SearchRepairAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TLshOldService;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

public class SearchRepairActivity extends BasicActivity implements View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener {
	private RelativeLayout rl_menu_all, rl_top_menu_bottom;
	private ImageView iv_menu_lefts, iv_top_menu_seaarch, iv_menu_rights;
	private TextView tv_menu_rights;
	private EditText et_topmenu_serach;
	private Intent intent;
	private XListView lv_search_repair;
	private SearchRepairAdapter adapter;
	/**
	 * searchContent is the text actually sent; searchText only prefills the edit box. pageSize
	 * comes from a string resource.
	 */
	private String pageSize, searchText,searchContent="";
	private boolean isLoading;
	/**
	 * serviceTotal holds the total row count last reported by the server and is compared with the
	 * adapter size to decide when paging stops.
	 */
	private int page = 1,serviceTotal;
	
	private String type = "2";
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_searchrepair);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		rl_top_menu_bottom = (RelativeLayout) findViewById(R.id.rl_top_menu_bottom);
		iv_menu_lefts = (ImageView) findViewById(R.id.iv_menu_lefts);
		iv_top_menu_seaarch = (ImageView) findViewById(R.id.iv_top_menu_seaarch);
		et_topmenu_serach = (EditText) findViewById(R.id.et_topmenu_serach);
		iv_menu_rights = (ImageView) findViewById(R.id.iv_menu_rights);
		tv_menu_rights = (TextView) findViewById(R.id.tv_menu_rights);
		lv_search_repair = (XListView) findViewById(R.id.lv_search_repair);

		intent = getIntent();
		searchText = intent.getStringExtra("search");

		//set view
		et_topmenu_serach.setText(searchText);
		rl_menu_all.setVisibility(View.GONE);
		rl_top_menu_bottom.setVisibility(View.VISIBLE);
		iv_menu_lefts.setImageResource(R.drawable.top_icon_ll);
		iv_menu_lefts.setPadding(10, 0, 0, 0);
		iv_menu_rights.setVisibility(View.GONE);
		tv_menu_rights.setVisibility(View.VISIBLE);
		tv_menu_rights.setText(getString(R.string.tv_happy_search));

		// The intent's "search" extra becomes the initial query only when it is non-empty;
		// otherwise the initial searchContent is kept.
		if (!TextUtils.isEmpty(getIntent().getExtras().getString("search"))) {
			searchContent = getIntent().getExtras().getString("search");
		}

		iv_top_menu_seaarch.setVisibility(View.GONE);
		pageSize = getString(R.string.service_page_size);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_lefts.setOnClickListener(this);
		tv_menu_rights.setOnClickListener(this);
		lv_search_repair.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(getApplicationContext(), HotServeDetailsPageActivity.class);
				// The clicked position is one ahead of the adapter index, so position 1 reads
				// adapter item 0.
				TLshOldService service = adapter.getItem(position - 1);
				intent.putExtra("service", service);
				startActivity(intent);
			}
		});
		lv_search_repair.setOnScrollListener(this);
		lv_search_repair.setXListViewListener(this);
	}

	@Override
	protected void fillData() {
		//搜索接口
		searchService();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_lefts:
			finish();
			break;
		case R.id.tv_menu_rights:
			// A new search uses the edited text from page 1.
			searchContent = et_topmenu_serach.getText().toString();
			page = 1;
			if(adapter!=null)adapter.clearData();
			searchService();
			break;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A next page is requested only when scrolling stops and the last visible position equals
		// the adapter count, which with the one-position offset means the last loaded row is on
		// screen. Example: with 10 of 25 rows loaded, page advances to 2; once all 25 are loaded,
		// a toast reports that everything is loaded instead.
		if (!isLoading && adapter != null && scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == adapter.getCount()) {
			if (adapter.getCount() == serviceTotal) {
				Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				page++;
				fillData();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1 with an empty adapter, so the fetched rows replace the old
		// ones rather than follow them.
		page = 1;
		//清空内容
		if(adapter!=null && adapter.getCount()>0)adapter.clearData();
		fillData();
	}
	
	/**
	 * 查询维修
	 */
	public void searchService(){
		new AsyncTask<String, Integer, CommonListJson<TLshOldService>>() {
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(false);
				super.onPreExecute();
			};

			protected void onPostExecute(CommonListJson<TLshOldService> result) {
				if (result != null) {
					// A non-null reply marked unsuccessful shows its message and empties the list,
					// but keeps the adapter for the next search.
					if (!result.getSuccess()) {
						showToast(result.getMessage());
						if(adapter!=null){
							adapter.clearData();
							adapter.notifyDataSetChanged();
						}
						return;
					}
					// The first success creates the adapter from the returned rows. Later
					// successes add their rows.
					if (adapter == null && result.getSuccess()) {
						adapter = new SearchRepairAdapter(SearchRepairActivity.this, result.getRows());
						lv_search_repair.setAdapter(adapter);
						serviceTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						serviceTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					// stopRefresh and the refresh-time stamp run only for successful replies;
					// isLoading is reset below for every outcome.
					lv_search_repair.stopRefresh();
					lv_search_repair.setRefreshTime(new Date().toLocaleString());
				} else {
					showToast(R.string.net_faild);
				}
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TLshOldService> doInBackground(String... params) {
				return NetUtils.getAllService(SearchRepairActivity.this, params[0], params[1], params[2], params[3]);
			}
		}.execute(page + "", pageSize, type,searchContent);
	}
}
