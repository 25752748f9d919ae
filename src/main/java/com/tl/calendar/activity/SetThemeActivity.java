/*
 * Theme picker built on skin-support's SkinCompatManager. The group starts on the box that matches
 * the current skin name. Each selection changes the skin at once and records a number in
 * MApplication's APP theme setting.
 */
package com.tl.calendar.activity;

import butterknife.BindView;

import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.view.MCheckBox;
import com.tl.calendar.view.MCheckBoxGroup;
import com.tl.calendar.view.actionbar.ActionBarView;

import skin.support.SkinCompatManager;

public class SetThemeActivity extends BaseActivity {

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.checkBoxGroup)
    MCheckBoxGroup checkBoxGroup;

    @Override
    public int getLayout() {
        return R.layout.activity_set_theme;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.settheme));
        // "red" maps to position 0, "skindemo.skin" maps to 2, and any other name maps to 1.
        if("red".equals(SkinCompatManager.getInstance().getCurSkinName())){
            checkBoxGroup.setDefault(0);
        }else if("skindemo.skin".equals(SkinCompatManager.getInstance().getCurSkinName())){
            checkBoxGroup.setDefault(2);
        }else {checkBoxGroup.setDefault(1);}
        checkBoxGroup.setOnCheckedChangeListener(new MCheckBoxGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MCheckBox buttonView, boolean isChecked) {
                // Tags "1", "2" and "3" store theme numbers 1, 2 and 3, the same value that
                // SetSizeActivity reads to choose its preselection. Any other tag changes nothing,
                // and isChecked is not checked.
                if ("1".equals(buttonView.getTag())) {
                    SkinCompatManager.getInstance().loadSkin("red", 1);
                    MApplication.getInstance().setAPPTheme(1);
                } else if ("2".equals(buttonView.getTag())) {
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    MApplication.getInstance().setAPPTheme(2);
                } else if("3".equals(buttonView.getTag())) {
                    SkinCompatManager.getInstance().loadSkin("skindemo.skin", 0);
                    MApplication.getInstance().setAPPTheme(3);
                }
            }
        });
    }
}
