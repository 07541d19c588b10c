/*
 * Shows a paged list of wishes from NetUtils.aLoveWishService and opens ALoveWishDetailsActivity
 * for a tapped row. The love extra picks the mode: wish sends user id "0" with seeCount 1, mywish
 * sends the logged-in user's id with seeCount 2. fillData posts page, pageSize and userId on a
 * background task. The first successful response creates the adapter, and later ones are appended
 * to it. Scrolling to the bottom raises page, pull-to-refresh resets it to 1, and isLoading blocks
 * scroll loads while a request is running.
 */
package com.cyrirex.ruijin.alove;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.adapter.ALoveClaimAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlWish;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;


public class ALoveWishClaimActivity extends BasicActivity implements View.OnClickListener,XListView.IXListViewListener,AbsListView.OnScrollListener {
	/**
	 * Page size read from a string resource in initView and sent as the second request parameter
	 * on every load.
	 */
	private String pageSize;
	private Intent intent;
	private ImageView iv_menu_left,iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private XListView list_view;
	/**
	 * 1-based page index sent with each request; reaching the bottom advances it and onRefresh
	 * resets it to 1.
	 */
	private int page = 1;
	/**
	 * Total row count reported by the server, compared with the adapter count to decide whether
	 * another page exists.
	 */
	private int addressTotal;
	private ALoveClaimAdapter adapter;
    /**
     * Carries only the seeCount flag (1 for the wish pool, 2 for the user's own wishes); it is
     * handed to the adapter and forwarded as the stats extra.
     */
    private TSspActive type;
	private String sign,userId;
	private boolean  isLoading;//是否处于加载数据的状态
	
    
	@Override
	protected void initView() {
		setContentView(R.layout.activity_my_wish);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		list_view = (XListView) findViewById(R.id.list_view);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		pageSize=getString(R.string.alove_size);
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0xffffffff);
		sign= getIntent().getStringExtra("love");//取上页传过来的标志区分 我的还是许愿池
		tv_menu_centre.setText(getString(R.string.tv_xlove_wish));
		type=new TSspActive();
		// Any sign other than wish or mywish leaves both userId and the seeCount flag unassigned.
		if ("wish".equals(sign)) {
			userId="0";
			type.setSeeCount(1); 
		}else if ("mywish".equals(sign)) {
			userId=GloableParams.user.getUserId();//普通用户id
			type.setSeeCount(2); 
		}
		
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);//左边箭头监听
		list_view.setOnScrollListener(this);
		list_view.setXListViewListener(this);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {//listview  item的监听

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				intent = new Intent(ALoveWishClaimActivity.this,ALoveWishDetailsActivity.class);
				intent.putExtra("wishdetails", adapter.getItem(position - 1));//得到点击listview 的数据对象
				// seeCount is sent as a string, so 1 becomes "1", which the details screen
				// compares against "1" and "2".
				intent.putExtra("stats",type.getSeeCount()+"");
				startActivity(intent);
				
				
			}
		});

	}

	@Override
	protected void fillData() {
        new AsyncTask<String, Integer, CommonListJson<TAxlWish>>() {
			@Override
			protected void onPreExecute() {
				isLoading=true;//开始加载数据
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				super.onPreExecute();
			}
			
			@Override
			protected void onPostExecute(CommonListJson<TAxlWish> result) {
				if (result != null) {
					// The first successful response creates and binds the adapter with its rows; a
					// response whose getSuccess is false changes nothing and shows no toast.
					if (adapter==null&&result.getSuccess()) {
						adapter = new ALoveClaimAdapter(ALoveWishClaimActivity.this,result.getRows(),type);
					
						list_view.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal=result.getTotal();
					} else if (adapter != null&&result.getSuccess()) {
						if (page == 1) // a refresh: its first page replaces the rows
							adapter.clearData();
						addressTotal=result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
						}					
				}else {
					showToast(R.string.net_faild);
				}
				// Runs on every outcome so the refresh header stops spinning, and clearing
				// isLoading lets scroll loads start again.
				list_view.stopRefresh();
				isLoading=false;//数据加载完毕
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlWish> doInBackground(String... params) {
				
				// Arguments arrive in execute order as page, pageSize and userId, so page 3 is
				// sent as "3".
				return NetUtils.aLoveWishService(ALoveWishClaimActivity.this,  params[0],params[1],params[2]);
			}
		}.execute(page + "",pageSize ,userId);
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
	public void onScroll(AbsListView view, int firstVisibleItem,  int visibleItemCount, int totalItemCount) {
	
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int position) {//listview 滚到底的自动加载数据的监听
		if (!isLoading) {
			if (SCROLL_STATE_IDLE==position) {
				// A new page is considered only when the list is idle and its last visible
				// position equals the adapter count (the refresh header is row 0).
				if (view.getLastVisiblePosition()==adapter.getCount()) {
					
					// Example: with 20 rows loaded and addressTotal 20, only the toast appears;
					// with 10 of 20, page goes from 1 to 2 and the next page is appended.
					if (adapter.getCount()==addressTotal) {//总条数判断
						Toast.makeText(ALoveWishClaimActivity.this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
					}else {
						page++;// 在原来数据上继续往下加载
						fillData();
					}
				}
			}
		}
		
	}

	@Override
	public void onRefresh() {//上拉 下拉listview 刷新的数据加载
		// Because the adapter already exists, the reloaded first page is added through
		// addMoreDomain, after clearData, rather than by rebinding; a failed refresh keeps the list.
		page = 1;
		fillData();
		
	}
	
}
