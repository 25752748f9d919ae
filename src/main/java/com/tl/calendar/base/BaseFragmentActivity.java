/*
 * Base activity that applies a text-size theme, sets the subclass layout, binds views, styles the
 * status bar, and offers the same lifecycle-bound request, loading dialog and toast helpers as the
 * fragment base. It registers with MyActivityManager and EventBus when created and releases both,
 * along with the bar, the dialog and the bindings, in onDestroy. Language changes arrive as an
 * EventBus event that recreates the activity, and attachBaseContext passes each new base context
 * through MultiLanguageUtil. getResources pins the font scale at 1, and getData runs in onCreate
 * or in onResume depending on needRefresh.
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
import android.util.Log;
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
import com.tl.calendar.tools.ToastUtil;
import com.tl.calendar.tools.UpdateAPK;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 **/

public abstract class BaseFragmentActivity extends RxAppCompatActivity {
    private LoadingDialog mWaitDialog;
    public ImmersionBar immersionBar;
    private Unbinder unbinder;
    /**
     * Set to this in onCreate; getContext returns null before that.
     */
    private Context context;
    /**
     * Activity paging starts at 1, unlike the fragment base, which starts at 0.
     */
    public int page = 1;
    public final String size = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Theme values 1 and 3 select the middle text size and 2 the big one; any other value
        // keeps the theme set in the manifest. setTheme comes before setContentView so the
        // inflated layout uses the chosen style.
        if (MApplication.getInstance().getAPPTheme() == 1 || MApplication.getInstance().getAPPTheme() == 3) {
            setTheme(R.style.Default_TextSize_Middle);
        } else if (MApplication.getInstance().getAPPTheme() == 2) {
            setTheme(R.style.Default_TextSize_Big);
        }
        setContentView(getLayout());
        // init calls ButterKnife.bind(this), which needs the content view set just above; initView
        // then sees the bound fields.
        init();
        initView();
        if (!needRefresh())
            getData(true);
        // Registered last and unregistered in onDestroy; registration depends on this class
        // keeping its @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLanguageEvent(OnChangeLanguageEvent event) {
        Log.d("onchange", "ChangeLanguage");
        // recreate() rebuilds the activity, so attachBaseContext and onCreate run again under the
        // new language.
        recreate();
    }

    //子类获取布局Id
    @LayoutRes
    public abstract int getLayout();

    private void init() {
        unbinder = ButterKnife.bind(this);
        MyActivityManager.getInstance().addActivity(this);
        immersionBar = ImmersionBar.with(this);
        // The color is set first, and transparentStatusBar (true by default) then makes the bar
        // transparent.
        immersionBar.statusBarColor(R.color.actionBarColor);
        if (transparentStatusBar()) {
            immersionBar.transparentStatusBar();
        }
        // Dark status bar text and a black Flyme font color are used; fitsSystemWindows (false by
        // default) decides whether content is padded below the bar, and the soft keyboard stays
        // hidden when the window opens.
        immersionBar.statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(android.R.color.black)
                .fitsSystemWindows(fitsSystemWindows())
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .addTag("tag")
                .init();
        mWaitDialog = new LoadingDialog(this, "");
    }

    //是否透明状态栏
    public boolean transparentStatusBar() {
        return true;
    }

    //是否占位状态栏
    @SuppressWarnings("SameReturnValue")
    public boolean fitsSystemWindows() {
        return false;
    }

    //获取上下文
    @SuppressWarnings("unused")
    public final Context getContext() {
        return context;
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
     * 获取Post参数
     *
     * @param needToken 是否需要Token
     */
    public final HashMap<String, String> getParams(boolean needToken) {
        return MApplication.getInstance().getParams(needToken);
    }


    /**
     * 关联生命周期的请求
     *
     * @param observable 委托类型
     * @param observer   观察者
     */
    public <T> void request(Observable<T> observable, final BaseObserver<T> observer) {
        // Unlike the other overloads this one is not final, so a subclass can change the defaults
        // of showing the dialog and the error toast.
        request(observable, observer, true, true);
    }

    /**
     * 关联生命周期的请求，可带参数控制是否需要显示Dialog关闭Dialog
     *
     * @param observable     委托类型
     * @param observer       观察者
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
     * @param showWaitDialog 是否显示等待框
     * @param showErrorToast 若访问出错，是否显示Toast提示
     */
    public final <T> void request(Observable<T> observable, final BaseObserver<T> observer,
                                     final boolean showWaitDialog, final boolean showErrorToast) {
        // Same flow as the fragment base: IO thread, main-thread delivery, lifecycle binding, and
        // on error the dialog is dismissed whatever showWaitDialog was.
        if (showWaitDialog) showWaitDialog(null);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    protected void onHandleSuccess(T t) {
                        observer.onNext(t);
                        if (showWaitDialog) BaseFragmentActivity.this.hideWaitDialog();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        observer.onError(e);
                        BaseFragmentActivity.this.hideWaitDialog();
                        if (showErrorToast) BaseFragmentActivity.this.showToast("网络连接异常!");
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
        // init sets mWaitDialog during onCreate, so the null branch only runs if this is called
        // earlier.
        if (mWaitDialog == null) {
            mWaitDialog = new LoadingDialog(this, message);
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
     * 调整设备当前字体大小为标准大小
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Forces fontScale to 1 whenever the system scale differs. For example, fontScale 1.3 with
        // density 3.0 becomes 1, and scaledDensity is set to 3.0 × 1 = 3.0, so sp sizes match dp
        // sizes.
        if (resources != null && configuration.fontScale != 1) {
            configuration.fontScale = 1;
            // From API 17 onward a configuration context supplies the returned resources; older
            // versions update the existing resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();
                dm.scaledDensity = dm.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, dm);
            }
        }
        return resources;
    }

    public abstract void initView();

    @Override
    protected void onDestroy() {
        // Teardown undoes onCreate: the manager entry, bar, dialog, bindings and EventBus
        // registration are released before super.onDestroy.
        MyActivityManager.getInstance().removeActivity(this);
        immersionBar.destroy();
        hideWaitDialog();
        if (unbinder != null)
            unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 跳转Activity
     *
     * @param showActivityClass 目标class
     */
    public void startActivity(@NonNull Class<?> showActivityClass) {
        Intent intent = new Intent(this, showActivityClass);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The update download starts only for the update request code and only when every
        // requested permission was granted.
        if (requestCode == RequestCode.Permission.updateApk && PermissionUtil.checkHaveAllPermissions(grantResults)) {
            UpdateAPK.download(context);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activities whose needRefresh returns true reload on every resume instead of once in
        // onCreate.
        if (needRefresh())
            getData(true);
    }

    public boolean needRefresh() {
        return false;
    }

    public final void onRefresh() {
        // Reloads only when needRefresh is true, always asking for cached data.
        if (needRefresh())
            getData(true);
    }

    public void getData(boolean isNeedCache) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by the one MultiLanguageUtil returns, and this runs again
        // on each recreate.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }
}
