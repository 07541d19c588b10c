/*
 * One paged list whose source switches between four tabs: floors, leases, name pre-checks and
 * opening registrations. The tab field holds the selected tab's view id. showTab sets that id,
 * resets paging and calls loadList. listKey() hands the id to loadPage, so each request carries
 * the tab it was made for, and isCurrent compares that key with the live tab. onClick sends every
 * tab except the floors, and the enquiry and add-name buttons, to a login dialog when
 * GloableParams.user is null.
 */
package com.cyrirex.ruijin.qcompany;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.PagedListActivity;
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

import java.util.List;

/**
 * 企业通: tabs for the company floors, my leases, my name pre-checks and my opening registrations over
 * one paged list, plus the service enquiry. All but the floors need a logged-in user.
 */
public class QCompanyMainActivity extends PagedListActivity {

	private LinearLayout ll_qcompany_tabs;
	private Button btn_qcompany_addname;
	/**
	 * Id of the tab whose list is shown.
	 */
	private int tab = R.id.tv_qcompany_floor;

	@Override
	protected void initView() {
		initList(R.layout.activity_qcompanymain, R.id.xv_qcompany_list, R.string.service_size);
		ll_qcompany_tabs = (LinearLayout) findViewById(R.id.ll_qcompany_tabs);
		btn_qcompany_addname = (Button) findViewById(R.id.btn_qcompany_addname);
		tv_menu_centre.setText(R.string.qcompany_title);
	}

	@Override
	protected void setListener() {
		super.setListener();
		btn_qcompany_addname.setOnClickListener(this);
		// Every child of the tab bar reports to onClick, which passes any id it does not handle
		// specially to showTab as a tab id.
		for (int i = 0; i < ll_qcompany_tabs.getChildCount(); i++) {
			ll_qcompany_tabs.getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	protected void onRowClick(Object row) {
		// Only floor rows and pre-check rows react to a tap; lease rows and registration rows do
		// nothing.
		if (tab == R.id.tv_qcompany_floor) {
			showFloor((TQytBuilder) row);
		} else if (tab == R.id.tv_qcompany_checkname) {
			intent = new Intent(this, QCompanyNameDetailsActivity.class);
			// The "show" sign makes QCompanyNameDetailsActivity fill the form from this record and
			// lock it, instead of offering a blank form.
			intent.putExtra("sign", "show");
			intent.putExtra("checkname", (TQytCheckName) row);
			startActivity(intent);
		}
	}

	@Override
	protected void fillData() {
		// The first load always uses the field's initial value, the floors tab, which needs no
		// login.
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
		// The add-name button appears only on the pre-check tab.
		btn_qcompany_addname.setVisibility(id == R.id.tv_qcompany_checkname ? View.VISIBLE : View.GONE);
		// Clearing the adapter and the view and going back to page 1 keeps the previous tab's rows
		// off screen while the new tab loads.
		adapter = null;
		xv_list.setAdapter(null);
		page = 1;
		loadList();
	}

	/**
	 * The tab a request is for; its answer is dropped once another tab is shown.
	 */
	@Override
	protected Object listKey() {
		return tab;
	}

	@Override
	protected boolean isCurrent(Object key) {
		// Unboxes the key and compares ints. For example, a request made for the lease tab matches
		// only while tab still equals R.id.tv_qcompany_lease.
		return (Integer) key == tab;
	}

	@Override
	protected CommonListJson loadPage(String page, String pagesize, Object key) {
		// userId is null when nobody is logged in. The floors branch, which takes no user id, is
		// the only one reachable then, because onClick stops the other tabs at the login dialog.
		String userId = GloableParams.user == null ? null : GloableParams.user.getUserId();
		// Switches on the key captured when the request started, not on the live tab field, so a
		// request always fetches the data of the tab it was made for.
		switch ((Integer) key) {
		case R.id.tv_qcompany_lease:
			return NetUtils.getLeaseList(this, page, pagesize, userId);
		case R.id.tv_qcompany_checkname:
			return NetUtils.getCheckNameist(this, page, pagesize, userId);
		case R.id.tv_qcompany_register:
			return NetUtils.getOpenRegister(this, page, pagesize, userId);
		default:
			return NetUtils.getCompanyFloor(this, page, pagesize);
		}
	}

	@Override
	protected MyBasicAdapter createAdapter(List rows) {
		// Chooses the adapter by the live tab field rather than by a request key. Lease rows are
		// drawn by QCompanyNameAdapter.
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
				// A null, failed or empty answer all lead to the network-failure toast. The
				// picture shown is the floor's icon, not one from the fetched content.
				if (result != null && result.getSuccess() && result.getRows().size() > 0) {
					showDetails(result.getRows().get(0).getName(), floor.getIcon(), result.getRows().get(0).getDesction());
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TQytSingleContent> doInBackground(String... params) {
				// Page "1" of size "1" fetches only the first content entry for the floor's code.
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
			// The request code is not checked on return. Any RESULT_OK, which the name form sends
			// only after a successful submit, switches to the pre-check tab and reloads it.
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
}
