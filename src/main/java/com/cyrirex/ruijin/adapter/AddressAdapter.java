/*
 * Binds each shipping address to an item_address row: receiver name and mobile on one line, city,
 * street and place on the next, and the default mark only when the default flag equals "1". Its
 * edit and delete links call back into the owning AddressListActivity with that row's address,
 * which is why the constructor takes the activity rather than a plain Context.
 */
package com.cyrirex.ruijin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.AddressListActivity;
import com.cyrirex.ruijin.domain.TShoppingAddres;

import java.util.List;

/**
 * 收货地址：收货人、电话、地址，编辑与删除
 */
public class AddressAdapter extends MyBasicAdapter<TShoppingAddres> {
	private AddressListActivity activity;

	public AddressAdapter(AddressListActivity activity, List<TShoppingAddres> rows) {
		super(activity, rows);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_address, parent, false);
		}
		// Final so the two click listeners below can capture this row's address; both listeners
		// are replaced on every bind, so a recycled row never acts on the address it showed
		// before.
		final TShoppingAddres address = rows.get(position);
		((TextView) convertView.findViewById(R.id.tv_address_name)).setText(address.getUserName() + "  " + address.getMobile());
		((TextView) convertView.findViewById(R.id.tv_address_place)).setText(address.getCity() + " " + address.getStreet() + " " + address.getPlace());
		((TextView) convertView.findViewById(R.id.tv_address_default)).setText("1".equals(address.getIsDefalt()) ? ctx.getString(R.string.personal_default_mark) : "");
		convertView.findViewById(R.id.tv_address_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.showForm(address);
			}
		});
		convertView.findViewById(R.id.tv_address_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.deleteAddress(address);
			}
		});
		return convertView;
	}
}
