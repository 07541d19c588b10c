/*
 * Shows a paged list of XWHCaseSend items fetched through NetUtils.CaseSend, sending the "type"
 * extra from the launching intent with every request. onCreate finds the views, starts the first
 * load and then wires the listeners. Each pull from the footer raises page and reruns initData,
 * which appends the returned rows to recents and refreshes the adapter. A pull from the header
 * only ends the refresh state and does not reload. Tapping a row opens CaseSendDetailActivity for
 * that item, but only when a user is logged in.
 */
package com.cyrirex.ruijin.culturecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.CaseSendAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.XWHCaseSend;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目配送
 */
public class CaseSendActivity extends Activity implements View.OnClickListener {
	//标题
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	/**刷新*/
	private PullToRefreshListView list_view;
	private CaseSendAdapter adapter;
	/**
	 * Grows across pages and is never cleared. The adapter holds this same list, so appending here
	 * and then notifying is enough to show new rows.
	 */
	private List<XWHCaseSend> recents = new ArrayList<XWHCaseSend>();
	private CircularProgressView progress_view;
	/**
	 * Page number sent with each request, starting at 1. rows is the page size sent alongside it.
	 */
	private int page = 1;
	private int rows = 10;
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_send);
		initView();
		initData();
		initListener();
	}

	private void initView(){
		//标题
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("项目配送");

		/**刷新*/
		list_view = (PullToRefreshListView) findViewById(R.id.list_view);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);

		// BOTH enables the header and footer pulls that onRefresh tells apart.
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		//上拉文本提示修改
		list_view.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");
		
		type = getIntent().getStringExtra("type");
		
	}
	private void initData(){
		new AsyncTask<String, Integer, CommonListJson<XWHCaseSend>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress_view.setVisibility(View.VISIBLE);
			}
			@Override
			protected void onPostExecute(CommonListJson<XWHCaseSend> result) {
				progress_view.setVisibility(View.GONE);
				list_view.onRefreshComplete();
				// Any failure undoes the increment made by the footer pull, so the next pull asks
				// for the same page again. For example, page 2 falls back to 1, but page 1 is
				// never lowered.
				if(result==null || !result.getSuccess() || result.getRows()==null){
					Toast.makeText(CaseSendActivity.this,  "获取数据失败", Toast.LENGTH_SHORT).show();
					if (page > 1) // 这一页下次重新请求
						page--;
					return;
				}
				// An empty page leaves page at its raised value and only shows a message.
				if(!result.getRows().isEmpty()){
					recents.addAll(result.getRows());
					setOrNotifyAdapter();
				}else{
					Toast.makeText(CaseSendActivity.this,  "没有更多数据了", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected CommonListJson<XWHCaseSend> doInBackground(String... params) {
				return NetUtils.CaseSend(CaseSendActivity.this, params[0], params[1], params[2]);
			}
			
		}.execute(String.valueOf(page), String.valueOf(rows), type);
	}

	/**
	 * 设置或者更新适配器
	 */
	public void setOrNotifyAdapter() {
		// The adapter is created on the first successful load and reused afterwards, so later
		// pages only trigger a notify.
		if (adapter == null) {
			adapter = new CaseSendAdapter(CaseSendActivity.this, recents);
			list_view.getRefreshableView().setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	private void initListener(){
		iv_menu_left.setOnClickListener(this);
		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Do work to refresh the list here.
				if (refreshView.isHeaderShown()) {
					// A header pull does not fetch anything; it just ends the refresh state.
					list_view.onRefreshComplete();
				} else if(refreshView.isFooterShown()) {
					// Footer pull: move to the next page before loading, for example from 1 to 2.
					// onPostExecute steps it back if the request fails.
					page ++;
					initData();
				}

			}
		});
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Voting needs a logged-in user.
				if (GloableParams.user == null) {
					DialogUtil.createUserLoginDialog(CaseSendActivity.this, R.string.schedule_must_login);
					return;
				}
				// The adapter index is one less than the clicked position, so the row at position
				// 1 maps to item 0.
				XWHCaseSend info = adapter.getItem(position-1);
				Intent intent = new Intent(CaseSendActivity.this,CaseSendDetailActivity.class);
				// Both values are sent as strings because CaseSendDetailActivity reads them with
				// getStringExtra.
				intent.putExtra("pid", String.valueOf(info.pId));
				intent.putExtra("maxItems", String.valueOf(info.maxItems));
				startActivity(intent);
			}
			
		});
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
}
