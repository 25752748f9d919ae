/*
 * Forwards a SeekBar, its progress, and whether the user moved it.
 */
package com.galrivex.fastreader.ui.listener;

import android.widget.SeekBar;

/**
 * 滑动调整阅读进度
 */

public interface OnReadChapterProgressListener {
    void onReadProgressChanged(SeekBar seekBar, int seekBarProgress, boolean touchByUser);
}
