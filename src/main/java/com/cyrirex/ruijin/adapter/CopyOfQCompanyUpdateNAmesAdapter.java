/*
 * Lists editable name strings, one gqcompany_name_item row each, in a mode chosen by sign. In add
 * mode, each row's delete button removes its name from the shared list, rebuilds
 * QCompanyNameDetailsActivity.names from the remaining entries and refreshes the list. In show
 * mode, the delete button is hidden and the text field is disabled.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.qcompany.QCompanyNameDetailsActivity;

import java.util.List;

public class CopyOfQCompanyUpdateNAmesAdapter extends  BaseAdapter{
	private Context ctx;
	private List<String> name;
	private String sign;
	ViewHolder vh = null;
	

	public CopyOfQCompanyUpdateNAmesAdapter(Context ctx,List<String> name,String sign){
		this.ctx=ctx;
		this.name=name;
		this.sign=sign;
		
	}
	@Override
	public int getCount() {
		return name.size();
	}

	@Override
	public Object getItem(int position) {
		return name.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.gqcompany_name_item, parent, false);
			vh = new ViewHolder();
			vh.et_item_name = (EditText) convertView
					.findViewById(R.id.et_item_name);
			vh.tv_item_delete = (TextView) convertView.findViewById(R.id.tv_item_delete);
			
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
			// Any sign other than add or show leaves the delete button and the field as the layout
			// or a recycled row left them.
			vh.et_item_name.setText(name.get(position));
			if ("add".equals(sign)) {
				vh.tv_item_delete.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						name.remove(position);
						// names is rebuilt with each entry followed by a semicolon, so [A, B]
						// becomes A;B; and an emptied list gives an empty string.
						QCompanyNameDetailsActivity.names="";
						for (int i = 0; i < name.size(); i++) {
							QCompanyNameDetailsActivity.names=QCompanyNameDetailsActivity.names+name.get(i)+";";
						}
						// Each removal also decrements QCompanyNameDetailsActivity.i once.
						QCompanyNameDetailsActivity.i--;
						notifyDataSetChanged();
					}
				});
			}else if ("show".equals(sign)) {
				vh.tv_item_delete.setVisibility(View.GONE);
				vh.et_item_name.setEnabled(false);
			}
		
		return convertView;
	}
	
	class ViewHolder {
		private EditText et_item_name;
		private TextView tv_item_delete;
	}

}
