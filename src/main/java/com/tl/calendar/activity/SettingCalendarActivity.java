/*
 * Calendar setting screen. The group is preselected from the number that MApplication stores, and
 * checking a box saves that box's number back. Only check events act; an uncheck callback falls
 * through every branch.
 */
package com.tl.calendar.activity;

import butterknife.BindView;

import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.view.MCheckBox;
import com.tl.calendar.view.MCheckBoxGroup;
import com.tl.calendar.view.actionbar.ActionBarView;

public class SettingCalendarActivity extends BaseActivity {

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.checkBoxGroup)
    MCheckBoxGroup checkBoxGroup;

    @Override
    public int getLayout() {
        return R.layout.activity_setting_calendar;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.rlsetting));
        // The stored number goes straight to setDefault; for example, after checkbox_all has saved
        // 5, the next visit calls setDefault(5).
        checkBoxGroup.setDefault(MApplication.getInstance().getCalendarSetting());
        checkBoxGroup.setOnCheckedChangeListener(new MCheckBoxGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MCheckBox buttonView, boolean isChecked) {
                // Ids map to saved numbers as follows: checkbox_all to 5, checkbox_z to 0,
                // checkbox_c to 1, checkbox_g to 2, checkbox_j to 3 and checkbox_n to 4. An
                // unknown id saves nothing.
                if(buttonView.getId()== R.id.checkbox_all&&isChecked){
                    MApplication.getInstance().saveCalendarSetting(5);
                }else if(buttonView.getId()== R.id.checkbox_z&&isChecked){
                    MApplication.getInstance().saveCalendarSetting(0);
                }else if(buttonView.getId()== R.id.checkbox_c&&isChecked){
                    MApplication.getInstance().saveCalendarSetting(1);
                }else if(buttonView.getId()== R.id.checkbox_g&&isChecked){
                    MApplication.getInstance().saveCalendarSetting(2);
                }else if(buttonView.getId()== R.id.checkbox_j&&isChecked){
                    MApplication.getInstance().saveCalendarSetting(3);
                }else if(buttonView.getId()== R.id.checkbox_n&&isChecked){
                    MApplication.getInstance().saveCalendarSetting(4);
                }
            }
        });
    }

}
