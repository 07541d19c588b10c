package com.cyrirex.ruijin.qcompany;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.activity.MainPictureDetailsActivity;
import com.cyrirex.ruijin.activity.ServiceAskActivity;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.adapter.QCompanyCheckNameAdapter;
import com.cyrirex.ruijin.adapter.QCompanyFloorAdapter;
import com.cyrirex.ruijin.adapter.QCompanyNameAdapter;
import com.cyrirex.ruijin.adapter.QCompanyOpenResginAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TQytBuilder;
import com.cyrirex.ruijin.domain.TQytCheckName;
import com.cyrirex.ruijin.domain.TQytSingleContent;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;
import java.util.List;

/**
 * 企业通: tabs for the company floors, my leases, my name pre-checks and my opening registrations over
 * one paged list, plus the service enquiry. All but the floors need a logged-in user.
 */
public class QCompanyMainActivity extends BasicActivity implements View.OnClickListener,XListView.IXListViewListener,AbsListView.OnScrollListener{

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private LinearLayout ll_qcompany_tabs;
	private Button btn_qcompany_addname;
	private XListView xv_qcompany_list;
	/**
	 * Id of the tab whose list is shown.
	 */
	private int tab = R.id.tv_qcompany_floor;
	private int page = 1;
	private MyBasicAdapter adapter;
	private Intent intent;
	private String pagesize;
	private boolean isLoading;
	private int total;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_qcompanymain);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		ll_qcompany_tabs = (LinearLayout) findViewById(R.id.ll_qcompany_tabs);
		btn_qcompany_addname = (Button) findViewById(R.id.btn_qcompany_addname);
		xv_qcompany_list = (XListView) findViewById(R.id.xv_qcompany_list);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText(R.string.qcompany_title);
		iv_menu_right.setVisibility(View.GONE);
		pagesize = getString(R.string.service_size);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_qcompany_addname.setOnClickListener(this);
		for (int i = 0; i < ll_qcompany_tabs.getChildCount(); i++) {
			ll_qcompany_tabs.getChildAt(i).setOnClickListener(this);
		}
		xv_qcompany_list.setXListViewListener(this);
		xv_qcompany_list.setOnScrollListener(this);
		xv_qcompany_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (tab == R.id.tv_qcompany_floor) {
					showFloor((TQytBuilder) adapter.getItem(position - 1));
				} else if (tab == R.id.tv_qcompany_checkname) {
					intent = new Intent(QCompanyMainActivity.this, QCompanyNameDetailsActivity.class);
					intent.putExtra("sign", "show");
					intent.putExtra("checkname", (TQytCheckName) adapter.getItem(position - 1));
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void fillData() {
		showTab(tab);
	}

	/**
	 * Shows a tab's list from its first page.
	 */
	private void showTab(int id) {
		tab = id;
		for (int i = 0; i < ll_qcompany_tabs.getChildCount(); i++) {
			ll_qcompany_tabs.getChildAt(i).setSelected(ll_qcompany_tabs.getChildAt(i).getId() == id);
		}
		btn_qcompany_addname.setVisibility(id == R.id.tv_qcompany_checkname ? View.VISIBLE : View.GONE);
		adapter = null;
		xv_qcompany_list.setAdapter(null);
		page = 1;
		loadList();
	}

	private void loadList() {
		isLoading = true;
		final int loading = tab;
		new AsyncTask<String, Integer, CommonListJson>(){

			@Override
			protected void onPostExecute(CommonListJson result) {
				if (loading != tab) {
					return;
				}
				if (result != null && result.getSuccess()) {
					total = result.getTotal();
					if (adapter == null) {
						adapter = createAdapter(result.getRows());
						xv_qcompany_list.setAdapter(adapter);
					} else {
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					xv_qcompany_list.setRefreshTime(new Date().toLocaleString());
				} else {
					showToast(R.string.net_faild);
				}
				xv_qcompany_list.stopRefresh();
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson doInBackground(String... params) {
				switch (loading) {
				case R.id.tv_qcompany_lease:
					return NetUtils.getLeaseList(QCompanyMainActivity.this, params[0], params[1], params[2]);
				case R.id.tv_qcompany_checkname:
					return NetUtils.getCheckNameist(QCompanyMainActivity.this, params[0], params[1], params[2]);
				case R.id.tv_qcompany_register:
					return NetUtils.getOpenRegister(QCompanyMainActivity.this, params[0], params[1], params[2]);
				default:
					return NetUtils.getCompanyFloor(QCompanyMainActivity.this, params[0], params[1]);
				}
			}

		}.execute(page + "", pagesize, GloableParams.user == null ? null : GloableParams.user.getUserId());
	}

	private MyBasicAdapter createAdapter(List rows) {
		switch (tab) {
		case R.id.tv_qcompany_lease:
			return new QCompanyNameAdapter(this, rows);
		case R.id.tv_qcompany_checkname:
			return new QCompanyCheckNameAdapter(this, rows);
		case R.id.tv_qcompany_register:
			return new QCompanyOpenResginAdapter(this, rows);
		default:
			return new QCompanyFloorAdapter(this, rows);
		}
	}

	/**
	 * Opens a floor's content (its first entry under the floor's code).
	 */
	private void showFloor(final TQytBuilder floor) {
		new AsyncTask<String, Integer, CommonListJson<TQytSingleContent>>(){

			@Override
			protected void onPostExecute(CommonListJson<TQytSingleContent> result) {
				if (result != null && result.getSuccess() && result.getRows().size() > 0) {
					intent = new Intent(QCompanyMainActivity.this, MainPictureDetailsActivity.class);
					intent.putExtra("title", result.getRows().get(0).getName());
					intent.putExtra("pic", floor.getIcon());
					intent.putExtra("content", result.getRows().get(0).getDesction());
					startActivity(intent);
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TQytSingleContent> doInBackground(String... params) {
				return NetUtils.getCommerecDetails(QCompanyMainActivity.this, "1", "1", params[0]);
			}

		}.execute(floor.getsCode());
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_menu_left) {
			finish();
		} else if (id != R.id.tv_qcompany_floor && GloableParams.user == null) {
			DialogUtil.createUserLoginDialog(this, R.string.qcompany_must_login);
		} else if (id == R.id.tv_qcompany_ask) {
			startActivity(new Intent(this, ServiceAskActivity.class));
		} else if (id == R.id.btn_qcompany_addname) {
			intent = new Intent(this, QCompanyNameDetailsActivity.class);
			intent.putExtra("sign", "add");
			startActivityForResult(intent, 0);
		} else {
			showTab(id);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			showTab(R.id.tv_qcompany_checkname);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		if (adapter != null) {
			adapter.clearData();
		}
		loadList();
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
				loadList();
			}
		}
	}
}
