/*
 * Item click callback that passes only the clicked entity, with no position.
 */
package com.tl.calendar.myinterface;

public interface onItemClickListener<T> {
    void onItemClick(T entity);
}
