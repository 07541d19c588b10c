/*
 * Lists charity activities page by page in an XListView: either all activities or those the
 * logged-in user joined, chosen by the "exercise" extra. initView sets the title, the userId sent
 * to the server ("0" for all, the user's id otherwise), and a TSspActive whose seeCount marks the
 * mode for the detail page. fillData fetches one page in an AsyncTask from the shared page,
 * pageSize and userId fields. Scrolling to the end raises page and calls it again, while
 * pull-to-refresh resets page to 1 and clears the adapter first. isLoading keeps the scroll
 * listener from starting another fetch while one is in flight.
 */
package com.cyrirex.ruijin.alove;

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
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.adapter.ALoveActivityAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlActive;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.Date;

/**
 * @Description:慈善活动页面，分两条线，选择慈善活动和我参与的活动
 */
public class ALoveExerciseActivity extends BasicActivity implements
		View.OnClickListener, XListView.IXListViewListener, AbsListView.OnScrollListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private XListView xv_alove_wish;
	private ALoveActivityAdapter adapter;
	// 取到动态传值
	private String sign;
	private Intent intent;
	// 请求入参
	private int page = 1;
	// 服务器总条数
	private int addressTotal;
	// 是否正在加载
	private boolean isLoading;
	// 用户id
	private String userId;
	// 每页数量
	private String pageSize;
	// 传给下一个页面
	private TSspActive type;
	// 加载动画
	private CircularProgressView progress_view;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_notice);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		xv_alove_wish = (XListView) findViewById(R.id.xv_alove_wish);
		xv_alove_wish.setVisibility(View.VISIBLE);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.parseColor("#292929"));
		pageSize = getString(R.string.alove_size);
		rl_menu_all.setBackgroundColor(Color.WHITE);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		sign = getIntent().getStringExtra("exercise");
		type = new TSspActive();
		if ("activity".equals(sign)) {
			tv_menu_centre.setText(getString(R.string.tv_xlove_activity));
			userId = "0";
			type.setSeeCount(1);
		} else if ("myactivity".equals(sign)) {
			tv_menu_centre.setText(getString(R.string.tv_activity_apply));
			// 取出登录的id
			userId = GloableParams.user.getUserId();
			type.setSeeCount(2);
		}
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		xv_alove_wish.setOnScrollListener(this);
		xv_alove_wish.setXListViewListener(this);
		xv_alove_wish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(ALoveExerciseActivity.this,
						ALoveExerciseDetailsActivity.class);
				intent.putExtra("exercise",
						adapter.getItem(position - 1));
				intent.putExtra("exersign", type.getSeeCount() + "");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TAxlActive>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				progress_view.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlActive> result) {
				if (result != null) {
					// A response with success false changes no data, and its page is asked for
					// again next time. The refresh indicator is still stopped and loading is cleared.
					if (adapter == null && result.getSuccess()) {
						// The first successful response creates the adapter; every later
						// successful one, including the first page after a refresh, is appended to
						// it.
						adapter = new ALoveActivityAdapter(ALoveExerciseActivity.this,
								result.getRows());
						xv_alove_wish.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					} else if (page > 1) {// 这一页没有取到，下次重新请求
						page--;
					}
					xv_alove_wish.stopRefresh();
					// Both the success and the failed-response paths end the pull-to-refresh
					// animation and stamp the refresh time.
					xv_alove_wish.setRefreshTime(new Date().toLocaleString());
				} else {
					showToast("连接服务器失败");
					xv_alove_wish.stopRefresh();
					// When the server cannot be reached, the page counter is rolled back so the
					// next scroll asks for the same page again.
					if (page > 1)
						page--;
				}
				isLoading = false;
				progress_view.setVisibility(View.GONE);
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlActive> doInBackground(
					String... params) {
				// Arguments arrive in the order page, page size, user id, as packed by execute
				// below.
				return NetUtils.aLoveActivityService(ALoveExerciseActivity.this, params[0], params[1],params[2]);
			}
		}.execute(new String[]{page+"", pageSize,userId});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView
	 * , int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android
	 * .widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动到底部时加载下一页
		if (!isLoading && adapter != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == adapter.getCount()) {
			// With a server total of 25 and a page size of 10, the adapter holds 25 items after
			// the third page; from then on this shows a toast instead of requesting a fourth page.
			if (adapter.getCount() == addressTotal) {
				Toast.makeText(ALoveExerciseActivity.this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
			} else {
				// The page is raised before fetching; fillData rolls it back if that page fails.
				page++;
				fillData();
			}
		}
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from the first page.
		page = 1;
		if (adapter != null && adapter.getCount() > 0) {
			// Clearing keeps the adapter, so the refreshed first page goes through the append
			// branch onto an empty list rather than adding to the old rows.
			adapter.clearData();
		}
		fillData();
	}
}
