/*
 * Shows a paged list of exposure records in an XListView, fetching each page off the main thread
 * with NetUtils.convenientlyTake and a blocking progress dialog. The first successful page creates
 * the adapter, and each later page is appended to it. Stopping a scroll at the last row asks for
 * the next page unless the row count already equals the server's total. Pull-to-refresh empties
 * the adapter and reloads page 1. The isLoading flag, shared with the scroll listener, keeps a
 * second fetch from starting while one is running.
 */
package com.cyrirex.ruijin.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.ProcessedActivity;
import com.cyrirex.ruijin.adapter.ExposeAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TsspExposure;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

public class ExposeFragment  extends Fragment implements XListView.IXListViewListener, AbsListView.OnScrollListener{

	public static final int EXPOSEITEM = 1;
	private View view;
	/**
	 * Static, so every instance of this fragment shares the one list reference that the most
	 * recent init assigned.
	 */
	private static XListView xv_fragment_expose;

	/**
	 * One-based page number; the scroll listener increments it and onRefresh resets it to 1.
	 */
	private int page = 1;	
	private String pagesize;
	/**
	 * Sent as the third request value; type below is sent as the fourth.
	 */
	private String publicid = "0";
	private String type= "0";
	public Context context;
	private Intent intent;
	public ExposeAdapter adapter;
	/**
	 * 加载提示,转圈圈
	 */
	private ProgressDialog pd;
	/**
	 * 判断当前是否正在加载,默认false
	 */
	private boolean isLoading;
	/**
	 * 当前曝光台表里总共多少数据
	 */
	private int addressTotal;	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_expose, container, false);
		init();
		fillData();
		return view;
	}

	public void init(){
		context = getActivity();
		pagesize = getString(R.string.expose_pagesize);
		pd = new ProgressDialog(getActivity());
		xv_fragment_expose = (XListView) view.findViewById(R.id.xv_fragment_expose);
		xv_fragment_expose.setOnScrollListener(this);
		xv_fragment_expose.setXListViewListener(this);
		xv_fragment_expose.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(),ProcessedActivity.class);
				// List positions run one ahead of adapter indexes here, so a tap at position 1
				// opens adapter item 0.
				intent.putExtra("expose", adapter.getItem(position-1));
				// Marks the caller as this public list; MyExposeFragment sends "2" instead.
				intent.putExtra("expose_one", "1");
				startActivity(intent);
			}
		});
	}

	public void fillData(){
		AsyncTask<String, Integer, CommonListJson<TsspExposure>> task = new AsyncTask<String, Integer, CommonListJson<TsspExposure>>(){
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(context.getString(R.string.data_loading));
				pd.show();
				// Applied after show; from then on only the dismiss in onPostExecute closes the
				// dialog.
				pd.setCancelable(false);
				super.onPreExecute();
			}
			protected CommonListJson<TsspExposure> doInBackground(
					String... params) {				
				// Runs off the main thread; params arrive in the order built at the execute call.
				return NetUtils.convenientlyTake(context,params[0], params[1], params[2],params[3],params[4]);
			};  
			protected void onPostExecute(CommonListJson<TsspExposure> result) {
				if(result != null){
					// An unsuccessful but non-null result leaves the data unchanged yet still
					// falls through to stopRefresh below.
					if(adapter == null && result.getSuccess() == true){
						adapter = new ExposeAdapter(context, result.getRows());
						xv_fragment_expose.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						// The server's total row count, which the scroll listener compares against
						// to detect the end of the data.
						addressTotal = result.getTotal();
					}else if(adapter != null && result.getSuccess() == true){
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}	
					xv_fragment_expose.stopRefresh(); 
					xv_fragment_expose.setRefreshTime(new Date().toLocaleString());
				}else{
					// A null result is treated as a network failure; only this toast is shown.
					Toast.makeText(context,"连接服务器失败，请检查网络",Toast.LENGTH_LONG).show();
				}	
				// Cleared on every outcome so that a later scroll can start another fetch.
				isLoading = false;
				pd.dismiss();
				super.onPostExecute(result);
			}  
		};
		// Five values: page, page size, publicid, type and a fixed "0".
		task.execute(new String[]{page+"",pagesize,publicid,type,"0"});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)  {//状态停止并且没有正在加载
			// Given the one-position offset, the last adapter row is visible when this equals the
			// count (for example, 10 rows sit at positions 1 to 10).
			if(adapter != null && view.getLastVisiblePosition() == adapter.getCount()){
				// For example, with a total of 25 and 25 rows loaded, only the toast shows; with
				// 20 rows loaded, page goes up by one and the next page is fetched.
				if(adapter.getCount() == addressTotal){
					Toast.makeText(getActivity(), R.string.data_all_load, Toast.LENGTH_SHORT).show();
				}else{
					page++;
					fillData();
				}
			}
		}
		   
	}

	@Override
	public void onRefresh() {
		page = 1;
		if(adapter != null && adapter.getCount()>0){
			// The adapter is kept but emptied, so the page-1 response goes through the append
			// branch in onPostExecute.
			adapter.clearData();
		}
		fillData();
	}
}
