// Stand-in for okhttputils (com.zhy.http.okhttp, hongyangAndroid/okhttputils; not served here):
// keeps the app's OkHttpClient (initClient) and starts GET requests with it (get()).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** The client given to initClient, or a default one. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
