/*
 * Settings screen that sends each settings row to its own activity, clears an image cache folder
 * and checks for an app update. Row clicks arrive in onClick. The clear-cache row needs both
 * storage permissions; when they are missing, the flow continues in onRequestPermissionsResult,
 * which repeats the same delete call. The upgrade row checks storage access through Tools, then
 * checkVersion fetches a version record and either starts a download, shows a notice, or reports
 * that the app is current. Two row labels are reset on every resume so they follow the current
 * language.
 */
package com.tl.calendar.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.activity.BookActivity;
import com.tl.calendar.activity.CollectActivity;
import com.tl.calendar.activity.FeedBackActivity;
import com.tl.calendar.activity.PrivacyPolicyActivity;
import com.tl.calendar.activity.SetSizeActivity;
import com.tl.calendar.activity.SetThemeActivity;
import com.tl.calendar.activity.SettingCalendarActivity;
import com.tl.calendar.activity.SettingHomeActivity;
import com.tl.calendar.activity.UserTermsActivity;
import com.tl.calendar.activity.ZLSearchActivityFinal;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.entity.VersionEntity;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.tools.FileTool;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.tools.UpdateAPK2;
import com.tl.calendar.view.MTextView;
import com.tl.calendar.view.actionbar.ActionBarView;
import com.yuyh.library.imgsel.utils.PermissionUtil;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.tv_setHome)
    MTextView tv_setHome;
    @BindView(R.id.tv_feedBack)
    MTextView tv_feedBack;

    @Override
    public int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getString(R.string.main5));
        actionBarView.hideLeftImage();
        // Folder deleted by both clear-cache paths. It is only assigned here, so the delete calls
        // depend on initView having run first.
        path = getContext().getCacheDir() + "/picasso-cache";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a language switched in another screen shows on return.
        // LANGUAGE_CHINESE_ZW gets fixed strings written as escapes, and every other language
        // falls back to the hard-coded Chinese labels.
        if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
            tv_setHome.setText("\u0f51\u0f56\u0f74\u0f0b\u0f64\u0f7c\u0f42\u0f0b\u0f60\u0f46\u0f62\u0f0b\u0f5a\u0f74\u0f63\u0f0b\u0f66\u0f92\u0fb2\u0f72\u0f42\u0f0b\u0f56\u0f40\u0f7c\u0f51\u0f0d ");
            tv_feedBack.setText(" \u0f51\u0f42\u0f7c\u0f44\u0f66\u0f0b\u0f60\u0f46\u0f62\u0f0b\u0f60\u0f51\u0f7c\u0f53\u0f0b\u0f66\u0f0d ");
        } else {
            tv_setHome.setText("默认首页设置");
            tv_feedBack.setText("反馈意见");
        }
    }

    /**
     * Both storage permissions are checked and requested together, and the clear-cache delete runs
     * only once all of them are granted.
     */
    String[] permissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private String path;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 124 is the request code passed to requestPermissions in the clear-cache branch, so only
        // that request lands here. If any permission is denied, nothing happens and no message is
        // shown.
        if (requestCode == 124) {
            if (PermissionUtil.checkHaveAllPermissions(grantResults)) {
                // The wait dialog is closed in onSuccess after the toast, as in the direct path in
                // onClick.
                showWaitDialog("");
                FileTool.deleteFile(path, bindToLifecycle(), new FileTool.DeleteFileListener() {
                    @Override
                    public void onSuccess() {
                        showToast(getResources().getString(R.string.Success));
                        hideWaitDialog();
                    }
                });
            }
        }
    }

    @OnClick({R.id.li_font, R.id.li_theme, R.id.li_calendar, R.id.li_feed_back, R.id.li_collect, R.id.li_book, R.id.li_sethome,
            R.id.layout_clear_cache, R.id.layout_privacyPolicy, R.id.layout_userTerms, R.id.zl_search, R.id.layout_checkUpgrade})
    public void onClick(View v) {
        // Each id listed in @OnClick is matched in turn. Rows that only open a screen use the base
        // startActivity(Class) helper, while clear cache and upgrade run extra checks first.
        if (v.getId() == R.id.li_font) {
            startActivity(SetSizeActivity.class);
        } else if (v.getId() == R.id.li_theme) {
            startActivity(SetThemeActivity.class);
        } else if (v.getId() == R.id.li_calendar) {
            startActivity(SettingCalendarActivity.class);
        } else if (v.getId() == R.id.li_feed_back) {
            startActivity(FeedBackActivity.class);
        } else if (v.getId() == R.id.li_collect) {
            startActivity(CollectActivity.class);
        } else if (v.getId() == R.id.li_book) {
            startActivity(BookActivity.class);
        } else if (v.getId() == R.id.li_sethome) {
            startActivity(SettingHomeActivity.class);
        } else if (v.getId() == R.id.layout_clear_cache) {
            // Without both permissions the delete is deferred: the request goes out with code 124,
            // and the same delete runs from onRequestPermissionsResult once the user grants all of
            // them.
            if (!PermissionUtil.hasPermissions(getContext(), permissionList)) {
                PermissionUtil.requestPermissions(this, 124, permissionList);
            } else {
                showWaitDialog("");
                FileTool.deleteFile(path, bindToLifecycle(), new FileTool.DeleteFileListener() {
                    @Override
                    public void onSuccess() {
                        showToast(getResources().getString(R.string.Success));
                        hideWaitDialog();
                    }
                });
            }
        } else if (v.getId() == R.id.zl_search) {
            startActivity(ZLSearchActivityFinal.class);
        } else if (v.getId() == R.id.layout_privacyPolicy) {
            startActivity(PrivacyPolicyActivity.class);
        } else if (v.getId() == R.id.layout_userTerms) {
            startActivity(UserTermsActivity.class);
        } else if (v.getId() == R.id.layout_checkUpgrade) {
            // isGrantExternalRW is given the activity and request code 100. When it reports no
            // access, the version check is skipped and the user is sent to this app's system
            // details page to grant storage by hand.
            boolean isGrant = Tools.isGrantExternalRW(getActivity(), 100);
            if (isGrant) {
                checkVersion();
            } else {
                Toast.makeText(getContext(), "请打开读写权限", Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The details screen needs a package URI, and fromParts builds "package:" followed
                // by this app's package name.
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
            }
        }
    }

    private void checkVersion() {
        String versionName_url = "http://update.example/apk/wnl_version.json";
        request(getHttp().getVersionName(versionName_url), new BaseObserver<VersionEntity>() {
            @Override
            protected void onHandleSuccess(VersionEntity response) {
                String versionName2 = response.getVersion();
                // Nothing is shown unless the server marks the reply successful and includes a
                // version string.
                if (response.getSuccess() && versionName2 != null) {
                    String versionName1 = Tools.getVersionName(getContext());
                    boolean update = response.getUpdate();
                    // A true update flag goes straight to the download without comparing versions.
                    // setContext is called before the dialog and download calls so the static
                    // helper has an activity to work with.
                    if (update) {
                        UpdateAPK2.setContext(getActivity());
                        UpdateAPK2.showDownloadDialog();
                        UpdateAPK2.downloadApk();
                    } else {
                        // Otherwise the installed name from Tools.getVersionName is compared with
                        // the server's via isUpdateAPK. A newer server version shows a notice
                        // naming both versions; otherwise a short toast says the app is already up
                        // to date.
                        if (UpdateAPK2.isUpdateAPK(versionName1,versionName2)){
                            UpdateAPK2.setContext(getActivity());
                            UpdateAPK2.showNoticeDialog(versionName1, versionName2);
                        }else {
                            Toast.makeText(getContext(),"当前已是最新版本",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            protected void onHandleError(Throwable e) {

            }
        }, false, false);
    }


}
