/*
 * Supplies wheel items as a count, text per index, and a maximum length.
 */
package com.cyrirex.ruijin.wheelview;

public interface WheelAdapter {
	int getItemsCount();
	String getItem(int index);
	int getMaximumLength();
}
