/*
 * Builds two shared ApiService instances on Retrofit with scalar and Gson converters and RxJava2
 * call adapters: a general one, and a download one whose OkHttp client reports progress through
 * JsDownloadInterceptor. Download fetches a URL on the io scheduler, writes the body to a file
 * with writeFile, and reports the outcome through a Handler and Message the caller supplies. That
 * Handler, Message and ProgressBar are static, set through setHander and setProgressBar before a
 * download starts. Every download in the process shares them, so concurrent downloads all report
 * to whichever were set last.
 */
package com.tl.calendar.retrofit;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;

import com.tl.calendar.retrofit.download.JsDownloadInterceptor;
import com.tl.calendar.retrofit.download.JsDownloadListener;
import com.tl.calendar.retrofit.gson.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 描述：Retrofit实现类
 */
public class RetrofitFactory {

    /**
     * Root for relative endpoint paths; endpoints declared with absolute URLs ignore it.
     */
    public static final String BASE_URL = "http://api.example";
    /**
     * Seconds, used as both the connect and the read timeout on both clients.
     */
    private static final long TIMEOUT = 30;
    /**
     * Built lazily by their getters, which the static initializers of apiService and
     * apiDownloadService call while the class loads.
     */
    private static OkHttpClient httpClient,downloadhttpClient;

    /**
     * Serves as the result signal: it is sent unchanged on success, or with what=1 and arg1=3 on
     * failure.
     */
    private static Message mMessage;
    private static ProgressBar mProgressBar;
    /**
     * Both the Handler and the Message must be non-null for any signal to be sent, and they stay
     * in place for later downloads until replaced.
     */
    public static void setHander(Handler handler,Message message){
        mHandler=handler;
        mMessage=message;
    }

    /**
     * When non-null, receives the progress values reported by the download client's listener.
     */
    public static void setProgressBar(ProgressBar progressBar){
        mProgressBar=progressBar;
    }
    private static Handler mHandler;
    /**
     * The scalar converter is added first so String responses stay raw text, and other types fall
     * through to Gson as configured by GsonUtil.
     */
    private static ApiService apiService = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getHttpClient())
            .build()
            .create(ApiService.class);

    /**
     * Identical to apiService except for its client, which adds the download progress interceptor.
     */
    private static ApiService apiDownloadService = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getDownloadHttpClient())
            .build()
            .create(ApiService.class);


    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            httpClient = builder
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            return chain.proceed(builder.build());
                        }
                    })
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public static OkHttpClient getDownloadHttpClient() {
        if (downloadhttpClient == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // As a network interceptor it runs once for each network request, including every
            // redirect hop, rather than once for each call.
            builder.addNetworkInterceptor(new JsDownloadInterceptor(new JsDownloadListener(){

                @Override
                public void onStartDownload() {
                    Log.e("flj","JsDownloadListener onStartDownload: ");
                }

                @Override
                public void onProgress(int progress) {
                    Log.e("flj","JsDownloadListener onProgress: "+progress);
                    // The value is passed to setProgress unscaled, so the bar's maximum must match
                    // the scale the interceptor reports.
                    if (mProgressBar!=null){
                        mProgressBar.setProgress(progress);
                    }
                }

                @Override
                public void onFinishDownload() {
                    Log.e("flj","JsDownloadListener onFinishDownload: ");
                }

                @Override
                public void onFail(String errorInfo) {
                    Log.e("flj","JsDownloadListener onFail: ");
                    // Sends the same failure signal that Download sends for a write error.
                    if (mHandler != null && mMessage !=null){
                        mMessage.what=1;
                        mMessage.arg1=3;
                        mHandler.sendMessage(mMessage);
                    }

                }
            }));
            downloadhttpClient = builder
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }
        return downloadhttpClient;
    }
    public static ApiService getInstance() {
        return apiService;
    }

    public static ApiService getDownloadInstance() {
        return apiDownloadService;
    }

    /**
     * Returns immediately; the work runs on the io scheduler, and its result arrives only through
     * the Handler message and the logs.
     */
    public static void Download(String url, final String path) {


        apiDownloadService.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        Log.e("flj","返回数据 contentLength："+ responseBody.contentLength());
                        try {
                            // The whole body is copied to disk here on the io thread, before
                            // anything reaches the observer.
                            writeFile(responseBody.byteStream(), path);
                        } catch (IOException e) {
                            // Signals failure first and then rethrows, so the stream ends in an
                            // error that onHandleError logs.
                            if (mHandler != null && mMessage !=null){
                                mMessage.what=1;
                                mMessage.arg1=3;
                                mHandler.sendMessage(mMessage);
                            }
                            throw e;
                        }
                        return responseBody.byteStream();
                    }
                }).observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        Log.e("flj","返回数据 contentLength："+ "");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<InputStream>() {
                    @Override
                    protected void onHandleSuccess(InputStream inputStream) {
                        // Runs on the main thread and sends the Message with whatever what and
                        // arg1 the caller set, which marks success.
                        if (mHandler != null && mMessage !=null){
                            mHandler.sendMessage(mMessage);
                        }
                        Log.e("flj","得到数据流成功");
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        Log.e("flj","得到数据流失败");
                    }
                });
    }



    /**
     * Replaces any existing file, then copies the stream in reads of at most 1024 bytes. For a
     * 2500-byte body, full reads give 1024, 1024 and 452 bytes before read returns -1.
     */
    public static void writeFile(InputStream inputStream, String filePath) throws IOException {
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
        // FileNotFoundException is caught first because it is a subclass of IOException. Each
        // error is logged under its own label and rethrown unchanged to the caller.
        try {
            int len;
            FileOutputStream fos=new FileOutputStream(file);
           byte[] buffer=new byte[1024];
            while ((len=inputStream.read(buffer))!=-1){
                fos.write(buffer,0,len);
            }

            inputStream.close();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("flj","file:"+ e);
            throw e;
        } catch (IOException e) {
            Log.e("flj","file2:"+ e);
            throw e;
        }
    }



}
