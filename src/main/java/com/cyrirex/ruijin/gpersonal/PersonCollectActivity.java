/*
 * Lists the jobs the user has collected, one page at a time, and deletes a job on the server when
 * its row is half-swiped. fillData fetches the page named by the page field. Scrolling to the end
 * raises page and pull-to-refresh resets it, and both then call fillData again. isLoading blocks
 * scroll-triggered loads while one is running. Tapping a row opens PersonJobDetails with that
 * job's id. The swipe callback removes a row from the list only after the server reports success.
 */
package com.cyrirex.ruijin.gpersonal;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.adapter.MyCollectListAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TZwtJobCollect;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.ListViewSwipeGesture;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * 个人政务中心--我的收藏
 */
public class PersonCollectActivity extends BasicActivity implements View.OnClickListener, AbsListView.OnScrollListener, XListView.IXListViewListener {
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private RelativeLayout rl_menu_all;

	private XListView xv_my_xListView;

	private int page = 1;
	private String pageSize;// 每页个数
	private boolean isLoading;// 判断是否加载中
	private int addressTotal;// 服务器总条数

	private Intent intent;
	private MyCollectListAdapter adapter;

	private ListViewSwipeGesture touchListener;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_mymessagelist);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);

		xv_my_xListView = (XListView) findViewById(R.id.xv_my_xListView);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.my_collect));
		tv_menu_centre.setTextColor(Color.rgb(0x29, 0x29, 0x29));
		rl_menu_all.setBackgroundColor(0x00ffffff);

		pageSize = getString(R.string.message_page_size);

		// swipeListener is a field initializer, so it already exists when this line passes it in.
		// setListener later attaches the gesture as the list's touch listener.
		touchListener = new ListViewSwipeGesture(xv_my_xListView, swipeListener, this);
		touchListener.SwipeType = ListViewSwipeGesture.Dismiss;

		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);

		// 设置滑动监听器
		xv_my_xListView.setOnScrollListener(this);
		xv_my_xListView.setXListViewListener(this);

		xv_my_xListView.setOnTouchListener(touchListener);
		xv_my_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> ad, View view, int position, long id) {
				intent = new Intent(PersonCollectActivity.this, PersonJobDetails.class);
				// position counts one row ahead of the adapter index, so list position 1 opens
				// adapter item 0. Only the job id is passed, as a string.
				intent.putExtra("jobdetails", adapter.getItem(position - 1).getjId() + "");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void fillData() {
		AsyncTask<String, Integer, CommonListJson<TZwtJobCollect>> task = new AsyncTask<String, Integer, CommonListJson<TZwtJobCollect>>() {

			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				super.onPreExecute();
			}

			@Override
			protected CommonListJson<TZwtJobCollect> doInBackground(String... params) {
				// params arrive as user id, page and page size, in the order fillData passes them
				// to execute.
				return NetUtils.saveGovermentJob(PersonCollectActivity.this, params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonListJson<TZwtJobCollect> result) {
				if (result != null) {
					// The first successful page creates the adapter and later pages are appended.
					// A refresh keeps the adapter, so page 1 empties it and is appended. An
					// unsuccessful response leaves the rows and total unchanged.
					if (adapter == null && result.getSuccess()) {
						adapter = new MyCollectListAdapter(PersonCollectActivity.this, result.getRows());
						xv_my_xListView.setAdapter(adapter);
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						// Page 1 can arrive with an adapter already present only after a refresh.
						// Clearing here, once the new rows are in hand, keeps the old rows visible
						// until then.
						if (page == 1) // a refresh: its first page replaces the rows
							adapter.clearData();
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_my_xListView.stopRefresh();
					xv_my_xListView.setRefreshTime(new Date().toLocaleString());
				} else {
					// A null result ends the refresh spinner but keeps the current rows. isLoading
					// is cleared below in both branches.
					showToast(R.string.net_faild);
					xv_my_xListView.stopRefresh();
				}
				isLoading = false;
				super.onPostExecute(result);
			}
		};
		task.execute(GloableParams.user.getUserId() + "", page + "", pageSize);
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
	public void onRefresh() {
		// 刷新
		page = 1;
		// the rows stay until page 1 comes, so a failed refresh keeps the list
		fillData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		if (!isLoading && adapter != null) {
			// 停止滚动且滑到最后一条时，判断是否已全部加载，否则加载下一页
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == adapter.getCount()) {
				// For example, with a total of 25 and pages of 10, pages 2 and 3 are fetched. At a
				// count of 25 only the toast appears.
				if (adapter.getCount() == addressTotal) {
					Toast.makeText(this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
				} else {
					// page is raised before fillData, because fillData reads it when it starts the
					// task.
					page++;
					fillData();
				}
			}
		}
	}

	/**
	 * Of these callbacks, only HalfSwipeListView acts. It deletes the swiped job.
	 */
	ListViewSwipeGesture.TouchCallbacks swipeListener = new ListViewSwipeGesture.TouchCallbacks() {

		@Override
		public void LoadDataForScroll(int count) {

		}

		@Override
		public void HalfSwipeListView(final int position) {
			// Here position is used directly as an adapter index, both for the id sent and for the
			// row removed, with no offset of one.
			AsyncTask<String, Integer, CommonJson> task = new AsyncTask<String, Integer, CommonJson>() {

				@Override
				protected void onPreExecute() {
					pd.setMessage(getString(R.string.data_upload));
					super.onPreExecute();
				}

				@Override
				protected CommonJson doInBackground(String... params) {
					return NetUtils.deteleGoverInfo(PersonCollectActivity.this, params[0], params[1]);
				}

				@Override
				protected void onPostExecute(CommonJson result) {
					if (result != null) {
						if (result.getSuccess()) {
							// The item is removed from the adapter's data list, and then the list
							// is redrawn. This happens only when the server reports success.
							adapter.getData().remove(adapter.getItem(position));
							adapter.notifyDataSetChanged();
						}

						// A failed delete shows the server's own message, and the row stays in the
						// list.
						if (!result.getSuccess()) {
							showToast(result.getMessage());
						}

					} else {
						showToast(R.string.net_faild);
					}
					super.onPostExecute(result);
				}
			};
			// The job id is sent first and the user id second, matching deteleGoverInfo's
			// params[0] and params[1].
			task.execute(adapter.getItem(position).getjId() + "", GloableParams.user.getUserId());
		}

		@Override
		public void FullSwipeListView(int position) {

		}

		@Override
		public void OnClickListView(int position) {

		}

		@Override
		public void onDismiss(ListView listView, int[] reverseSortedPositions) {

		}
	};
}
