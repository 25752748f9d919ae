/*
 * Callback for a clicked item, passing the item and its position.
 */
package com.tl.calendar.myinterface;

public interface MyOnItemClickListener<T> {
    void onItemClick(T entity, int position);
}
