/*
 * Lists work-experience entries, each with a sequence number, company name, work period,
 * profession, description and position. This adapter extends BaseAdapter directly and keeps its
 * own context and rows. A second list, number, runs in parallel with rows and supplies the shown
 * sequence number for each position, and addDomain appends more entries to the list being
 * displayed.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TWorkExperience;

import java.util.List;

public class LookWorkThroughAdapter extends BaseAdapter {
	
	private List<TWorkExperience> rows;
	
	/**
	 * Indexed by the same position as rows, so it must hold at least as many entries as rows;
	 * otherwise getView throws IndexOutOfBoundsException.
	 */
	private List<Integer> number;
	
	private Context context;
	
	class ViewHolder{
		 TextView  tv_jobitem_size,
				   tv_jobitem_name,
				   tv_jobitem_starttime,
				   tv_jobitem_trade,
				   tv_jobitem_context,
				   tv_jobitem_position;
	}

	public LookWorkThroughAdapter(Context context, List<TWorkExperience> rows, List<Integer> number) {
		this.context = context;
		this.rows = rows;
		this.number=number;
	}
	
	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/*
	 * 更改本适配器下面的数据
	 */
	public void addDomain(List<TWorkExperience> rows) {

		// Appends into the list passed to the constructor, so the caller's list grows too. The
		// adapter is not notified here, so the caller must call notifyDataSetChanged for the list
		// to redraw.
		for (TWorkExperience domain : rows) {
			this.rows.add(domain);
		}
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lookworkthrough_item, null);
			holder = new ViewHolder();
			holder.tv_jobitem_size = (TextView) convertView.findViewById(R.id.tv_jobitem_size);
			holder.tv_jobitem_name = (TextView) convertView.findViewById(R.id.tv_jobitem_name);
			holder.tv_jobitem_starttime = (TextView) convertView.findViewById(R.id.tv_jobitem_starttime);
			holder.tv_jobitem_trade = (TextView) convertView.findViewById(R.id.tv_jobitem_trade);
			holder.tv_jobitem_starttime = (TextView) convertView.findViewById(R.id.tv_jobitem_starttime);
			holder.tv_jobitem_context = (TextView) convertView.findViewById(R.id.tv_jobitem_context);
			holder.tv_jobitem_position = (TextView) convertView.findViewById(R.id.tv_jobitem_position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		
		TWorkExperience domain=rows.get(position);
		// Numbers are stored zero-based and shown one-based: a stored 0 appears as "1". Appending
		// "" turns the int into text, because setText with a plain int would be taken as a
		// resource id.
		holder.tv_jobitem_size.setText((number.get(position)+1)+"");
		holder.tv_jobitem_name.setText(domain.getCompanyName());
		holder.tv_jobitem_starttime.setText(domain.getWorkTime());
		holder.tv_jobitem_trade.setText(domain.getProfession());
		holder.tv_jobitem_context.setText(domain.getDesction());
		holder.tv_jobitem_position.setText(domain.getPosition());
		
		return convertView;
	}
	
	

}
