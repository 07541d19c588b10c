/*
 * Lists the logged-in user's shipping addresses in a pull-to-refresh list and lets the user add,
 * edit and delete them. Every change goes to the server on a background task, and the shared
 * answered method shows the reply. When the server accepts a change, answered calls fillData
 * again, so the list is always rebuilt from the server rather than patched locally. Adding and
 * editing share one dialog form; a saId of 0 marks a new address. Every request uses
 * GloableParams.user, so this screen expects a logged-in user.
 */
package com.cyrirex.ruijin.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.AddressAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TShoppingAddres;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

/**
 * 收货地址管理：列表、新增、编辑、删除
 */
public class AddressListActivity extends TitleActivity implements XListView.IXListViewListener {
	private TextView tv_menu_right;
	private XListView xv_my_xListView;
	private AddressAdapter adapter;

	@Override
	protected void initView() {
		// The layout is shared with the message list, which is why the list id is xv_my_xListView.
		initTitle(R.layout.activity_mymessagelist, R.string.personal_address_title);
		tv_menu_right = (TextView) findViewById(R.id.tv_menu_right);
		xv_my_xListView = (XListView) findViewById(R.id.xv_my_xListView);
		tv_menu_right.setVisibility(View.VISIBLE);
		tv_menu_right.setText(getString(R.string.personal_add));
	}

	@Override
	protected void setListener() {
		tv_menu_right.setOnClickListener(this);
		xv_my_xListView.setXListViewListener(this);
	}

	/**
	 * 加载全部收货地址（一页）
	 */
	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TShoppingAddres>>() {
			@Override
			protected CommonListJson<TShoppingAddres> doInBackground(String... params) {
				// Asks for page "1" with 50 rows, so addresses beyond 50 are not listed.
				return NetUtils.getUserShoppingAddress(AddressListActivity.this, params[0], "1", "50");
			}

			@Override
			protected void onPostExecute(CommonListJson<TShoppingAddres> result) {
				// On success a new adapter replaces the old one; a refused request shows the
				// server message and a failed one shows net_faild, and in both cases the old list
				// stays.
				if (result != null && result.getSuccess()) {
					adapter = new AddressAdapter(AddressListActivity.this, result.getRows());
					xv_my_xListView.setAdapter(adapter);
				} else if (result != null) {
					showToast(result.getMessage());
				} else {
					showToast(R.string.net_faild);
				}
				// The refresh header is stopped in every branch, so a failed load does not leave
				// the spinner running.
				xv_my_xListView.stopRefresh();
				xv_my_xListView.setRefreshTime(new Date().toLocaleString());
			}
		}.execute(GloableParams.user.getUserId());
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh simply reloads everything, since the whole list is one page.
		fillData();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_menu_right) {// 新增
			showForm(null);
		} else {
			// Clicks other than the add button go to TitleActivity's handler.
			super.onClick(v);
		}
	}

	/**
	 * 新增（address为null）或编辑收货地址的表单
	 */
	public void showForm(final TShoppingAddres address) {
		View view = getLayoutInflater().inflate(R.layout.dialog_address, null);
		final EditText name = (EditText) view.findViewById(R.id.et_address_name);
		final EditText mobile = (EditText) view.findViewById(R.id.et_address_mobile);
		final EditText postal = (EditText) view.findViewById(R.id.et_address_postal);
		final EditText city = (EditText) view.findViewById(R.id.et_address_city);
		final EditText street = (EditText) view.findViewById(R.id.et_address_street);
		final EditText place = (EditText) view.findViewById(R.id.et_address_place);
		final CheckBox isDefalt = (CheckBox) view.findViewById(R.id.cb_address_default);
		// For an edit, the form is filled from the existing address; the default flag is stored as
		// "1" or "0".
		if (address != null) {
			name.setText(address.getUserName());
			mobile.setText(address.getMobile());
			postal.setText(address.getPostalCode());
			city.setText(address.getCity());
			street.setText(address.getStreet());
			place.setText(address.getPlace());
			isDefalt.setChecked("1".equals(address.getIsDefalt()));
		}
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(view);
		view.findViewById(R.id.tv_address_keep).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All fields are trimmed; a new address gets saId 0, while an edit keeps the
				// original id so the server updates that record.
				TShoppingAddres edited = new TShoppingAddres(address == null ? 0 : address.getSaId(),
						isDefalt.isChecked() ? "1" : "0", name.getText().toString().trim(),
						mobile.getText().toString().trim(), postal.getText().toString().trim(),
						city.getText().toString().trim(), street.getText().toString().trim(),
						place.getText().toString().trim());
				// Name, mobile, city and street are required, and the postal code and place may be
				// empty; the dialog stays open while a check fails, so the input is kept.
				if (MyTextUtils.isEmpty(edited.getUserName(), edited.getMobile(), edited.getCity(), edited.getStreet())) {
					showToast(R.string.please_write_complete);
				} else if (!MyTextUtils.isMobileNO(edited.getMobile())) {
					showToast(R.string.please_phone);
				} else {
					// The dialog closes only once the input is valid, before the save request
					// starts.
					dialog.dismiss();
					saveAddress(edited);
				}
			}
		});
		dialog.show();
	}

	private void saveAddress(TShoppingAddres address) {
		new AsyncTask<TShoppingAddres, Integer, CommonJson>() {
			@Override
			protected CommonJson doInBackground(TShoppingAddres... params) {
				return NetUtils.upUserShoppingAddress(AddressListActivity.this, GloableParams.user.getUserId(), params[0]);
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				answered(result);
			}
		}.execute(address);
	}

	/**
	 * 删除收货地址（先确认）
	 */
	public void deleteAddress(final TShoppingAddres address) {
		// Nothing is sent until the user confirms; cancel only closes the dialog.
		new AlertDialog.Builder(this).setMessage(R.string.personal_delete)
				.setPositiveButton(R.string.personal_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new AsyncTask<String, Integer, CommonJson>() {
							@Override
							protected CommonJson doInBackground(String... params) {
								return NetUtils.deleteUserAddress(AddressListActivity.this, params[0], params[1]);
							}

							@Override
							protected void onPostExecute(CommonJson result) {
								answered(result);
							}
						}.execute(GloableParams.user.getUserId(), address.getSaId() + "");
					}
				}).setNegativeButton(R.string.personal_cancel, null).show();
	}

	/** Shows the server's answer and reloads the list after a change it accepted. */
	private void answered(CommonJson result) {
		// A null result is a failed request: only net_faild is shown and the list is left alone.
		if (result == null) {
			showToast(R.string.net_faild);
			return;
		}
		showToast(result.getMessage());
		// The list reloads only after a change the server accepted.
		if (result.getSuccess()) {
			fillData();
		}
	}
}
