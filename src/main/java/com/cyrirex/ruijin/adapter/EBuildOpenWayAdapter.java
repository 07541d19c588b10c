/*
 * Binds TDjContact records to the same ebuildopen_item layout used for public party entries,
 * showing only each contact's title. Rows are recycled through a ViewHolder stored in the view's
 * tag.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TDjContact;

import java.util.List;

public class EBuildOpenWayAdapter extends MyBasicAdapter<TDjContact> {

	public EBuildOpenWayAdapter(Context ctx, List<TDjContact> rows) {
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
		// Only getTitle is read from each contact record; it replaces whatever a recycled row
		// showed.
		TDjContact tDjp = rows.get(position);
		vh.tv_ebuild_title.setText(tDjp.getTitle());
		return convertView;
	}

	class ViewHolder {
		private TextView tv_ebuild_title;
	}

}
