/*
 * Shows a paged, pull-to-refresh list of building records fetched through NetUtils.getHumanity
 * with a page number and the page size from a string resource. The first successful page creates
 * the adapter and later pages are appended to it. The server total is stored so the scroll
 * listener can tell when everything is loaded. isLoading is set while a request runs, so scrolling
 * cannot start a second one. Refresh resets to page 1 and clears the rows, and tapping a row opens
 * the details screen.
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
import com.cyrirex.ruijin.adapter.XCultureMainAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TXwhBumanismBuild;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

public class XCultureBuildAllActivity extends BasicActivity implements View.OnClickListener,XListView.IXListViewListener,AbsListView.OnScrollListener{

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private XListView xv_xculture_practice;
	/**
	 * Page number sent with the next request; it starts at 1, rises by one per scroll load and
	 * goes back to 1 on refresh.
	 */
	private int page = 1;
	private XCultureMainAdapter adapter;
	private Intent intent;
	private String pagesize;
	private boolean isLoading;
	/**
	 * Total row count reported by the server in the last successful result; scrolling stops
	 * loading once the adapter holds this many rows.
	 */
	private int addressTotal;


	@Override
	protected void initView() {
		setContentView(R.layout.activity_xculturepractice);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		xv_xculture_practice = (XListView) findViewById(R.id.xv_xculture_practice);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText(R.string.tv_xculture_building);
		iv_menu_right.setVisibility(View.GONE);
		pagesize = getString(R.string.xculture_size);
		addActivity(this);
	}

	
	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		xv_xculture_practice.setXListViewListener(this);
		xv_xculture_practice.setOnScrollListener(this);
		xv_xculture_practice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				intent = new Intent(XCultureBuildAllActivity.this,XCultureBuildingDetailsActivity.class);
				// The adapter is indexed one lower than the list position, so position 1 maps to
				// adapter item 0.
				intent.putExtra("xculture_main",adapter.getItem(position-1));
				startActivity(intent);
			}
		});
	}

	
	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TXwhBumanismBuild>>(){

			@Override
			protected void onPreExecute() {
				isLoading = true;// 加载中不再翻页
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				super.onPreExecute();
			}

			
			@Override
			protected void onPostExecute(CommonListJson<TXwhBumanismBuild> result) {
				if(result!=null){
					// The first successful result creates the adapter; after a refresh the adapter
					// remains (only emptied), so those results are appended in the next branch.
					if(adapter==null&&result.getSuccess()){
						adapter = new XCultureMainAdapter(XCultureBuildAllActivity.this, result.getRows());
						xv_xculture_practice.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					}else if(adapter!=null&&result.getSuccess()){
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					// The refresh spinner stops on any result, but the refresh time changes only
					// when a response arrived.
					xv_xculture_practice.stopRefresh();
					xv_xculture_practice.setRefreshTime(new Date().toLocaleString());
				}else{
					xv_xculture_practice.stopRefresh();
				}
				// Cleared on every outcome, including a null result, so a failed request does not
				// block later scroll loads.
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TXwhBumanismBuild> doInBackground(
					String... params) {
				return NetUtils.getHumanity(XCultureBuildAllActivity.this, params[0], params[1]);
			}
			
		}.execute(page+"",pagesize+"");
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}


	@Override
	public void onRefresh() {
		page = 1;
		// Rows are cleared before the fetch so page 1 is not appended after old rows.
		if(adapter!=null&&adapter.getCount()>0){
			adapter.clearData();
		}
		fillData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when no request runs, scrolling has stopped and the last visible position
		// equals the adapter count, which under the one-off position mapping is the last data row.
		if (!isLoading && adapter != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				 && view.getLastVisiblePosition() == adapter.getCount()) {
			// With 10 rows loaded and a total of 25, page becomes 2 and another page is fetched;
			// once the count reaches 25 only a message is shown.
			if (adapter.getCount() == addressTotal) {
				Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				page ++;
				fillData();
			}
		}
	}
}
