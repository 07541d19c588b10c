package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TSspActive;

import java.util.List;

public class CandidateListAdapter extends MyBasicAdapter<TSspActive> {

    /**
     * Rows are inflated into the parent's layout params but not attached.
     */
    public CandidateListAdapter(Context ctx, List<TSspActive> rows) {
        super(ctx, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_candidate_list, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TSspActive tSspActive = rows.get(position);


        return convertView;
    }


    class ViewHolder {

    }

    /**
     * Returns the typed row. A position outside rows throws IndexOutOfBoundsException.
     */
    @Override
    public TSspActive getItem(int position) {

        return rows.get(position);
    }

}
