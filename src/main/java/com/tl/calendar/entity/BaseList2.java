package com.tl.calendar.entity;

import java.util.List;

/**
 * One page of a list response: {"totalPage": int, "dataList": [T, ...]}.
 */
public class BaseList2<T> {
    /**
     * 0 when the key is missing.
     */
    private int totalPage;
    private List<T> dataList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * True when dataList is missing or empty.
     */
    public boolean isEmpty() {
        return dataList == null || dataList.isEmpty();
    }
}
