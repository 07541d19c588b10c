/*
 * Gives LookWorkThroughAdapter an index list that is a live view of the rows: its size follows
 * rows.size() and entry i is i, so rows added later are numbered too.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

import com.cyrirex.ruijin.domain.TWorkExperience;

import java.util.AbstractList;
import java.util.List;

/**
 * LookWorkThroughAdapter over a list that grows while shown: the row number is the position itself.
 */
public class WorkThroughAdapter extends LookWorkThroughAdapter {

	public WorkThroughAdapter(Context context, final List<TWorkExperience> rows) {
		super(context, rows, new AbstractList<Integer>() {
			@Override
			public Integer get(int index) {
				return index;
			}

			@Override
			public int size() {
				return rows.size();
			}
		});
	}
}
