/*
 * Callback that reports which chapter was picked, given as an int.
 */
package com.galrivex.fastreader.ui.listener;

/**
 * 章节目录选择
 */

public interface OnChapterClickListener {
    void onChapterClick(int chapter);
}
