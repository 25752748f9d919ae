/*
 * Adapts RxJava's Observer to two callbacks: a non-null item goes to onHandleSuccess, while a null
 * item or a stream error goes to onHandleError with the failing Throwable. Subscription and
 * completion events are ignored, so subclasses see only these two outcomes.
 */
package com.tl.calendar.retrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 描述：Observer基类
 **/
public abstract class BaseObserver<T> implements Observer<T> {

    protected BaseObserver() {
    }

    @Override
    public void onNext(T response) {
        if (response == null) {
            onHandleError(new Throwable("返回数据为空"));
        } else {
            onHandleSuccess(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(e);
    }

    protected abstract void onHandleSuccess(T data);

    protected abstract void onHandleError(Throwable e);


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
