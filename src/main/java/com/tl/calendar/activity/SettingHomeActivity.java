/*
 * Home setting screen. It preselects the group from MApplication's stored home setting and saves 0
 * when checkbox_d is checked or 1 when checkbox_m is checked.
 */
package com.tl.calendar.activity;

import butterknife.BindView;

import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.view.MCheckBox;
import com.tl.calendar.view.MCheckBoxGroup;
import com.tl.calendar.view.actionbar.ActionBarView;

public class SettingHomeActivity extends BaseActivity {

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.checkBoxGroup)
    MCheckBoxGroup checkBoxGroup;

    @Override
    public int getLayout() {
        return R.layout.activity_setting_home;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.sethome_title));

        // The saved number is handed back to setDefault on the next visit; for example, the value
        // is 1 after checkbox_m was checked.
        checkBoxGroup.setDefault(MApplication.getInstance().getHomeSetting());
        checkBoxGroup.setOnCheckedChangeListener(new MCheckBoxGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MCheckBox buttonView, boolean isChecked) {
                // Uncheck events and any other id leave the stored value unchanged.
                if(buttonView.getId()== R.id.checkbox_d&&isChecked){
                    MApplication.getInstance().saveHomeSetting(0);
                }else if(buttonView.getId()== R.id.checkbox_m&&isChecked){
                    MApplication.getInstance().saveHomeSetting(1);
                }
            }
        });
    }
}
