/*
 * Lists the user's resumes, one item_resume row each with the owner's name and the expected posts,
 * looking both text views up on every bind.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TResume;

import java.util.List;

/**
 * My resumes: the owner's name and the post it looks for.
 */
public class ResumeAdapter extends MyBasicAdapter<TResume> {

	public ResumeAdapter(Context ctx, List<TResume> rows) {
		super(ctx, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; both fields are set each time, so nothing carries over.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.item_resume, parent, false);
		}
		TResume resume = rows.get(position);
		((TextView) convertView.findViewById(R.id.tv_resume_name)).setText(resume.getUserName());
		((TextView) convertView.findViewById(R.id.tv_resume_post)).setText(resume.getExpectPosts());
		return convertView;
	}
}
