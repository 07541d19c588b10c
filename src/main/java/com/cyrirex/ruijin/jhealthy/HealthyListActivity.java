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
import com.cyrirex.ruijin.activity.MainPictureDetailsActivity;
import com.cyrirex.ruijin.adapter.JHealthyDetailsAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TJkw;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * The articles of one health category ("cId", titled "title"); a tap counts the article's view and
 * opens it.
 */
public class HealthyListActivity extends BasicActivity implements View.OnClickListener,XListView.IXListViewListener,AbsListView.OnScrollListener{

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private XListView xv_ebuild_list;
	private int page = 1;
	private JHealthyDetailsAdapter adapter;
	private Intent intent;
	private String pagesize;
	private boolean isLoading;
	private int total;
	private String cId;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_ebuildlist);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		xv_ebuild_list = (XListView) findViewById(R.id.xv_ebuild_list);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		cId = getIntent().getStringExtra("cId");
		tv_menu_centre.setText(getIntent().getStringExtra("title"));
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
				TJkw jkw = adapter.getItem(position - 1);
				new AsyncTask<String, Integer, CommonJson>() {
					@Override
					protected CommonJson doInBackground(String... params) {
						return NetUtils.getHealthySize(HealthyListActivity.this, params[0]);
					}
				}.execute(jkw.getjId() + "");
				intent = new Intent(HealthyListActivity.this, MainPictureDetailsActivity.class);
				intent.putExtra("title", jkw.getName());
				intent.putExtra("pic", jkw.getPic());
				intent.putExtra("content", jkw.getContent());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void fillData() {
		isLoading = true;
		new AsyncTask<String, Integer, CommonListJson<TJkw>>(){

			@Override
			protected void onPostExecute(CommonListJson<TJkw> result) {
				if (result != null && result.getSuccess()) {
					total = result.getTotal();
					if (adapter == null) {
						adapter = new JHealthyDetailsAdapter(HealthyListActivity.this, result.getRows());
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
			protected CommonListJson<TJkw> doInBackground(String... params) {
				return NetUtils.jHealthyDetailsList(HealthyListActivity.this, params[0], params[1], cId);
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
