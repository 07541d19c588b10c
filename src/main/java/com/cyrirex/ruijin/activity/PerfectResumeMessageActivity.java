/*
 * Shows the signed-in user's resumes in a paged, pull-to-refresh swipe list and lets them submit,
 * preview, edit, delete or add resumes. fillData fetches one page for the current page number: the
 * first successful response creates the adapter, and later responses append to it.
 * onScrollStateChanged requests the next page once the last item is visible, and onRefresh and
 * onRestart restart from page 1. The "job_predeter" extra decides what tapping a row does: "1"
 * submits that resume for the "jobId" extra and closes the screen, and "2" opens a preview.
 * Swiping a row shows two actions, edit and delete.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.ResumeAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TResume;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.Date;
import java.util.List;

/**
 * 完善个人简历信息列表
 */
public class PerfectResumeMessageActivity extends BasicActivity implements View.OnClickListener, AbsListView.OnScrollListener,SwipeMenuListView.IXListViewListener {
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private RelativeLayout rl_menu_all;
	private SwipeMenuListView xv_perfectresume_list;
	private Button btn_addressdress;
	private Intent intent;
	private List<TResume> tResume;
	private boolean isLoading;
	/**
	 * Read from the "job_predeter" extra; any value other than "1" or "2" makes row taps do
	 * nothing.
	 */
	private String government_employment;// 1.投递简历 2.预览简历
	private Button btn_manageaddress_keep;
	private String jobId;
	private ResumeAdapter adapter;
	/**
	 * One-based page number sent to the server; onRefresh resets it to 1 and onScrollStateChanged
	 * increments it.
	 */
	private int page = 1;
	/**
	 * Server-reported total number of resumes, compared with the adapter count to know when every
	 * page is loaded.
	 */
	private int resumeTotal;
	private TResume tResumes;
	/**
	 * Page size taken from a string resource and sent to the server unchanged.
	 */
	private String pageSize;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_perfectresumemessage);
		pageSize = getString(R.string.resume_page_size);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		xv_perfectresume_list = (SwipeMenuListView) findViewById(R.id.xv_perfectresume_list);
		btn_addressdress = (Button) findViewById(R.id.btn_addressdress);
		// setEmptyView only switches visibility, so the empty layout must first be attached to the
		// list's parent to be shown when the adapter has no rows.
		View view = getLayoutInflater().inflate(
				R.layout.activity_resume_empty, null, false);
		((ViewGroup) xv_perfectresume_list.getParent()).addView(view);
		xv_perfectresume_list.setEmptyView(view);
		btn_manageaddress_keep = (Button) view
				.findViewById(R.id.btn_manageaddress_keep);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		rl_menu_all.setBackgroundColor(0xffffff);
		tv_menu_centre.setText(getString(R.string.tv_resumemessage_my));
		tv_menu_centre.setTextColor(0xFF292929);
		government_employment = getIntent().getStringExtra("job_predeter");
		jobId = getIntent().getStringExtra("jobId");
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_manageaddress_keep.setOnClickListener(this);
		xv_perfectresume_list.setOnScrollListener(this);
		xv_perfectresume_list.setXListViewListener(this);
		xv_perfectresume_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (government_employment.equals("1")) {
					// The click position is one higher than the adapter index, so one is
					// subtracted before reading the item.
					keepAcceptResume(adapter.getItem(position-1).getrId());
				} else if (government_employment.equals("2")) {
					intent = new Intent(PerfectResumeMessageActivity.this,
							PreviewPersonalResume.class);
					intent.putExtra("resume",adapter.getItem(position-1));
					startActivity(intent);
				}
			}
		});
		btn_addressdress.setOnClickListener(this);
		xv_perfectresume_list.setMenuCreator(creator);
		xv_perfectresume_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				// Menu indices follow the order the items are added in creator: 0 is edit, 1 is
				// delete.
				switch (index) {
				case 0:
					TResume item = adapter.getItem(position);
					intent = new Intent(getApplicationContext(),PerfectPersonResumeActivity.class);
					intent.putExtra("tResume", item);
					startActivity(intent);
					break;
				case 1:
					new AsyncTask<String, Integer, CommonJson>() {
						@Override
						protected void onPreExecute() {
							pd.setMessage(getString(R.string.data_upload));
							super.onPreExecute();
						}

						@Override
						protected void onPostExecute(CommonJson result) {
							if (result != null) {
								if (!result.getSuccess())
									showToast(result.getMessage());
								if (result.getSuccess()) {
									// The row is removed locally only after the server reports
									// success; position is the adapter index captured when the
									// menu was swiped.
									adapter.getData().remove(adapter.getItem(position));
									adapter.notifyDataSetChanged();
								}
							} else {
								showToast(R.string.net_faild);
							}
							super.onPostExecute(result);
						}

						@Override
						protected CommonJson doInBackground(String... params) {
							return NetUtils.deleteResumeList(PerfectResumeMessageActivity.this,params[0]);
						}
					}.execute(adapter.getItem(position).getrId() + "");
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 保存简历投递
	 */
	public void keepAcceptResume(final int resumeId) {
		new AsyncTask<String, Integer, CommonJson>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
				// A submission cannot be abandoned with the back button while it runs.
				pd.setCancelable(false);// 不能按返回按钮取消进度条
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				if (result != null) {
					// The screen closes on any server response, whether or not it succeeded, and
					// the server's message is toasted either way.
					finish();
					showToast(result.getMessage());
				} else {
					showToast(R.string.net_faild);
				}
				pd.dismiss();
				super.onPostExecute(result);
			}

			@Override
			protected CommonJson doInBackground(String... params) {
				return NetUtils.keepResume(PerfectResumeMessageActivity.this,params[0], params[1]);
			}
		}.execute(resumeId + "", jobId);
	}

	@Override
	protected void fillData() {// 加载列表数据
		new AsyncTask<String, Integer, CommonListJson<TResume>>() {
			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);// 不能按返回按钮取消进度条
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TResume> result) {
				if (result != null) {
					tResume = result.getRows();
					// A response whose success flag is false leaves the list unchanged, but the
					// refresh header is still stopped below.
					if (adapter == null && result.getSuccess()) {
						adapter = new ResumeAdapter(PerfectResumeMessageActivity.this,result.getRows());
						xv_perfectresume_list.setAdapter(adapter);
						resumeTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						resumeTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_perfectresume_list.stopRefresh();
					xv_perfectresume_list.setRefreshTime(new Date().toLocaleString());// 设置刷新时间
					// The add button is shown once the server reports at least one resume; nothing
					// here hides it again.
					if (result.getTotal() != 0) {
						btn_addressdress.setVisibility(View.VISIBLE);
					}
				}
				// Cleared even when the request failed, so a later scroll can retry paging.
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TResume> doInBackground(String... params) {
				return NetUtils.getUserAllResume(PerfectResumeMessageActivity.this, params[0], params[1], params[2]);
			}
		}.execute(GloableParams.user.getUserId(), page + "", pageSize);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_manageaddress_keep: // 当没有简历时添加
			intent = new Intent(this, PerfectPersonResumeActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_addressdress: // 当有简历时添加简历
			intent = new Intent(this, PerfectPersonResumeActivity.class);
			intent.putExtra("tResume", tResumes);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		// Returning from the edit, add or preview screens reloads from page 1 so changes made
		// there appear.
		onRefresh();
		super.onRestart();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: page size 10 and total 25; after page 1 the count is 10, and when the last
		// visible position reaches 10, page 2 loads (count 20), then page 3 (count 25); the next
		// time the end is reached, count equals total and only a toast is shown.
		if (!isLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == (adapter.getCount())) {
				if (adapter.getCount() == resumeTotal) {
					Toast.makeText(this,R.string.data_all_load, Toast.LENGTH_SHORT).show();
				} else {
					page = page + 1;
					fillData();
				}
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	SwipeMenuCreator creator = new SwipeMenuCreator() {
		@Override
		public void create(SwipeMenu menu) {
			SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
			openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xc9,0xCE)));
			// Widths are given in dp and converted, so both buttons are 90 dp wide at any screen
			// density.
			openItem.setWidth(dp2px(90));
			openItem.setTitle("修改");
			openItem.setTitleSize(18);
			openItem.setTitleColor(Color.WHITE);
			menu.addMenuItem(openItem);

			SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
			deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,0x25)));
			deleteItem.setWidth(dp2px(90));
			deleteItem.setTitle("删除");
			deleteItem.setTitleSize(18);
			deleteItem.setTitleColor(Color.WHITE);
			menu.addMenuItem(deleteItem);
		}
	};

	@Override
	public void onRefresh() {
		page = 1;
		// Clearing first makes the page-1 rows replace the list; because the adapter already
		// exists, fillData then takes its append branch.
		if (adapter != null && adapter.getCount() > 0) {
			adapter.clearData();
		}
		fillData();

	}

	/**
	 * Multiplies by the display density and truncates, e.g. 90 dp at density 1.5 gives 135 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, getResources().getDisplayMetrics());
	}
}
