package com.tl.calendar.retrofit.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A network interceptor for downloads. It wraps the response body so that reading it reports the
 * progress, 0..100, to the listener. onFail is called at most once per call: when the request
 * throws (the exception is then rethrown) or when the status is not 2xx. An error while the body
 * is read is not reported here.
 */
public class JsDownloadInterceptor implements Interceptor {
    private final JsDownloadListener downloadListener;

    public JsDownloadInterceptor(JsDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        downloadListener.onStartDownload();
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException | RuntimeException e) {
            downloadListener.onFail(String.valueOf(e.getMessage()));
            throw e;
        }
        if (!response.isSuccessful()) {
            downloadListener.onFail("HTTP " + response.code());
            return response;
        }
        if (response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), downloadListener))
                .build();
    }

    /**
     * Passes the bytes through and reports the percent read whenever it changes, and
     * onFinishDownload at the end of the body. With an unknown length (-1) no percent is reported.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final JsDownloadListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, JsDownloadListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(progressSource(body.source()));
            }
            return source;
        }

        private Source progressSource(Source delegate) {
            return new ForwardingSource(delegate) {
                long totalRead = 0;
                int lastPercent = -1;
                boolean finished = false;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    long length = contentLength();
                    if (read != -1) {
                        totalRead += read;
                    }
                    if (length > 0) {
                        int percent = (int) Math.min(100, totalRead * 100 / length);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                    if (read == -1 && !finished) {
                        finished = true;
                        listener.onFinishDownload();
                    }
                    return read;
                }
            };
        }
    }
}
