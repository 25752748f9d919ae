/*
 * Contract through which a wheel view gets its item count, builds or reuses item views and an
 * empty placeholder view, and registers observers to be told of data changes.
 */
package com.tl.calendar.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
    // 获取展示区域的个数
    public int getItemsCount();

    // 获取展示区域的控件
    public View getItem(int index, View convertView, ViewGroup parent);

    // 获取默认显示view
    public View getEmptyItem(View convertView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);
}
