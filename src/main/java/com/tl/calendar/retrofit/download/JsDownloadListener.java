/*
 * Callbacks that report a download's start, progress, completion and failure.
 */
package com.tl.calendar.retrofit.download;

public interface JsDownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload();

    void onFail(String errorInfo);
}
