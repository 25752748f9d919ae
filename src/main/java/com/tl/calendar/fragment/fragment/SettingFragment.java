/*
 * Settings screen that opens other activities from its menu rows and clears the picasso-cache
 * folder under the app cache directory. Clearing first checks two storage permissions. If they are
 * missing, it requests them with code 124, and the permission callback runs the same deletion once
 * all are granted. A wait dialog stays up until the delete listener reports success.
 */
package com.tl.calendar.fragment.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tl.calendar.R;
import com.tl.calendar.activity.BookActivity;
import com.tl.calendar.activity.CollectActivity;
import com.tl.calendar.activity.FeedBackActivity;
import com.tl.calendar.activity.SetSizeActivity;
import com.tl.calendar.activity.SetThemeActivity;
import com.tl.calendar.activity.SettingCalendarActivity;
import com.tl.calendar.activity.SettingHomeActivity;
import com.tl.calendar.activity.ZLSearchActivityFinal;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.tools.FileTool;
import com.tl.calendar.view.actionbar.ActionBarView;
import com.yuyh.library.imgsel.utils.PermissionUtil;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    /**
     * The same array goes to both the check and the request, so editing it changes both.
     */
    String[] permissionList = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Set in initView, so the clear-cache branches depend on initView having already run.
     */
    private String path;

    @Override
    public int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getString(R.string.main5));
        actionBarView.hideLeftImage();
        path = getContext().getCacheDir() + "/picasso-cache";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 124 matches the request code sent from onClick; results for any other code are ignored.
        if (requestCode == 124) {
            // The deletion runs only if every result is granted; a denial leaves the cache as it
            // is and shows no message.
            if (PermissionUtil.checkHaveAllPermissions(grantResults)) {
                showWaitDialog("");
                // Same call as the already-granted branch in onClick; hideWaitDialog sits inside
                // onSuccess, so the dialog stays until that callback fires.
                FileTool.deleteFile(path, this.bindToLifecycle(), new FileTool.DeleteFileListener() {
                    @Override
                    public void onSuccess() {
                        showToast(getResources().getString(R.string.Success));
                        hideWaitDialog();
                    }
                });
            }
        }
    }

    @OnClick({R.id.li_font, R.id.li_theme, R.id.li_calendar, R.id.li_collect, R.id.li_feed_back, R.id.li_book, R.id.zl_search,
            R.id.li_sethome, R.id.layout_clear_cache})
    public void onClick(View view) {
        if (view.getId() == R.id.li_font) {
            startActivity(SetSizeActivity.class);
        } else if (view.getId() == R.id.li_theme) {
            startActivity(SetThemeActivity.class);
        } else if (view.getId() == R.id.li_calendar) {
            startActivity(SettingCalendarActivity.class);
        } else if (view.getId() == R.id.li_feed_back) {
            startActivity(FeedBackActivity.class);
        } else if (view.getId() == R.id.li_collect) {
            startActivity(CollectActivity.class);
        } else if (view.getId() == R.id.li_book) {
            startActivity(BookActivity.class);
        } else if (view.getId() == R.id.li_sethome) {
            startActivity(SettingHomeActivity.class);
        } else if (view.getId() == R.id.layout_clear_cache) {
            // Without the permissions, the deletion is left to onRequestPermissionsResult; with
            // them, it runs right away.
            if (!PermissionUtil.hasPermissions(getContext(), permissionList)) {
                PermissionUtil.requestPermissions(this, 124, permissionList);
            } else {
                showWaitDialog("");
                FileTool.deleteFile(path, this.bindToLifecycle(), new FileTool.DeleteFileListener() {
                    @Override
                    public void onSuccess() {
                        showToast(getResources().getString(R.string.Success));
                        hideWaitDialog();
                    }
                });
            }
        } else if (view.getId() == R.id.zl_search) {
            startActivity(ZLSearchActivityFinal.class);
        }
    }
}
