/*
 * Routes Rx network requests through whatever object MyActivityManager reports as current when
 * this helper is created. request passes the observable to a BaseActivity, BaseFragment or
 * BaseFragmentActivity, checked in that order, so that host handles the wait-dialog flag.
 * Otherwise request subscribes directly, doing the work on the io scheduler and delivering results
 * on the Android main thread. getHttp and getParams forward to RetrofitFactory and MApplication.
 */
package com.tl.calendar.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.tl.calendar.MApplication;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.base.BaseFragmentActivity;
import com.tl.calendar.retrofit.ApiService;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.retrofit.RetrofitFactory;
import com.tl.calendar.tools.MyActivityManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MDialog {
    /**
     * Captured once at construction, so a helper kept past an activity change still routes
     * requests to the earlier object.
     */
    Object object = MyActivityManager.getInstance().getCurrentActivity();
    private Context context;
    ApiService http;

    public MDialog() {
        if(context instanceof Activity){
            context=(Activity)context;
        }else if(context instanceof FragmentActivity){
            context=(FragmentActivity)context;
        }
        else  if(context instanceof Context){
            context=context;
        }
    }

    public Object getObject() {
        return object;
    }

    public BaseFragment getBaseFragment() {
        return object instanceof BaseFragment ? (BaseFragment) object : null;
    }

    public BaseFragmentActivity getBaseFragmentActivity() {
        return object instanceof BaseFragmentActivity ? (BaseFragmentActivity) object : null;
    }

    public BaseActivity getBaseActivity() {
        return object instanceof BaseActivity ? (BaseActivity) object : null;
    }

    /**
     * Shorthand that asks for the wait dialog by passing true.
     */
    public <F> void request(Observable<F> observable, BaseObserver<F> observer) {
        request(observable, observer, true);
    }

    public <F> void request(Observable<F> observable, BaseObserver<F> observer, boolean showWaitDialog) {
        BaseFragment fragment = getBaseFragment();
        BaseFragmentActivity bfragmentActivity = getBaseFragmentActivity();
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.request(observable, observer, showWaitDialog);
        } else if (fragment != null) {
            fragment.request(observable, observer, showWaitDialog);
        } else if (bfragmentActivity != null) {
            bfragmentActivity.request(observable, observer, showWaitDialog);
        } else {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    public ApiService getHttp() {
        return RetrofitFactory.getInstance();
    }

    public HashMap<String, String> getParams(boolean needToken) {
        return MApplication.getInstance().getParams(needToken);
    }
}
