/*
 * Shows a paged pull-to-refresh list of TAxlOrgan entries loaded through NetUtils.PlotManService
 * and opens a detail screen for a tapped row. onCreate runs initView, fillData and setListener in
 * that order, so the first page request starts before any listener is attached. The refresh
 * listener and the AsyncTask callback share page, organs and adapter. Pulling down clears the list
 * and reloads page 1, pulling up advances page, and a failed or empty load rolls page back. Each
 * request asks for rows (12) entries, with the third argument fixed at "0".
 */
package com.cyrirex.ruijin.alove;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.PlotManAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlOrgan;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.List;

public class ALovePlotManActivity extends Activity implements View.OnClickListener {

	private ImageView iv_menu_left,iv_menu_right;
	private TextView tv_menu_centre;
	private TSspActive type;
	private PullToRefreshListView list_view;
	private CircularProgressView progress_view;
	/**
	 * One-based page number. It is raised before a load-more request and lowered again if that
	 * request fails, but never below 1.
	 */
	private int page=1;
	private int rows=12;
	private int addressTotal;
	private List<TAxlOrgan> organs;
	private PlotManAdapter adapter;
	private boolean isLoading;
	private ProgressDialog pd;
	private String sign;
	private Intent intent;
	private RelativeLayout rl_menu_all;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_colours_scenery);
		initView();
		fillData();
		setListener();
	}

	protected void initView() {
		iv_menu_left=(ImageView)findViewById(R.id.iv_menu_left);
		tv_menu_centre=(TextView)findViewById(R.id.tv_menu_centre);
		iv_menu_right=(ImageView)findViewById(R.id.iv_menu_right);
		rl_menu_all=(RelativeLayout)findViewById(R.id.rl_menu_all);
		
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("社区单位青年志愿服务联盟");
		list_view=(PullToRefreshListView)findViewById(R.id.list_view);
		progress_view=(CircularProgressView)findViewById(R.id.progress_view);
		
		sign=getIntent().getStringExtra("brand");
		
		// Mode.BOTH enables both pull-down and pull-up; the (false, true) proxy targets only the
		// footer, so only the pull-up labels are replaced.
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		list_view.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		list_view.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以刷新");

		
	}

	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(ALovePlotManActivity.this,ALovePlotManDetailActivity.class);
				// Pull-to-refresh adds a header row, so list positions are one ahead of the data
				// index. Position 1 maps to organs.get(0).
				TAxlOrgan info=ALovePlotManActivity.this.organs.get(position-1);
				intent.putExtra("colours", info);
				startActivity(intent);
			}
		});
		
		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// isHeaderShown tells a pull-down from a pull-up; the footer branch below handles
				// loading more.
				if(refreshView.isHeaderShown()){//下拉刷新			 
					if(ALovePlotManActivity.this.organs!=null){
						// The list is cleared in place (the list view is told) and the existing
						// adapter is kept. The page-1 reply is then appended through the else
						// branch below.
						ALovePlotManActivity.this.organs.clear();
						adapter.notifyDataSetChanged();
					}
					// If organs is still null because the first load failed, the adapter is null
					// too, so this reload creates both in the first branch of onPostExecute.
					page=1;
					fillData();
				
				}else if(refreshView.isFooterShown()){//上拉更多
					// page is read when execute runs, so it must be raised first. For example,
					// page 3 becomes 4 for the request, and a failed reply puts it back to 3.
					page++;
					fillData(); 
				}
			}
		});
		
		
	}

	protected void fillData() {
		// Every call starts a new task. page and rows are captured as strings at execute time and
		// arrive as params[0] and params[1], with "0" as params[2].
		new AsyncTask<String, Integer, CommonListJson<TAxlOrgan>>(){

			@Override
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlOrgan> result) {
				if(result!=null){
					// A reply with success false is treated as the end of the data, not as an
					// error.
					if(result.getSuccess()){
						if(adapter==null){
							// The adapter is created once. Later pages are added to organs and
							// shown via notifyDataSetChanged, so the adapter must keep reading
							// that same list.
							organs=result.getRows();
							adapter=new PlotManAdapter(ALovePlotManActivity.this, result.getRows());
							list_view.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							addressTotal=result.getTotal();
						}else{
							addressTotal=result.getTotal();
							organs.addAll(result.getRows());
							adapter.notifyDataSetChanged();
						}
						
						
					}else{
						Toast.makeText(ALovePlotManActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
						// The guard keeps a failed first page at 1 instead of 0.
						if(page>1){
							page--;
						}
					}
				}else{
					Toast.makeText(ALovePlotManActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
					if(page>1){
						page--;
					}
				}
				// Called on every path so the pull indicator always resets, including after a
				// failed load.
				list_view.onRefreshComplete();
				progress_view.setVisibility(View.GONE);
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlOrgan> doInBackground(String... params) {
				return NetUtils.PlotManService(ALovePlotManActivity.this,params[0],params[1],params[2]);
			}
			
		}.execute(page+"",rows+"","0");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;

		}
	}

}
