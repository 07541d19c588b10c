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
import com.cyrirex.ruijin.adapter.MyMessageListAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TMess;
import com.cyrirex.ruijin.gpersonal.MyMessageDetailsActivity;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * 我的消息：分页列表，点击查看（标记已读），长按删除
 */
public class MyMessageListActivity extends BasicActivity implements View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private XListView xv_my_xListView;
	private MyMessageListAdapter adapter;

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
		tv_menu_centre.setText(getString(R.string.personal_my_message));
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
				Intent intent = new Intent(MyMessageListActivity.this, MyMessageDetailsActivity.class);
				intent.putExtra("message", adapter.getItem(position - 1));
				startActivity(intent);
			}
		});
		xv_my_xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				deleteMessage(adapter.getItem(position - 1));
				return true;
			}
		});
	}

	@Override
	protected void onRestart() {
		// back from a message: its icon and the unread count change
		onRefresh();
		super.onRestart();
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TMess>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
			}

			@Override
			protected CommonListJson<TMess> doInBackground(String... params) {
				return NetUtils.getUserMessage(MyMessageListActivity.this, params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonListJson<TMess> result) {
				if (result != null && result.getSuccess()) {
					total = result.getTotal();
					if (adapter == null) {
						adapter = new MyMessageListAdapter(MyMessageListActivity.this, result.getRows());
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

	private void deleteMessage(final TMess mess) {
		new AlertDialog.Builder(this).setMessage(R.string.personal_delete)
				.setPositiveButton(R.string.personal_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new AsyncTask<String, Integer, CommonJson>() {
							@Override
							protected CommonJson doInBackground(String... params) {
								return NetUtils.deleteUserMessage(MyMessageListActivity.this, params[0], params[1]);
							}

							@Override
							protected void onPostExecute(CommonJson result) {
								if (result == null) {
									showToast(R.string.net_faild);
								} else if (result.getSuccess()) {
									adapter.getData().remove(mess);
									adapter.notifyDataSetChanged();
									total--;
								} else {
									showToast(result.getMessage());
								}
							}
						}.execute(GloableParams.user.getUserId(), mess.getmId() + "");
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
