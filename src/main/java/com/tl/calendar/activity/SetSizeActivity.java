/*
 * Screen for the number stored as MApplication's APP theme. The group starts on position 0 when
 * that number is 1 and on position 1 otherwise. Picking a box whose tag differs from the stored
 * number opens a confirmation dialog. Only on confirm is the number saved and MainActivity
 * rebuilt, so the new value takes effect through that restart.
 */
package com.tl.calendar.activity;

import butterknife.BindView;

import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.dialog.MsgDialog;
import com.tl.calendar.myinterface.onConfirmListener;
import com.tl.calendar.tools.MyActivityManager;
import com.tl.calendar.view.MCheckBox;
import com.tl.calendar.view.MCheckBoxGroup;
import com.tl.calendar.view.actionbar.ActionBarView;

public class SetSizeActivity extends BaseActivity {


    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.checkBoxGroup)
    MCheckBoxGroup checkBoxGroup;
    @Override
    public int getLayout() {
        return R.layout.activity_set_size;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.setsize));
        if (MApplication.getInstance().getAPPTheme()==1){
            checkBoxGroup.setDefault(0);
        }else {checkBoxGroup.setDefault(1);}
        checkBoxGroup.setOnCheckedChangeListener(new MCheckBoxGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MCheckBox buttonView, boolean isChecked) {
                // The tag must be a String holding an integer, or the cast or parseInt throws. It
                // is final so that the confirm listener can capture it.
                final int tag=Integer.parseInt((String) buttonView.getTag());
                // Choosing the value already stored does nothing; for example, tag "1" while
                // getAPPTheme() returns 1 shows no dialog.
                if(MApplication.getInstance().getAPPTheme()!=tag){
                    MsgDialog msgDialog=new MsgDialog(getContext(),"新的设置需要重启才能生效");
                    msgDialog.setOnConfirmListener(new onConfirmListener() {
                        @Override
                        public void confirm() {
                            MApplication.getInstance().setAPPTheme(tag);
                            // The running MainActivity is finished before a new one starts, so it
                            // is rebuilt with the saved value; this screen then closes itself.
                            MyActivityManager.getInstance().finishActivity(MainActivity.class);
                            startActivity(MainActivity.class);
                            finish();
                        }
                    });
                    msgDialog.show();
                }
            }
        });
    }
}
