/*
 * Callback that receives true when the controllers become visible and false when they are hidden.
 */
package com.galrivex.fastreader.view.readview.interfaces;

/**
 * 监控上下控制器的状态，是否显示
 */

public interface OnControllerStatusChangeListener {
    public void onControllerStatusChange(boolean isShow);
}
