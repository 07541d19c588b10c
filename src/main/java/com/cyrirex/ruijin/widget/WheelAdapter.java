/*
 * Same contract: item count, item text by index, and a maximum length.
 */
package com.cyrirex.ruijin.widget;

public interface WheelAdapter{
	int getItemsCount();
	String getItem(int index);
	int getMaximumLength();
}
