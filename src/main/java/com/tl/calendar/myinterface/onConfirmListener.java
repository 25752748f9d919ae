/*
 * Single no-argument callback, confirm(), for implementers to react to a confirm action.
 */
package com.tl.calendar.myinterface;

public interface onConfirmListener {
    void confirm();
}
