package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.MyPredeterMineAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TOrder;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * 我的预约（"isOld"：happy 乐生活 / government 政务）：点击查看详情（可取消），长按评价已使用的预约
 */
public class MyPredetermineActivity extends BasicActivity implements View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	protected TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private XListView xv_my_xListView;
	private MyPredeterMineAdapter adapter;
	/** 预约表名 */
	protected String tableName;

	private int page = 1;
	private String pageSize;
	private boolean isLoading;
	private int total;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_mymessagelist);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		xv_my_xListView = (XListView) findViewById(R.id.xv_my_xListView);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.rgb(41, 41, 41));
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		pageSize = getString(R.string.message_page_size);
		if ("happy".equals(getIntent().getStringExtra("isOld"))) {
			tableName = "tb_lshOrder";
			tv_menu_centre.setText(getString(R.string.personal_order_happy));
		} else {
			tableName = "tb_zwtOrder";
			tv_menu_centre.setText(getString(R.string.personal_order_government));
		}
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		xv_my_xListView.setOnScrollListener(this);
		xv_my_xListView.setXListViewListener(this);
		xv_my_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(MyPredetermineDetailsActivity.class, adapter.getItem(position - 1));
			}
		});
		xv_my_xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				TOrder order = adapter.getItem(position - 1);
				// 已使用：乐生活 4，演出/电影 1
				boolean used = "tb_lshOrder".equals(order.getTableName()) ? order.getRefState() == 4
						: order.getTableName().endsWith("ShowOrder") || order.getTableName().endsWith("MoviceOrder") ? order.getRefState() == 1
						: false;
				if (used) {
					open(PublishDiscussActivity.class, order);
				} else {
					showToast(R.string.personal_only_used);
				}
				return true;
			}
		});
	}

	private void open(Class<?> screen, TOrder order) {
		Intent intent = new Intent(this, screen);
		intent.putExtra("predetermine", order);
		intent.putExtra("type", order.getTableName());
		startActivity(intent);
	}

	@Override
	protected void onRestart() {
		// back from a cancel or a rating
		onRefresh();
		super.onRestart();
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TOrder>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
			}

			@Override
			protected CommonListJson<TOrder> doInBackground(String... params) {
				return loadPage(params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonListJson<TOrder> result) {
				if (result != null && result.getSuccess()) {
					total = result.getTotal();
					if (adapter == null) {
						adapter = new MyPredeterMineAdapter(MyPredetermineActivity.this, result.getRows());
						xv_my_xListView.setAdapter(adapter);
					} else {
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				} else if (result == null) {
					showToast(R.string.net_faild);
				}
				xv_my_xListView.stopRefresh();
				xv_my_xListView.setRefreshTime(new Date().toLocaleString());
				isLoading = false;
			}
		}.execute(GloableParams.user.getUserId(), page + "", pageSize);
	}

	protected CommonListJson<TOrder> loadPage(String userId, String page, String rows) {
		return NetUtils.getAllPredetermine(this, userId, page, rows, tableName);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_menu_left) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		if (adapter != null) {
			adapter.clearData();
			adapter.notifyDataSetChanged();
		}
		fillData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		if (!isLoading && adapter != null && scrollState == SCROLL_STATE_IDLE
				&& listView.getLastVisiblePosition() == adapter.getCount()) {
			if (adapter.getCount() >= total) {
				Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				page++;
				fillData();
			}
		}
	}
}
