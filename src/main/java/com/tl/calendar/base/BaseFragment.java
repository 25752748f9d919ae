/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife, and gives
 * subclasses lifecycle-bound network requests, a loading dialog, toasts and image-picker result
 * handling. onCreateView reads the arguments through getParameter, then runs init and initView,
 * and getData is called either there or in onResume depending on needRefresh. request runs the
 * given Observable on an IO thread, delivers on the main thread and stops with the fragment's
 * lifecycle, showing and hiding the shared mWaitDialog around it. onActivityResult turns picker
 * results, some of them compressed first, into selectSuccess calls that subclasses override.
 */
package com.tl.calendar.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tl.calendar.MApplication;
import com.tl.calendar.RequestCode;
import com.tl.calendar.dialog.LoadingDialog;
import com.tl.calendar.retrofit.ApiService;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.retrofit.RetrofitFactory;
import com.tl.calendar.tools.TextUtils;
import com.tl.calendar.tools.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment基类
 **/

public abstract class BaseFragment extends RxFragment {
    /**
     * One loading dialog shared by every request; init replaces it each time a view is inflated,
     * and showWaitDialog creates one if it is still null.
     */
    private LoadingDialog mWaitDialog;
    private View view;
    private Unbinder unbinder;
    /**
     * Public paging values; fragment pages start at 0 and the page size is kept as a string.
     */
    public int page = 0;
    public final String size = "20";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getParameter runs before any view work, so a subclass can copy its arguments into fields
        // that initView and getData then read.
        if (getArguments() != null) {
            getParameter(getArguments());
        }
        // The view is kept across onCreateView calls. Each creation loads data here only when
        // needRefresh() is false; otherwise onResume loads it, so data is not fetched twice.
        if (view == null) {
            init();
            initView();
            if (!needRefresh())
                getData(true);
        } else {
            // On later calls the kept view is detached from its old parent, and then init()
            // inflates and binds a fresh one, which gets its data as the first did.
            ViewGroup mGroup = (ViewGroup) view.getParent();
            if (mGroup != null) {
                mGroup.removeView(view);
            }
            init();
            initView();
            if (!needRefresh())
                getData(true);
        }
        return view;
    }

    //子类获取布局Id
    @LayoutRes
    public abstract int getLayout();

    /**
     * Sets the view field that findViewById reads, so findViewById only works once onCreateView
     * has called this.
     */
    private void init() {
        // A null root leaves the view unattached for the container to add, and the root's layout_*
        // attributes are ignored. The bindings and the dialog of an earlier view are released first.
        if (unbinder != null) unbinder.unbind();
        hideWaitDialog();
        view = getLayoutInflater().inflate(getLayout(), null);
        unbinder = ButterKnife.bind(this, view);
        mWaitDialog = new LoadingDialog(getActivity(), "");
    }

    //根据Id获取控件
    public final View findViewById(@IdRes int id) {
        // Searches only inside this fragment's own inflated view, which is null before
        // onCreateView has run.
        return view.findViewById(id);
    }

    /**
     * 获取Post参数
     *
     * @param needToken 是否需要Token
     */
    public final HashMap<String, String> getParams(boolean needToken) {
        return MApplication.getInstance().getParams(needToken);
    }

    /**
     * 获取ApiService实例
     *
     * @return ApiService
     */
    public final ApiService getHttp() {
        return RetrofitFactory.getInstance();
    }

    /**
     * 关联生命周期的请求
     *
     * @param observable 委托类型
     * @param observer   观察者
     */
    public final <T> void request(Observable<T> observable, final BaseObserver<T> observer) {
        // Default overload: shows the wait dialog and shows a toast on error.
        request(observable, observer, true, true);
    }

    /**
     * 关联生命周期的请求，可带参数控制是否需要显示Dialog关闭Dialog
     *
     * @param observable   委托类型
     * @param observer     观察者
     * @param showWaitDialog 是否显示等待框
     */
    public final <T> void request(Observable<T> observable, final BaseObserver<T> observer, final boolean showWaitDialog) {
        request(observable, observer, showWaitDialog, true);
    }

    /**
     * 关联生命周期的请求，可带参数控制是否需要显示Dialog关闭Dialog
     *
     * @param observable     委托类型
     * @param observer       观察者
     * @param showWaitDialog   是否显示等待框
     * @param showErrorToast 若访问出错，是否显示Toast提示
     */
    public final <T> void request(Observable<T> observable, final BaseObserver<T> observer,
                                     final boolean showWaitDialog, final boolean showErrorToast) {
        // The dialog is shown before subscribing, so it is already visible while the IO work runs.
        if (showWaitDialog) showWaitDialog(null);
        // Work is subscribed on the IO scheduler and observed on the main thread, so the observer
        // may touch views; bindToLifecycle ends the stream at the matching teardown event, so no
        // result is delivered after that.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    protected void onHandleSuccess(T t) {
                        // The caller's observer gets the value before the dialog is hidden.
                        observer.onNext(t);
                        if (showWaitDialog) BaseFragment.this.hideWaitDialog();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // On error the dialog is dismissed even when showWaitDialog was false, and
                        // the toast text is the same fixed message for every error.
                        observer.onError(e);
                        BaseFragment.this.hideWaitDialog();
                        if (showErrorToast) BaseFragment.this.showToast("网络连接异常!");
                    }
                });
    }

    /**
     * 显示Toast
     */
    public final void showToast(String msg) {
        ToastUtil.showMessage(msg);
    }

    /**
     * 显示等待框,更新Dialog显示状态
     */
    public final void showWaitDialog(String message) {
        // The dialog is created here if init has not run yet; one that is already showing is
        // dismissed first, so a second call shows the same instance again with the new message.
        if (mWaitDialog == null) {
            mWaitDialog = new LoadingDialog(getActivity(), message);
        } else if (mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        mWaitDialog.setMessage(message);
        mWaitDialog.show();
    }

    /**
     * 隐藏等待框
     */
    public final void hideWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }


    /**
     * 跳转Activity
     *
     * @param showActivityClass 目标class
     */
    public final void startActivity(Class<?> showActivityClass) {
        Intent intent = new Intent(getContext(), showActivityClass);
        startActivity(intent);
    }

    /**
     * Hook called from onCreateView with the arguments bundle, only when it is non-null; does
     * nothing by default.
     */
    public void getParameter(Bundle bundle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: "result" holds a list of paths, and "multiSelect" picks which
        // selectSuccess overload runs; with single select only the first path is passed on, and
        // nothing is delivered when the list is missing.
        if (requestCode == RequestCode.Activity.selectImage && resultCode == Activity.RESULT_OK && data != null) {
            List<String> mSelectPath = data.getStringArrayListExtra("result");
            boolean multiSelect = data.getBooleanExtra("multiSelect", false);
            int tag = data.getIntExtra("tag", 0);
            if (mSelectPath != null) {
                if (!multiSelect)
                    selectSuccess(mSelectPath.get(0), tag);
                else
                    selectSuccess(mSelectPath, tag);
            }

        } else if (requestCode == RequestCode.Activity.selectImageCamera && resultCode == Activity.RESULT_OK && data != null) {
            // Camera result: "result" is a single path string, passed on unchanged.
            String mSelectPath = data.getStringExtra("result");
            int tag = data.getIntExtra("tag", 0);
            selectSuccess(mSelectPath, tag);
        } else if ((requestCode == RequestCode.Activity.selectImageCameraCompress || requestCode == RequestCode.Activity.selectImageCompress) && resultCode == Activity.RESULT_OK && data != null) {
            // One-element array, so the branches below can set the path and Observable.fromArray
            // then emits that single element.
            final String[] path = {""};
            final int tag = data.getIntExtra("tag", 0);
            // The camera result gives a string, and the gallery result gives a list whose first
            // entry is used; a missing or empty list leaves the initial value in place.
            if (requestCode == RequestCode.Activity.selectImageCameraCompress) {
                path[0] = data.getStringExtra("result");
            } else if (requestCode == RequestCode.Activity.selectImageCompress) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() > 0)
                    path[0] = pathList.get(0);
            }
            if (!TextUtils.isEmpty(path[0])) {
                // 压缩图片，失败时使用原图路径
                Observable.fromArray(path)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String path) throws Exception {
                                // Compression runs on the IO thread; if no file comes back or the
                                // file is not on disk, the original path is emitted instead.
                                File file = new Compressor(getContext()).compressToFile(new File(path));
                                if (file != null && file.exists())
                                    return file.getPath();
                                else
                                    return path;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<String>bindToLifecycle())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(String value) {
                                // Runs on the main thread, only while the lifecycle binding is
                                // active, with the tag read from the result intent (default 0).
                                selectSuccess(value, tag);
                            }

                            // A compression failure ends here, and no selectSuccess call follows
                            // for that image.
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
    }

    /**
     * Hooks for picked images; the single-path form also receives camera and compressed results.
     * Both do nothing by default.
     */
    public void selectSuccess(String path, int tag) {

    }

    public void selectSuccess(List<String> list, int tag) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments whose needRefresh returns true reload on every resume, including the first,
        // instead of loading in onCreateView.
        if (needRefresh())
            getData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Decides where getData runs: false loads once per view creation, true loads on each onResume
     * and on each onRefresh.
     */
    public boolean needRefresh() {
        return false;
    }

    /**
     * Every call in this class passes isNeedCache as true.
     */
    public void getData(boolean isNeedCache) {
    }

    public final void onRefresh() {
        // isAdded skips calls, such as those from the pager adapter, that reach a fragment not
        // attached to an activity; only fragments that refresh then reload.
        if (isAdded()) {
            if (needRefresh())
                getData(true);
        }
    }

    /**
     * Called right after init, so bound fields and findViewById are already usable.
     */
    public abstract void initView();
}
