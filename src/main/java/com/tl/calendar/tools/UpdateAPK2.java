/*
 * Runs a second update flow that depends on a Context stored by setContext, which must be called
 * before any other method. showNoticeDialog asks the user; on confirm it opens a progress dialog,
 * then downloadApk passes a Handler, a prepared Message and the ProgressBar to RetrofitFactory and
 * downloads to PAHT. The Handler reacts to messages with what 1 by their arg1: on success it
 * dismisses the dialog and starts the installer through updateApp, and on failure it dismisses the
 * dialog with a toast. isUpdateAPK compares two dotted three-part version strings numerically.
 */
package com.tl.calendar.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tl.calendar.R;
import com.tl.calendar.retrofit.RetrofitFactory;

import java.io.File;
import java.util.List;

public class UpdateAPK2 {

    /**
     * Used for every dialog, toast, FileProvider lookup and installer launch in this class.
     */
    private static Context mContext;
    /**
     * Computed once when the class loads, from Tools.getSDPath() at that moment.
     */
    static String PAHT = Tools.getSDPath()+"/calendar.apk";
    private static ProgressBar mProgress;
    private static Dialog mDownloadDialog;

    public static void setContext(Context context){
        mContext = context;
    }

    /**
     * 显示软件更新对话框
     */
    public static void showNoticeDialog(String nowVersion, String newVersion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("版本更新");
        builder.setMessage("当前为"+nowVersion+"版本，检测到"+newVersion+"新版本，立即更新吗？");
        builder.setPositiveButton("下载更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The progress dialog is created first so that mProgress exists before downloadApk
                // passes it to RetrofitFactory.
                showDownloadDialog();
                downloadApk();
            }
        });
        builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * 显示软件下载对话框
     */
    public static void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在下载新应用，请不要离开此页面");
        View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
        mProgress = (ProgressBar)v.findViewById(R.id.P_updateProgress);
        builder.setView(v);
        mDownloadDialog = builder.create();
        // Only outside touches are blocked; setCancelable is not called, so the back key can still
        // close the dialog.
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.show();
    }

    // arg1: 1 下载成功, 2 下载进度, 3 下载失败
    private static Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                if(msg.arg1 == 1){
                    mDownloadDialog.dismiss();
                    Toast.makeText(mContext, "下载成功", Toast.LENGTH_SHORT).show();
                    updateApp();
                }else if(msg.arg1 == 2){
                    // For arg1 2, obj must hold a boxed Integer, or the cast throws.
                    int progress = (int) msg.obj;
                }else if(msg.arg1 == 3){
                    mDownloadDialog.dismiss();
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 下载apk
     *
     **/
    public static void downloadApk(){
        Toast.makeText(mContext, "正在下载新应用,不要离开此界面", Toast.LENGTH_SHORT).show();
        // Prepared as a success message (what 1, arg1 1) and handed to RetrofitFactory together
        // with the Handler.
        Message message = new Message();
        message.what = 1;
        message.arg1 = 1;
        RetrofitFactory.setHander(mHandle, message);
        RetrofitFactory.setProgressBar(mProgress);
        RetrofitFactory.Download("http://downloads.example/apk/wnl.apk", PAHT);
    }

    /**
     * 安装应用
     */
    private static void updateApp() {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        // From Android N on, the file is shared as a content Uri through the FileProvider
        // authority with a read grant. Because setFlags replaces the flags, this branch carries no
        // FLAG_ACTIVITY_NEW_TASK. Older versions use a file Uri with FLAG_ACTIVITY_NEW_TASK
        // instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){  //VERSION.SDK_INT获取当前系统版本号
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    mContext, "com.tl.calendar.fileprovider", new File(PAHT));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else{
            intent.setDataAndType(Uri.fromFile(new File(PAHT)),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The installer starts only if some activity resolves the intent, which avoids
        // ActivityNotFoundException.
        List<ResolveInfo> apps = mContext.getPackageManager().queryIntentActivities(intent, 0);
        if(apps.size() > 0){
            mContext.startActivity(intent);
        }

    }
    /**
     * 判断版本更新
     */
    public static boolean isUpdateAPK(String nowVersion,String newVersion){
        // Both strings must be non-empty with exactly three dot-separated parts, or the result is
        // false. Parts are compared as integers: "1.2.3" against "1.3.0" returns true, and
        // "1.10.0" against "1.9.9" returns false. A non-numeric part throws NumberFormatException.
        if(!Tools.isEmpty(nowVersion) && !Tools.isEmpty(newVersion)){
            String[] nowVersions = nowVersion.split("\\.");
            String[] newVersions = newVersion.split("\\.");
            if(nowVersions.length == 3 && newVersions.length == 3){
                if(Integer.parseInt(nowVersions[0]) < Integer.parseInt(newVersions[0]) ||
                        (Integer.parseInt(nowVersions[0]) == Integer.parseInt(newVersions[0])
                                && (Integer.parseInt(nowVersions[1]) < Integer.parseInt(newVersions[1]) ||
                                (Integer.parseInt(nowVersions[1]) == Integer.parseInt(newVersions[1]) &&
                                        Integer.parseInt(nowVersions[2]) < Integer.parseInt(newVersions[2]))))){
                    return true;
                }

            }

        }
        return false;
    }
}
