/*
 * Runs an app-update flow whose state is held entirely in static fields. A confirm dialog asks to
 * download and checks storage permissions. download() then fetches the file at the static url into
 * Tools.getSDPath() as app.apk using OkHttpUtils. The static force flag chooses how progress is
 * shown: when true, non-cancellable dialogs with a progress bar, then an install dialog; when
 * false, notifications that share one id, so progress, error and install replace each other. The
 * error notification broadcasts to UpdateApkBroadcastReceiver, which calls download again, so url
 * and force must still hold their values at that point.
 */
package com.tl.calendar.tools;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.RequestCode;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.dialog.MsgDialog;
import com.tl.calendar.entity.BaseObject;
import com.tl.calendar.entity.CheckVersionEntity;
import com.tl.calendar.myinterface.onConfirmListener;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.retrofit.RetrofitFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class UpdateAPK {

    /**
     * Kept static so each anonymous confirm listener can dismiss the dialog it belongs to; every
     * show method overwrites its field with a new instance.
     */
    public  static MsgDialog downDialog,installDialog,errorDialog;
    /**
     * Assigned only by showDownloadingDialog and read by the download callbacks when force is
     * true.
     */
    public static ProgressBar progressBar;
    public static Dialog downloadingDialog;
    /**
     * Source address of the APK; download does nothing at all while this is null.
     */
    public  static String url;
    /**
     * Read again inside every download callback, so it must not change between starting a download
     * and its last callback, or a callback may touch a progressBar or downloadingDialog that was
     * never created.
     */
    public static boolean force;
    static final String appName = "app.apk";
    /**
     * One id for every notification, so each notify call replaces whatever update notification is
     * currently shown.
     */
    static final int notificationID = 111;
    /**
     * Both storage permissions must be granted before showDownloadDialog's confirm starts a
     * download.
     */
    public static final String[] permissionList = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     *版本更新
     *
     */
    public static void checkVersion(final BaseActivity baseActivity){
        HashMap<String, String> params = MApplication.getInstance().getParams(true);
        // The current version code is sent as the "ver" parameter alongside the common parameters
        // from MApplication.
        params.put("ver",Tools.getVersionCode(baseActivity)+"");
        baseActivity.request(RetrofitFactory.getInstance().checkVersion(params),
                new BaseObserver<BaseObject<CheckVersionEntity>>() {
                    @Override
                    protected void onHandleSuccess(BaseObject<CheckVersionEntity> response) {
                        if(response.isSuccess()){
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {

                    }
                }, false, false);

    }
    /*
    下载
    内容框为空，不显示下载框
     */
    public static void showDownDialog(final Context context, String content) {
        // A null or empty content shows nothing, so no download can start from this call.
        if(!TextUtils.isEmpty(content)){
            downDialog = new MsgDialog(context, content);
            downDialog.setOnConfirmListener(new onConfirmListener() {
                @Override
                public void confirm() {
                    downDialog.dismiss();
                    //动态申请下载apk权限
                    if (!PermissionUtil.hasPermissions(context, permissionList)) {
                        PermissionUtil.requestPermissions(context, RequestCode.Permission.updateApk, permissionList);
                    } else {
                        download(context);
                    }

                }
            });
            // In forced mode the dialog cannot be closed by back, by an outside touch or through
            // setProhibitClose, so the only way on is to confirm.
            if(force){
                downDialog.setCancelable(false);
                downDialog.setCanceledOnTouchOutside(false);
                downDialog.setProhibitClose(true);
            }
            downDialog.show();
        }

    }

    /**
     * Used only in forced mode after a failure. Confirming calls download again, which opens a
     * fresh downloading dialog because force is still true.
     */
    public static void showErrorDialog(final Context context){
        errorDialog = new MsgDialog(context,"下载出错是否重新下载?");
        errorDialog.setOnConfirmListener(new onConfirmListener() {
            @Override
            public void confirm() {
                errorDialog.dismiss();
                download(context);
            }
        });
        errorDialog.setCancelable(false);
        errorDialog.setCanceledOnTouchOutside(false);
        errorDialog.setProhibitClose(true);
        errorDialog.show();
    }

    public static void download(final Context context){
        if(url != null){
            if(force){//强制
                // Must run before the request so that progressBar and downloadingDialog are set
                // before any callback uses them.
                showDownloadingDialog(context);
            }
            final String app_name = MApplication.getInstance().getResources().getString(R.string.app_name);
            // Posted in both modes, including forced mode, as the 0% starting state; later
            // progress notifications overwrite it because they share the same id.
            showDownloadNotification(app_name+"更新","下载进度"+0+"%",app_name+"更新");
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(Tools.getSDPath(),appName)
                    {
                        // Last whole percent seen; starting at -1 makes the first callback, even
                        // at 0, count as a change.
                        int mprogress = -1;
                        @Override
                        public void inProgress(float progress, long total, int id)
                        {
                            // progress is a fraction, so 0.237 becomes 23. The UI updates only
                            // when the whole percent changes and is a multiple of 5 other than 0
                            // or 100. For example 25 is shown and 23 is skipped; 0 is covered by
                            // the initial notification and 100 by onResponse.
                            if(mprogress != (int) (progress*100)){
                                mprogress = (int) (progress*100);
                                if(mprogress % 5 == 0 && mprogress != 100 && mprogress != 0){
                                    if(force){
                                        progressBar.setProgress(mprogress);
                                    }else {
                                        showDownloadNotification(app_name+"更新","下载进度"+mprogress+"%",app_name+"更新");
                                    }
                                }
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id)
                        {
                            // Forced mode closes the progress dialog and offers a retry dialog.
                            // Otherwise the error notification's tap sends the broadcast that
                            // restarts the download.
                            if(force){
                                downloadingDialog.dismiss();
                                showErrorDialog(context);
                            }else{
                                showErrorNotification(app_name+"下载出错","请点击重新下载",app_name+"下载出错");
                            }

                        }

                        @Override
                        public void onResponse(File response, int id)
                        {
                            if(force){
                                // Set to 100 here because inProgress never shows 100.
                                progressBar.setProgress(100);
                                downloadingDialog.dismiss();
                                showInstallDialog(context,response.getAbsolutePath());
                            }else{
                                // Arguments are path, title, content and ticker in that order; the
                                // notification replaces the last progress one.
                                showInstallNotification(response.getAbsolutePath(),"点击安装","下载完成","请安装");
                                }

                        }
                    });
        }

    }

    /*
    apk下载完成界面
     */
    public static void showInstallDialog(final Context context, final String path){
        // Confirming launches the installer but does not dismiss this dialog, and the dialog
        // cannot be cancelled, so it stays open behind the installer.
        installDialog = new MsgDialog(context,"下载已完成,确认安装?");
        installDialog.setOnConfirmListener(new onConfirmListener() {
            @Override
            public void confirm() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(path)),
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        });
        installDialog.setCancelable(false);
        installDialog.setCanceledOnTouchOutside(false);
        installDialog.setProhibitClose(true);
        installDialog.show();
    }

    /**
     *下载中界面
     */
    public static void showDownloadingDialog(Context context){
        // Fills the static downloadingDialog and progressBar that download's callbacks depend on.
        downloadingDialog = new Dialog(context);
        downloadingDialog.setContentView(R.layout.dialog_downloading);
        Window dialogWindow = downloadingDialog.getWindow();
        progressBar = (ProgressBar) dialogWindow.findViewById(R.id.progress);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Overridden by the later setCanceledOnTouchOutside(false), so an outside touch does not
        // close this dialog.
        downloadingDialog.setCanceledOnTouchOutside(true);
        // Three quarters of the window width, with the division done first in integer math: a
        // width of 1080 gives 1080/4*3 = 810, and 1001 gives 250*3 = 750.
        lp.width=(Tools.getWindowWidth(context)/4*3);  //设置宽度
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        downloadingDialog.setCancelable(false);
        downloadingDialog.setCanceledOnTouchOutside(false);
        downloadingDialog.show();
    }

    public static PendingIntent getDefalutIntent(int flags,Context context){
        // Wraps an Intent with no action or component, using request code 1 and the caller's
        // flags; it serves as the default tap action of each notification built below.
        PendingIntent  pendingIntent= PendingIntent.getActivity(context, 1, new Intent(), flags);
        return pendingIntent;
    }

    /*
    更新下载通知启动
     */
    public static void showDownloadNotification(String title,String content,String ticker){
        // Each call builds a new notification and posts it under notificationID, replacing any
        // error or install notification that is showing.
        Application application = MApplication.getInstance();
        NotificationManager mNotificationManager = (NotificationManager)application
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(application);
        mBuilder.setContentTitle(title)//设置通知栏标题
                .setContentText(content)
                .setContentIntent(getDefalutIntent(PendingIntent.FLAG_IMMUTABLE,application)).setAutoCancel(true) //设置通知栏点击意图
                .setTicker(ticker) //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setSmallIcon(R.mipmap.logo);//设置通知小ICON

        mNotificationManager.notify(notificationID,mBuilder.build());
    }

    /*
    下载错误通知
     */
    public static void showErrorNotification(String title,String content,String ticker){
        Application application = MApplication.getInstance();
        NotificationManager mNotificationManager = (NotificationManager)application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(application);
        mBuilder.setContentTitle(title)//设置通知栏标题
                .setContentText(content)
                .setContentIntent(getDefalutIntent(PendingIntent.FLAG_IMMUTABLE,application)).setAutoCancel(true) //设置通知栏点击意图
                .setTicker(ticker) //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setSmallIcon(R.mipmap.logo);//设置通知小ICON
        //点击重新下载
        Intent intentClick = new Intent(application,UpdateApkBroadcastReceiver.class);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; a new error notification
        // creates another one.
        intentClick.setAction("update_apk");
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(application, 0, intentClick, PendingIntent.FLAG_ONE_SHOT);
        // Replaces the default content intent set in the builder chain, so tapping sends the
        // broadcast instead.
        mBuilder.setContentIntent(pendingIntentClick);
        mNotificationManager.notify(notificationID,mBuilder.build());
    }


    /*
    下载完成通知
     */
    public static void showInstallNotification(String path,String title,String content,String ticker){
        Application application = MApplication.getInstance();
        NotificationManager mNotificationManager = (NotificationManager)application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(application);
        mBuilder.setContentTitle(title)//设置通知栏标题
                .setContentText(content)
                .setContentIntent(getDefalutIntent(PendingIntent.FLAG_IMMUTABLE,application)).setAutoCancel(true) //设置通知栏点击意图
                .setTicker(ticker) //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setSmallIcon(R.mipmap.logo);//设置通知小ICON
        //点击安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        // Replaces the default content intent, so tapping opens the installer for the downloaded
        // file; FLAG_UPDATE_CURRENT refreshes any existing matching PendingIntent with request
        // code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        mNotificationManager.notify(notificationID,mBuilder.build());
    }



}
