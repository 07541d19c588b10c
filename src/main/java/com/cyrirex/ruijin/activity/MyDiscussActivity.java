package com.cyrirex.ruijin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.cyrirex.ruijin.adapter.MyAdviceAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAdvice;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * 我的咨询：分页列表，点击查看回复，长按删除
 */
public class MyDiscussActivity extends BasicActivity implements View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private XListView xv_my_xListView;
	private MyAdviceAdapter adapter;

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
		tv_menu_centre.setText(getString(R.string.personal_my_consult));
		tv_menu_centre.setTextColor(Color.rgb(41, 41, 41));
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		pageSize = getString(R.string.message_page_size);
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
				Intent intent = new Intent(MyDiscussActivity.this, ConsultDetailsActivity.class);
				intent.putExtra("muDis", adapter.getItem(position - 1));
				startActivity(intent);
			}
		});
		xv_my_xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				deleteAdvice(adapter.getItem(position - 1));
				return true;
			}
		});
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TAdvice>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
			}

			@Override
			protected CommonListJson<TAdvice> doInBackground(String... params) {
				return NetUtils.getUserAdvice(MyDiscussActivity.this, params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonListJson<TAdvice> result) {
				if (result != null && result.getSuccess()) {
					total = result.getTotal();
					if (adapter == null) {
						adapter = new MyAdviceAdapter(MyDiscussActivity.this, result.getRows());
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

	private void deleteAdvice(final TAdvice advice) {
		new AlertDialog.Builder(this).setMessage(R.string.personal_delete)
				.setPositiveButton(R.string.personal_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new AsyncTask<String, Integer, CommonJson>() {
							@Override
							protected CommonJson doInBackground(String... params) {
								return NetUtils.deleteUserAdvice(MyDiscussActivity.this, params[0], params[1], params[2]);
							}

							@Override
							protected void onPostExecute(CommonJson result) {
								if (result == null) {
									showToast(R.string.net_faild);
								} else if (result.getSuccess()) {
									adapter.getData().remove(advice);
									adapter.notifyDataSetChanged();
									total--;
								} else {
									showToast(result.getMessage());
								}
							}
						}.execute(GloableParams.user.getUserId(), advice.getId() + "", advice.getTableName());
					}
				}).setNegativeButton(R.string.personal_cancel, null).show();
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
