/*
 * Shows a paged, pull-to-refresh list of TLshMap entries above a single picture, and loads both
 * from the network with AsyncTask. fillData requests the current page through
 * NetUtils.getAllFacilitate. It builds the FacilitateAdapter on the first successful reply and
 * appends later pages to it. The refresh listener resets page to 1 on a pull-down and increments
 * it on a pull-up, then calls fillData again. getPhoto runs from setListener and fetches the
 * picture keyed by the identification resource string, and tapping a row hands its mId as the
 * "mIds" extra to FacilitateProjectDetailsActivity.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.FacilitateAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TLshMap;
import com.cyrirex.ruijin.domain.TLshSingleContent;
import com.cyrirex.ruijin.utils.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 便民地图
 *
 */
public class FacilitatePeopleMapActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left;

	private ImageView iv_menu_right;

	private TextView tv_menu_centre;

	private RelativeLayout rl_menu_all;

	private PullToRefreshListView xv_facilitate_list;

	private String pageSize;

	/**
	 * 1-based page number sent to the server; pull-down resets it to 1 and pull-up adds 1, so
	 * after two pull-ups the request asks for page "3".
	 */
	private int page = 1;

	private int facilitateTotal;

	private Intent intent;

	/**
	 * Stays null until the first successful list reply; fillData uses null versus non-null to
	 * choose between creating the adapter and appending to it.
	 */
	private FacilitateAdapter adapter;

	private TLshSingleContent rows;

	private ImageView iv_facilitatepeoplemap;

	private ProgressBar loading;

	// 便民地图便民措施标识
	private String identification;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_facilitatepeoplemap);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		loading = (ProgressBar) findViewById(R.id.loading);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		xv_facilitate_list = (PullToRefreshListView) findViewById(R.id.xv_facilitate_list);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_facilitatepeoplemap = (ImageView) findViewById(R.id.iv_facilitatepeoplemap);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_facilitatepeople_map));
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0x00ffffff);
		pageSize = getString(R.string.facilitate_page_size);
		identification = getString(R.string.facilitate_biao);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		// BOTH enables pull-down and pull-up; the two label calls that follow change only the
		// footer (pull-up) texts.
		xv_facilitate_list.setMode(PullToRefreshBase.Mode.BOTH);
		xv_facilitate_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		xv_facilitate_list.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");
		xv_facilitate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pull-to-refresh header occupies list position 0, so tapped position 1 maps
				// to adapter item 0.
				TLshMap item = adapter.getItem(position - 1);
				intent = new Intent(FacilitatePeopleMapActivity.this, FacilitateProjectDetailsActivity.class);
				// mId is turned into a String because the details screen reads it back with
				// getStringExtra("mIds").
				intent.putExtra("mIds", item.getmId() + "");
				startActivity(intent);}
		});
		xv_facilitate_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.isHeaderShown()) {
					if (adapter != null) // 首次加载失败时还没有列表
						adapter.clearData();
					// The adapter is cleared but kept, so the page-1 reply goes through the append
					// branch of fillData rather than creating a new adapter.
					page = 1;
					fillData();
				} else if (refreshView.isFooterShown()) {
					page++;
					fillData();
				}
			}
		});
		// The picture is requested separately from the list pages and is not reloaded by pull-down
		// or pull-up.
		getPhoto();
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
					// A reply with success false changes neither the adapter nor the total; only
					// the empty-rows check and onRefreshComplete still run.
					if (adapter == null && result.getSuccess()) {
						adapter = new FacilitateAdapter(FacilitatePeopleMapActivity.this, result.getRows());
						xv_facilitate_list.setAdapter(adapter);
						facilitateTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						facilitateTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					// A non-null but empty rows list, e.g. a pull-up past the last page, shows the
					// no-more-data toast; a null rows list shows nothing.
					if (null != result.getRows() && result.getRows().isEmpty()) {
						showToast("没有更多数据了");
					}
				}
				// Runs even for a null result, so the pull-to-refresh indicator always stops.
				xv_facilitate_list.onRefreshComplete();
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TLshMap> doInBackground(String... params) {
				return NetUtils.getAllFacilitate(FacilitatePeopleMapActivity.this, params[0], params[1]);
			}
		};
		// Arguments reach doInBackground as params[0] = page as text and params[1] = pageSize.
		asyncTask.execute(page + "", pageSize);
	}
	/**
	 * 获取便民措施图片
	 */
	private void getPhoto() {
			AsyncTask<String, Integer, CommonJson<TLshSingleContent>> asyncTask = new AsyncTask<String, Integer, CommonJson<TLshSingleContent>>() {
				@Override
				protected void onPreExecute() {
					pd.setMessage(getString(R.string.data_loading));
					// The spinner replaces the picture while loading; if the result is null,
					// neither is switched back.
					loading.setVisibility(View.VISIBLE);
					iv_facilitatepeoplemap.setVisibility(View.GONE);
					super.onPreExecute();
				}
	
				@Override
				protected void onPostExecute(CommonJson<TLshSingleContent> result) {
					if (null != result) {
						loading.setVisibility(View.GONE);
						iv_facilitatepeoplemap.setVisibility(View.VISIBLE);
						rows = result.getRows();
						// The picture URL is the image_url resource followed by the pic path from
						// the reply.
						String url = getString(R.string.image_url) + rows.getPic();
						ImageLoader.getInstance().displayImage(url, iv_facilitatepeoplemap, options);
					}
					super.onPostExecute(result);
				}
	
				@Override
				protected CommonJson<TLshSingleContent> doInBackground(String... params) {
					return NetUtils.getSingleContent(FacilitatePeopleMapActivity.this, params[0]);
				}
			};
			asyncTask.execute(identification);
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
