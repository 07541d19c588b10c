/*
 * Feeds a wheel picker from an array; the item count is the array length and each item's text is
 * its element's toString(), so every element must be non-null.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;

/**
 * Wheel adapter over an array: one text item per element.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private T items[];

	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index].toString();
	}
}
