/*
 * Binds TDjPublicParty records to ebuildopen_item rows showing just each title. ctx and rows are
 * taken from MyBasicAdapter, and each row's ViewHolder is kept in its tag for reuse.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TDjPublicParty;

import java.util.List;

public class EBuildOpenAdapter extends MyBasicAdapter<TDjPublicParty> {
	public EBuildOpenAdapter(Context ctx, List<TDjPublicParty> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.ebuildopen_item, parent, false);
			vh = new ViewHolder();
			vh.tv_ebuild_title = (TextView) convertView
					.findViewById(R.id.tv_ebuild_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The title is set on every bind, overwriting what a recycled row showed.
		TDjPublicParty tDjp = rows.get(position);
		vh.tv_ebuild_title.setText(tDjp.getTitle());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_ebuild_title;
	}

}
