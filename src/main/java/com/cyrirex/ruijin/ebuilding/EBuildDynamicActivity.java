package com.cyrirex.ruijin.ebuilding;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.activity.MainPictureDetailsActivity;
import com.cyrirex.ruijin.adapter.EBuildDevelopAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TDjPublicParty;
import com.cyrirex.ruijin.domain.TDjdtClass;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;
import java.util.List;

/**
 * 动态信息: a tab per category (getEBuildTitle) over the paged list of that category's items; a tap
 * opens the item's picture and text.
 */
public class EBuildDynamicActivity extends BasicActivity implements View.OnClickListener,XListView.IXListViewListener,AbsListView.OnScrollListener{

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private XListView xv_ebuild_list;
	private int page = 1;
	private EBuildDevelopAdapter adapter;
	private Intent intent;
	private String pagesize;
	private boolean isLoading;
	private int total;
	private LinearLayout ll_ebuild_tabs;
	/**
	 * Category whose items the list shows.
	 */
	private String cId;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_ebuilddynamic);
		ll_ebuild_tabs = (LinearLayout) findViewById(R.id.ll_ebuild_tabs);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		xv_ebuild_list = (XListView) findViewById(R.id.xv_ebuild_list);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText(R.string.ebuild_dynamic);
		iv_menu_right.setVisibility(View.GONE);
		pagesize = getString(R.string.service_size);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		xv_ebuild_list.setXListViewListener(this);
		xv_ebuild_list.setOnScrollListener(this);
		xv_ebuild_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TDjPublicParty party = adapter.getItem(position - 1);
				intent = new Intent(EBuildDynamicActivity.this, MainPictureDetailsActivity.class);
				intent.putExtra("title", party.getTitle());
				intent.putExtra("pic", party.getPic());
				intent.putExtra("content", party.getContent());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TDjdtClass>>(){

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TDjdtClass> result) {
				if (result != null && result.getSuccess() && result.getRows().size() > 0) {
					addTabs(result.getRows());
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TDjdtClass> doInBackground(String... params) {
				return NetUtils.getEBuildTitle(EBuildDynamicActivity.this, params[0], params[1]);
			}

		}.execute("1", "20");
	}

	/**
	 * One tab a category; a tap on a tab lists that category from its first page.
	 */
	private void addTabs(List<TDjdtClass> classes) {
		for (final TDjdtClass c : classes) {
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.ebuild_tab_item, ll_ebuild_tabs, false);
			tab.setText(c.getName());
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < ll_ebuild_tabs.getChildCount(); i++) {
						ll_ebuild_tabs.getChildAt(i).setSelected(ll_ebuild_tabs.getChildAt(i) == v);
					}
					cId = c.getcId() + "";
					onRefresh();
				}
			});
			ll_ebuild_tabs.addView(tab);
		}
		ll_ebuild_tabs.getChildAt(0).performClick();
	}

	private void loadItems() {
		isLoading = true;
		new AsyncTask<String, Integer, CommonListJson<TDjPublicParty>>(){

			@Override
			protected void onPostExecute(CommonListJson<TDjPublicParty> result) {
				if (result != null && result.getSuccess()) {
					total = result.getTotal();
					if (adapter == null) {
						adapter = new EBuildDevelopAdapter(EBuildDynamicActivity.this, result.getRows());
						xv_ebuild_list.setAdapter(adapter);
					} else {
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_ebuild_list.setRefreshTime(new Date().toLocaleString());
				} else {
					showToast(R.string.net_faild);
				}
				xv_ebuild_list.stopRefresh();
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TDjPublicParty> doInBackground(String... params) {
				return NetUtils.getEBuildTitleContext(EBuildDynamicActivity.this, params[0], params[1], params[2]);
			}

		}.execute(page + "", pagesize, cId);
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
		if (adapter != null) {
			adapter.clearData();
		}
		loadItems();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoading && adapter != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == adapter.getCount()) {
			if (adapter.getCount() >= total) {
				Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				page++;
				loadItems();
			}
		}
	}
}
