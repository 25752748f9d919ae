/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation at runtime.
 * Every call returns an RxJava Observable that performs the request when it is subscribed. Form
 * posts send a HashMap as url-encoded fields, and list and detail GETs send a HashMap as query
 * parameters. Responses become the entity types through the converters of the Retrofit that
 * creates this interface.
 */
package com.tl.calendar.retrofit;

import com.tl.calendar.entity.BaseList2;
import com.tl.calendar.entity.BaseObject;
import com.tl.calendar.entity.CheckVersionEntity;
import com.tl.calendar.entity.NewsEntity;
import com.tl.calendar.entity.TodayContentEntity;
import com.tl.calendar.entity.VersionEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 描述：API接口
 */
public interface ApiService {
    /**
     * A leading "/" makes Retrofit resolve the path from the root of the base URL's host, dropping
     * any path the base URL has. This method shares its path with login.
     */
    @FormUrlEncoded
    @POST("/member/login")
    Observable<BaseObject<CheckVersionEntity>> checkVersion(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/member/login")
    Observable<BaseObject<UserInfo>> login(@FieldMap HashMap<String, String> map);

    /**
     * An absolute URL in the annotation replaces the base URL entirely, so this and the other
     * feed.example endpoints go to that host whatever base URL is configured.
     */
    @FormUrlEncoded
    @POST("http://feed.example/app/feedback/in")
    Observable<BaseObject<String>> feedBack(@FieldMap HashMap<String, String> map);

    //传url参数的格式，全路径
    @GET
    Observable<String> getWeather(@Url String url);

    @GET("http://feed.example/wnlapp/info/list")
    Observable<BaseList2<NewsEntity>> getNewsList(@QueryMap HashMap<String,String> hashMap);

    @GET("http://feed.example/wnlapp/know/list")
    Observable<BaseList2<NewsEntity>> getknowledgeList(@QueryMap HashMap<String,String> hashMap);


    @GET("http://feed.example/wnlapp/info/detail")
    Observable<NewsEntity> getNewsDetail(@QueryMap HashMap<String,String> hashMap);

    @GET("http://feed.example/wnlapp/know/detail")
    Observable<NewsEntity> getknowledgeDetail(@QueryMap HashMap<String,String> hashMap);

    @GET("http://feed.example/wnlapp/theday/info")
    Observable<TodayContentEntity> getTodayContent(@QueryMap HashMap<String,String> hashMap);

    @GET
    Observable<VersionEntity> getVersionName(@Url String url);

    /**
     * Each map entry becomes a named part, and filePart is added as a further part holding the
     * file.
     */
    @Multipart
    @POST("/upload_file")
    @Streaming
    Observable<BaseObject<String>> upload_file(@PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part filePart);

    @Multipart
    @POST
    Observable<BaseObject<String>> uploadFiles(@Url String url, @PartMap Map<String, okhttp3.RequestBody> maps);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
