/*
 * Lets the user pick a help category and then a service inside it, and hands the chosen service
 * back to the calling screen. fillData loads the categories into the title adapter and sets
 * mCurrentLevel to 0. Tapping a category stores its hcId and calls getServiceDetailData, which
 * swaps a second adapter of paged service rows onto the same XListView, sets level 1 and shows the
 * search bar. At level 1, typing runs getSearchData to replace the rows, and scrolling to the end
 * loads the next page. Choosing a service returns it with RESULT_OK. page, searchText,
 * mCurrentHcId and isLoading are shared by all three loaders.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.GovernmentServiceAdapter;
import com.cyrirex.ruijin.adapter.GovernmentServiceTitleAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.domain.TZwtHelp;
import com.cyrirex.ruijin.domain.TZwtHelpClass;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

public class GovernmentServiceActivity extends BasicActivity implements
		View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener {

	private TextView tv_menu_centre;
	private ImageView iv_menu_left, iv_menu_right;
	private RelativeLayout rl_menu_all;
	private XListView xv_government_xListView;
	private EditText et_search_input;
	private LinearLayout ll_search;

	private TSspActive type;
	/**
	 * Sent to the server as a string; the "6" default is replaced in initView by the
	 * all_service_page_size resource.
	 */
	private String pageSize = "6";
	// 0: category list shown, 1: service list of the chosen category shown
	private int page = 1, mCurrentLevel = -1;
	/**
	 * Row total reported by the server for the current list, compared with the adapter count to
	 * decide whether another page exists.
	 */
	private int facilitateTotal;
	private String searchText = "";// 当前搜索词，翻页与刷新沿用
	/**
	 * Category id sent as the third request parameter of every service-list load.
	 */
	private int mCurrentHcId;
	/**
	 * True while fillData or getServiceDetailData is running, so scroll paging does not start a
	 * second load.
	 */
	private boolean isLoading;

	GovernmentServiceAdapter detailAdapter;
	private GovernmentServiceTitleAdapter adapter;
	/**
	 * Rows from the first category response only, used to map a tapped position to its hcId.
	 */
	private List<TZwtHelpClass> list;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_governmentservice);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		et_search_input = (EditText) findViewById(R.id.et_search_input);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		xv_government_xListView = (XListView) findViewById(R.id.xv_government_xListView);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_governmentservice_list));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0x00FFFFFF);
		pageSize = getString(R.string.all_service_page_size);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		// The same TSspActive with aId 1 is passed to both adapters.
		type = new TSspActive();
		type.setaId(1);
		iv_menu_left.setOnClickListener(this);
		xv_government_xListView.setOnScrollListener(this);
		xv_government_xListView.setXListViewListener(this);
		et_search_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Typing filters only once the service list is shown; on the category list it does
				// nothing. The text is URL-encoded before it becomes a request parameter.
				if (mCurrentLevel == 1) {
					String text = s + "";
					getSearchData(URLEncoder.encode(text));

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TZwtHelpClass>>() {

			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(
					CommonListJson<TZwtHelpClass> result) {
				if (result != null) {
					// The first successful response creates and installs the adapter; later ones,
					// after onRefresh has emptied it, append to it instead.
					if (adapter == null && result.getSuccess()) {
						list = result.getRows();
						adapter = new GovernmentServiceTitleAdapter(
								GovernmentServiceActivity.this,
								result.getRows(), type);
						xv_government_xListView.setAdapter(adapter);
						facilitateTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						facilitateTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					// Level 0 is set whenever a response arrives, even one whose success flag is
					// false.
					mCurrentLevel = 0;
					xv_government_xListView.stopRefresh();
					xv_government_xListView.setRefreshTime(new Date()
					.toLocaleString());
					
					// The position is shifted down by one before indexing, so list position 1 maps
					// to the first row.
					xv_government_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if(list!=null&&list.size()>0){
								Log.e("1111111111","currentHcId:"+list.get(position-1).getHcId());
								mCurrentHcId = list.get(position-1).getHcId();
								// The service list of a new category opens unfiltered, with an
								// empty search text.
								getServiceDetailData("");
							}
							
						}
						
					});
				} else {
					showToast(R.string.net_faild);
				}
				pd.dismiss();
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TZwtHelpClass> doInBackground(
					String... params) {
				// params[0] is the empty string passed to execute below.
				return NetUtils.getGovermentTitle(GovernmentServiceActivity.this, params[0]);
			}
		}.execute("");
	}

	public void getServiceDetailData(final String text) {
		new AsyncTask<String, Integer, CommonListJson<TZwtHelp>>() {

			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TZwtHelp> result) {
				if (result != null) {
					// Same create-or-append rule as the category load, on the service adapter.
					if (detailAdapter == null && result.getSuccess()) {
						detailAdapter = new GovernmentServiceAdapter(
								GovernmentServiceActivity.this,
								result.getRows(), type);
						xv_government_xListView.setAdapter(detailAdapter);
						facilitateTotal = result.getTotal();
					} else if (detailAdapter != null && result.getSuccess()) {
						facilitateTotal = result.getTotal();
						detailAdapter.addMoreDomain(result.getRows());
						detailAdapter.notifyDataSetChanged();
					}
					// Level 1 turns on the search watcher and scroll paging.
					mCurrentLevel = 1;
					ll_search.setVisibility(View.VISIBLE);
					xv_government_xListView.stopRefresh();
					xv_government_xListView.setRefreshTime(new Date()
					.toLocaleString());
					xv_government_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(GovernmentServiceActivity.this, 
									ApplyJoinClubActivity.class);
							// The tapped TZwtHelp goes back to the caller under the "service" key.
							intent.putExtra("service", detailAdapter.getItem(position-1));
							setResult(RESULT_OK, intent);
							finish();
						}
						
					});
				} else {
					showToast(R.string.net_faild);
				}
				pd.dismiss();
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TZwtHelp> doInBackground(
					String... params) {
				return NetUtils.getGrovermentServiceList(GovernmentServiceActivity.this,
						params[0], params[1], params[2], params[3]);
			}
		}.execute(page + "", pageSize, mCurrentHcId + "",text);
	}
	
	public void getSearchData(final String text) {
		// Each new search restarts at page 1 and keeps its text so that refresh and paging go on
		// filtering by it.
		page = 1;
		searchText = text;
		new AsyncTask<String, Integer, CommonListJson<TZwtHelp>>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TZwtHelp> result) {
				// Unlike getServiceDetailData, no progress dialog is shown and isLoading is left
				// untouched. The rows are cleared and refilled whatever the success flag says.
				if (result != null) {
					if (detailAdapter == null) {
						detailAdapter = new GovernmentServiceAdapter(
								GovernmentServiceActivity.this,
								result.getRows(), type);
						xv_government_xListView.setAdapter(detailAdapter);
						facilitateTotal = result.getTotal();
					} else {
						facilitateTotal = result.getTotal();
					}
					detailAdapter.clear();
					detailAdapter.addMoreDomain(result.getRows());
					detailAdapter.notifyDataSetChanged();
				}
				// The click listener is installed even when the result is null.
				xv_government_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						Intent intent = new Intent(GovernmentServiceActivity.this, 
								ApplyJoinClubActivity.class);
						intent.putExtra("service", detailAdapter.getItem(position-1));
						setResult(RESULT_OK, intent);
						finish();
					}
					
				});
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TZwtHelp> doInBackground(
					String... params) {
				Log.e("11111111","page:"+page+"pageSize:"+pageSize+"mCurrentHcId:"+mCurrentHcId+
						"text:"+params[3]);
				return NetUtils.getGrovermentServiceList(GovernmentServiceActivity.this,
						params[0], params[1], params[2], params[3]);
			}
		}.execute(page + "", pageSize, mCurrentHcId + "",text);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh() 
	{
		// A pull to refresh always restarts at page 1.
		page = 1;
		if(adapter != null && adapter.getCount() > 0)
		{
			adapter.clearData();
		}
		// mCurrentLevel is -1 until the first load finishes, so refreshing before then reloads
		// nothing.
		if(mCurrentLevel == 0)
		{
			fillData();
		}else if(mCurrentLevel == 1)
		{
			if(detailAdapter != null)
			{
				detailAdapter.clear();
			}
			getServiceDetailData(searchText);	
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& mCurrentLevel == 1 && detailAdapter != null) {
			// Paging triggers when the last visible position equals the row count. Example: with 6
			// rows loaded, rows sit at positions 1 to 6, so position 6 triggers. If the total is
			// also 6 a toast says all data is loaded; otherwise page 2 is fetched and appended.
			if (view.getLastVisiblePosition() == detailAdapter.getCount()) {
				if (detailAdapter.getCount() == facilitateTotal) {
					Toast.makeText(this, R.string.data_all_load,
							Toast.LENGTH_SHORT).show();
				} else {
					// page is raised before the request, so the next load asks for the following
					// page.
					page++;
					getServiceDetailData(searchText);
				}
			}
		}
	}

}
