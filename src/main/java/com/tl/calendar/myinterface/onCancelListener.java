/*
 * Single no-argument callback, cancel(), for implementers to react to a cancel action.
 */
package com.tl.calendar.myinterface;

public interface onCancelListener {
    void cancel();
}
