/*
 * Builds item views for a wheel. getItem reuses convertView or creates one, either a styled
 * TextView built in code when no layout is given or an inflated layout. It then writes
 * getItemText(index) into the text view. Subclasses supply only the item count and the text for
 * each index.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text items for a WheelView. Each item is the given layout (or a plain TextView when none is
 * given), with getItemText(index) written into the TextView with the given id (or into the item
 * itself when it is a TextView).
 */
public abstract class AbstractWheelTextAdapter {

	/** Item resource meaning "a plain TextView built in code". */
	protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * TEXT_VIEW_ITEM_RESOURCE selects the TextView built in code; any other value is inflated as a
	 * layout.
	 */
	protected int itemResourceId;
	/**
	 * 0 means the item view itself is the TextView.
	 */
	protected int itemTextResourceId;
	/**
	 * Size in sp, applied only to TextViews built in code and only when they are created, so a
	 * change does not reach views being reused.
	 */
	private int textSize = 18;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, TEXT_VIEW_ITEM_RESOURCE, 0);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		itemResourceId = itemResource;
		itemTextResourceId = itemTextResource;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		// A reused view is kept as is, and only its text is rewritten below.
		if (convertView == null) {
			if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
				TextView text = new TextView(context);
				text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				text.setTextColor(Color.rgb(0x33, 0x33, 0x33));
				text.setGravity(Gravity.CENTER);
				text.setTextSize(textSize);
				text.setSingleLine();
				// The 8 dp padding is converted to pixels; at density 2.0 that gives 16 px above
				// and below.
				int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
				text.setPadding(0, pad, 0, pad);
				convertView = text;
			} else {
				convertView = inflater.inflate(itemResourceId, parent, false);
			}
		}
		// With a text id of 0 the whole item is cast to TextView, so an inflated layout used this
		// way needs a TextView as its root.
		TextView textView = itemTextResourceId == 0 ? (TextView) convertView
				: (TextView) convertView.findViewById(itemTextResourceId);
		textView.setText(getItemText(index));
		return convertView;
	}
}
