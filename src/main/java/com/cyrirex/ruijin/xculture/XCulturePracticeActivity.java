/*
 * Shows a paged list of culture practice places fetched in the background and opens a details
 * screen when a row is tapped. fillData requests the current page with a size of 8 and either
 * creates the adapter from the first successful response or appends to it. onScrollStateChanged
 * asks for the next page when the list settles on its last row and more rows remain. onRefresh
 * restarts from page 1 with the adapter emptied. isLoading is held for the length of each request
 * so scrolling does not start another one.
 */
package com.cyrirex.ruijin.xculture;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.adapter.XCulturePracticeAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TXwhTrainingBase;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * 文化实践点列表
 * 
 */
public class XCulturePracticeActivity extends BasicActivity implements
		View.OnClickListener, XListView.IXListViewListener, AbsListView.OnScrollListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private XListView xv_xculture_practice;
	private int page = 1;
	/**
	 * Fixed page size; with addressTotal 20, pages 1 to 3 bring 8, 8 and 4 rows.
	 */
	private int pagesize = 8;
	private XCulturePracticeAdapter adapter;
	private Intent intent;
	private int addressTotal;
	private boolean isLoading;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_xculturepractice);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		xv_xculture_practice = (XListView) findViewById(R.id.xv_xculture_practice);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText(R.string.tv_xculture_practice);
		iv_menu_right.setVisibility(View.GONE);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		xv_xculture_practice.setOnScrollListener(this);
		xv_xculture_practice.setXListViewListener(this);
		xv_xculture_practice
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						intent = new Intent(XCulturePracticeActivity.this,
								XPracticeDetailsActivity.class);
						// Positions run one ahead of adapter indexes, so position - 1 gives the
						// tapped row's item, which is passed under "xculture".
						intent.putExtra("xculture", adapter.getItem(position-1));
						startActivity(intent);
					}
				});
	}
	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TXwhTrainingBase>>(){
			@Override
			protected void onPreExecute() {
				isLoading = true;// 加载中不再翻页
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				super.onPreExecute();
			}
			@Override
			protected void onPostExecute(CommonListJson<TXwhTrainingBase> result) {
				if (result != null) {
					// A response with success false adds no rows but still stops the refresh; a
					// null response shows a toast instead.
					if (adapter == null&&result.getSuccess()) {
						adapter = new XCulturePracticeAdapter(
								XCulturePracticeActivity.this, result.getRows());
						xv_xculture_practice.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null&&result.getSuccess()) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_xculture_practice.stopRefresh();
					xv_xculture_practice.setRefreshTime(new Date()
							.toLocaleString());
				} else {
					showToast("连接服务器失败!");
				}
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TXwhTrainingBase> doInBackground(String... params) {
				// params[0] is the page number and params[1] the page size, both passed as strings
				// by execute below.
				return NetUtils.getPracticePlace(XCulturePracticeActivity.this,
						params[0],params[1]);
			}
			
		}.execute(page+"",pagesize+"");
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
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoading && adapter != null) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// With 8 rows loaded, last visible position 8 and addressTotal 20, page becomes 2
				// and its rows are appended. Once all 20 are loaded, the all-loaded toast appears
				// instead.
				if (view.getLastVisiblePosition() == adapter.getCount()) {
					if (adapter.getCount() == addressTotal) {
						Toast.makeText(XCulturePracticeActivity.this, R.string.data_all_load,Toast.LENGTH_SHORT).show();
					} else {
						page++;
						fillData();
					}
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		// Only the data is cleared, so the page 1 response goes through the append branch of
		// onPostExecute.
		if (adapter != null && adapter.getCount() > 0) {
			adapter.clearData();
		}
		fillData();
	}
	}
