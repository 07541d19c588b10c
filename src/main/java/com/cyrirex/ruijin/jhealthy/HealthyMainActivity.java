package com.cyrirex.ruijin.jhealthy;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.adapter.JHealthyMainAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TJkwClass;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * 健康网: paged list of health categories; a tap lists that category's articles.
 */
public class HealthyMainActivity extends BasicActivity implements View.OnClickListener,XListView.IXListViewListener,AbsListView.OnScrollListener{

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private XListView xv_ebuild_list;
	private int page = 1;
	private JHealthyMainAdapter adapter;
	private Intent intent;
	private String pagesize;
	private boolean isLoading;
	private int total;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_ebuildlist);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		xv_ebuild_list = (XListView) findViewById(R.id.xv_ebuild_list);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText(R.string.jhealthy_title);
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
				TJkwClass jkwClass = adapter.getItem(position - 1);
				intent = new Intent(HealthyMainActivity.this, HealthyListActivity.class);
				intent.putExtra("cId", jkwClass.getcId() + "");
				intent.putExtra("title", jkwClass.getName());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void fillData() {
		isLoading = true;
		new AsyncTask<String, Integer, CommonListJson<TJkwClass>>(){

			@Override
			protected void onPostExecute(CommonListJson<TJkwClass> result) {
				if (result != null && result.getSuccess()) {
					total = result.getTotal();
					if (adapter == null) {
						adapter = new JHealthyMainAdapter(HealthyMainActivity.this, result.getRows());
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
			protected CommonListJson<TJkwClass> doInBackground(String... params) {
				return NetUtils.jHealthyList(HealthyMainActivity.this, params[0], params[1]);
			}

		}.execute(page + "", pagesize);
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
		fillData();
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
				fillData();
			}
		}
	}
}
