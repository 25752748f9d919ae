/*
 * Base for the app's activities: it wires up the layout, view binding, status bar styling, a
 * loading dialog and a language-change listener, and gives subclasses network, image-selection and
 * data-loading hooks. onCreate applies the text-size theme, sets the content view, runs init, then
 * initView, and loads data once through getData unless needRefresh is true, in which case onResume
 * reloads data on every resume. request runs a Retrofit observable on the io thread, delivers the
 * result on the main thread while the activity lives, and drives the shared loading dialog.
 * onDestroy undoes the registrations made in init and onCreate.
 */
package com.tl.calendar.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.pelnodor.languagelib.OnChangeLanguageEvent;
import com.gyf.barlibrary.ImmersionBar;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.RequestCode;
import com.tl.calendar.dialog.LoadingDialog;
import com.tl.calendar.retrofit.ApiService;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.retrofit.RetrofitFactory;
import com.tl.calendar.tools.MyActivityManager;
import com.tl.calendar.tools.PermissionUtil;
import com.tl.calendar.tools.TextUtils;
import com.tl.calendar.tools.ToastUtil;
import com.tl.calendar.tools.UpdateAPK;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends RxAppCompatActivity {

    private Unbinder unbinder;
    private Context context;
    private ImmersionBar immersionBar;
    /**
     * Paging state for subclasses: page starts at 1 and the page size is fixed as the string "30".
     */
    public int page = 1;
    public final String size = "30";
    /**
     * Created in init and reused by showWaitDialog and hideWaitDialog, so one dialog serves all
     * requests of this activity.
     */
    private LoadingDialog mWaitDialog;

    @LayoutRes
    public abstract int getLayout();

    /**
     *  初始化View
     */
    public abstract void initView();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Theme 1 or 3 selects the middle text size and 2 the big one; any other value keeps the
        // manifest theme. setTheme has to run before setContentView for the style to affect the
        // inflated views.
        if (MApplication.getInstance().getAPPTheme() == 1 || MApplication.getInstance().getAPPTheme() == 3){
            setTheme(R.style.Default_TextSize_Middle);
        } else if (MApplication.getInstance().getAPPTheme() == 2){
            setTheme(R.style.Default_TextSize_Big);
        }
        setContentView(getLayout());
        // init has to come after setContentView because ButterKnife.bind finds the views in the
        // layout just set; initView then runs with bound fields.
        init();
        initView();
        if (!needRefresh()){
            getData(true);
        }
        // Registered after setup so the language event can recreate the activity; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLanguageEvent(OnChangeLanguageEvent event) {
        // Recreating runs attachBaseContext again, which puts the newly chosen language into
        // effect.
        recreate();
    }

    private void init(){
        unbinder = ButterKnife.bind(this);
        // Added to the shared activity list here and removed in onDestroy.
        MyActivityManager.getInstance().addActivity(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.actionBarColor);
        // Subclasses override transparentStatusBar and fitsSystemWindows to change the status bar
        // setup; the defaults are transparent and not fitting system windows.
        if (transparentStatusBar()){
            immersionBar.transparentStatusBar();
        }
        immersionBar.statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(android.R.color.black)
                .fitsSystemWindows(fitsSystemWindows())
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                .addTag("tag")
                .init();
        mWaitDialog = new LoadingDialog(this,"");
    }

    public boolean transparentStatusBar() {
        return true;
    }

    public boolean fitsSystemWindows() {
        return false;
    }

    public final Context getContext(){
        return context;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: when single selection is reported, only the first path is passed on;
        // otherwise the whole list goes to the list overload. The tag given by the caller is
        // echoed back so a subclass can tell requests apart.
        if (requestCode == RequestCode.Activity.selectImage && resultCode == RESULT_OK && data != null) {

            List<String> imgPathList = data.getStringArrayListExtra("result");
            boolean multiSelect = data.getBooleanExtra("multiSelect",false);
            int tag = data.getIntExtra("tag",0);
            if (imgPathList != null) {
                if(!multiSelect){
                    selectSuccess(imgPathList.get(0),tag);
                }else {
                    selectSuccess(imgPathList,tag);
                }
            }
        }else if (requestCode == RequestCode.Activity.selectImageCamera && resultCode == RESULT_OK && data != null){
            String imgPath = data.getStringExtra("result");
            int tag = data.getIntExtra("tag",0);
            selectSuccess(imgPath,tag);
        } else if((requestCode == RequestCode.Activity.selectImageCameraCompress || requestCode == RequestCode.Activity.selectImageCompress) && resultCode == RESULT_OK && data != null){
            // Held in a one-element final array so the anonymous observer below can read the
            // chosen path.
            final String[] path = new String[]{""};
            int tag = data.getIntExtra("tag",0);
            if (requestCode == RequestCode.Activity.selectImageCameraCompress){
                path[0] = data.getStringExtra("result");
            }else if (requestCode == RequestCode.Activity.selectImageCompress){
                List<String> imgPathList = data.getStringArrayListExtra("result");
                // Only the first picked image is compressed; an empty or missing list leaves the
                // path empty and nothing is delivered.
                if(imgPathList!=null && imgPathList.size()>0 ) {
                    path[0] = imgPathList.get(0);
                }
            }
            if(!TextUtils.isEmpty(path[0])){
                // Compression runs on the io thread, and the original path is used when no
                // compressed file exists or compression fails. The result is delivered on the main
                // thread and dropped once the activity is destroyed.
                Observable.fromArray(path).subscribeOn(Schedulers.io()).map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        File newFile = new Compressor(getContext())
                                .compressToFile(new File(s));
                        if(newFile != null && newFile.exists()){
                            return newFile.getPath();
                        }else {
                            return s;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).compose(this.<String>bindToLifecycle()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        selectSuccess(s,tag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        selectSuccess(path[0],tag);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Pins fontScale to 1 so the system font-size setting does not enlarge the app's text; e.g. a
     * fontScale of 1.3 is reset to 1 and scaledDensity becomes density × 1. On API 17 and above
     * the resources of a new configuration context are returned; older versions update the
     * existing resources in place. The Configuration object from the resources is itself modified.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (res != null && config.fontScale != 1f) {
            config.fontScale = 1; // 设置正常字体大小的倍数
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context newContext = createConfigurationContext(config);
                res = newContext.getResources();
                metrics.scaledDensity = metrics.density * config.fontScale;
            } else {
                res.updateConfiguration(config, metrics);
            }
        }
        return res;
    }

    /**
     *
     * @return ApiService
     */
    public final ApiService getHttp(){
        return RetrofitFactory.getInstance();
    }

    /**
     *
     * @param needToken 是否需要在参数中加入token
     */
    public final HashMap<String,String> getParams(boolean needToken){
        return MApplication.getInstance().getParams(needToken);
    }

    /**
     * Shows the wait dialog and the error toast by default.
     */
    public final  <T> void request(Observable<T> observable, final BaseObserver<T> observer){
        request(observable,observer,true,true);
    }

    public final  <T> void request(Observable<T> observable, final BaseObserver<T> observer,boolean showWaitDialog){
        request(observable,observer,showWaitDialog,true);
    }

    /**
     * The caller's observer gets onNext or onError on the main thread, and nothing arrives after
     * the lifecycle ends. On success the dialog is hidden only if this call showed it, but on
     * error it is always hidden and, if enabled, a fixed network-error toast is shown.
     */
    public final  <T> void request(Observable<T> observable, final BaseObserver<T> observer,final boolean showWaitDialog,final boolean showErrorToast){
        if(showWaitDialog){
            showWaitDialog(null);
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<T>bindToLifecycle()).subscribe(new BaseObserver<T>() {
            @Override
            protected void onHandleSuccess(T t) {
                observer.onNext(t);
                if(showWaitDialog){
                    hideWaitDialog();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                observer.onError(e);
                hideWaitDialog();
                if(showErrorToast){
                    showToast("网络连接异常!");
                }

            }
        });
    }

    /**
     * 显示Toast
     */
    public final void showToast(String msg){
        ToastUtil.showMessage(msg);
    }

    /**
     *  显示等待框
     */
    public final void showWaitDialog(String content){
        // An already visible dialog is dismissed and shown again with the new message; request
        // passes null as the message.
        if (mWaitDialog == null){
            mWaitDialog = new LoadingDialog(this,content);
        } else if(mWaitDialog.isShowing()){
            mWaitDialog.dismiss();
        }
        mWaitDialog.setMessage(content);
        mWaitDialog.show();
    }

    /**
     *  隐藏等待框
     */
    public final void hideWaitDialog(){
        if (mWaitDialog != null){
            mWaitDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Tears down in reverse of setup: activity list, status bar, the dialog so its window does
        // not outlive the activity, view bindings, then the event bus, with super called last.
        MyActivityManager.getInstance().removeActivity(this);
        immersionBar.destroy();
        hideWaitDialog();
        if (unbinder != null){
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     *  跳转Activity
     */
    public final void startActivity(Class<?> clz){
        Intent intent = new Intent(this,clz);
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the APK-update request with every permission granted starts the download; super is
        // not called.
        if (requestCode == RequestCode.Permission.updateApk && PermissionUtil.checkHaveAllPermissions(grantResults)) {
            UpdateAPK.download(context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With needRefresh true, onCreate skips getData and loading happens here, on the first
        // resume and on every later one.
        if (needRefresh()){
            getData(true);
        }
    }

    public boolean needRefresh() {
        return false;
    }

    /**
     * Reloads only for subclasses that opt in through needRefresh.
     */
    public final void onRefresh() {
        if (needRefresh()){
            getData(true);
        }
    }



    /**
     * Empty hooks for subclasses, called from onActivityResult with one path or a list and the
     * caller's tag.
     */
    public void selectSuccess(String path, int tag){

    }

    public void selectSuccess(List<String> pathList, int tag){

    }

    /**
     * Subclasses load their data here; every call in this class passes true.
     */
    public void getData(boolean needView) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }
}
