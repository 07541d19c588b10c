/*
 * Shows a paged, pull-to-refresh list of TLshMap entries for one mId, received as the "mIds" extra
 * from FacilitatePeopleMapActivity. fillData sends mId, the page number and the page size to
 * NetUtils.getMapDetails. The first successful reply creates the FacilitateDetailsAdapter and
 * stores its rows in the static list, and later replies are appended. Pull-down clears and reloads
 * page 1, and pull-up requests the next page. Tapping a row passes the whole TLshMap as the
 * "tLshMap" extra to NeighBorhoodCommitteeActivity.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.FacilitateDetailsAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TLshMap;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 便民项目布局
 * 
 */
public class FacilitateProjectDetailsActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left;

	private ImageView iv_menu_right;

	private TextView tv_menu_centre;

	private RelativeLayout rl_menu_all;

	private PullToRefreshListView xv_facilitate_xListView;

	private FacilitateDetailsAdapter adapter;

	private int page = 1;

	private int facilitateTotal;

	private String pageSize;

	private Intent intent;

	/**
	 * Null when the activity is started without the "mIds" extra; it is passed to the request as
	 * is.
	 */
	private String mId;

	private TLshMap item;

	/**
	 * Static, so it outlives this activity instance and is shared by all instances; it is
	 * reassigned only when an instance gets its first successful reply.
	 */
	public static List<TLshMap> list;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_facilitatedetails);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		xv_facilitate_xListView = (PullToRefreshListView) findViewById(R.id.xv_facilitate_xListView);
		iv_menu_right.setVisibility(View.GONE);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		tv_menu_centre.setText(getString(R.string.tv_facilitatepeople_map));
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0x00ffffff);
		mId = getIntent().getStringExtra("mIds");
		pageSize = getString(R.string.facilitate_page_size);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		xv_facilitate_xListView.setMode(PullToRefreshBase.Mode.BOTH);
		xv_facilitate_xListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		xv_facilitate_xListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");
		iv_menu_left.setOnClickListener(this);
		xv_facilitate_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(FacilitateProjectDetailsActivity.this, NeighBorhoodCommitteeActivity.class);
				// Position 0 is the pull-to-refresh header, so position - 1 gives the adapter
				// index.
				item = adapter.getItem(position - 1);
				intent.putExtra("tLshMap", item);
				startActivity(intent);
			}
		});
		xv_facilitate_xListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
				if (refreshView.isHeaderShown()) {
					// Clears the list given to the adapter on the first load (and tells the list
					// view), then requests page 1 again. If no load has succeeded yet, there is
					// nothing to clear.
					if (adapter != null)
						adapter.clearData();
					page = 1;
					fillData();
				} else if (refreshView.isFooterShown()) {
					// Pull-up asks for the next page; e.g. with page at 2 the request carries "3".
					page++;
					fillData();
				}
			};
		});
	}

	@Override
	protected void fillData() {
		AsyncTask<String, Integer, CommonListJson<TLshMap>> asyncTask = new AsyncTask<String, Integer, CommonListJson<TLshMap>>() {
			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TLshMap> result) {
				if (null != result) {
					// With no adapter yet, this page creates it; an existing adapter, including
					// one emptied by pull-down, gets the rows appended instead.
					if (adapter == null && result.getSuccess()) {
						list = result.getRows();
						adapter = new FacilitateDetailsAdapter(FacilitateProjectDetailsActivity.this, list);
						xv_facilitate_xListView.setAdapter(adapter);
						facilitateTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						facilitateTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					// A non-null empty rows list, as returned past the last page, triggers the
					// no-more-data toast.
					if (null != result.getRows() && result.getRows().isEmpty()) {
						showToast("没有更多数据了");
					}
				}
				// Called for every outcome, including a null result, so the refresh indicator
				// stops.
				xv_facilitate_xListView.onRefreshComplete();
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TLshMap> doInBackground(String... params) {
				return NetUtils.getMapDetails(FacilitateProjectDetailsActivity.this, params[0], params[1], params[2]);
			}
		};
		// Order matters: doInBackground reads params[0] as mId, params[1] as page and params[2] as
		// pageSize.
		asyncTask.execute(mId, page + "", pageSize);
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
	protected void onRestart() {
		super.onRestart();
	}
}
