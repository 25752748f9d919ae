/*
 * Shows the user agreement screen from the activity_terms layout. initView sets the action bar
 * title to a fixed Chinese string rather than a resource.
 */
package com.tl.calendar.activity;

import butterknife.BindView;

import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.view.actionbar.ActionBarView;

public class UserTermsActivity extends BaseActivity {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;

    @Override
    public int getLayout() {
        return R.layout.activity_terms;
    }

    @Override
    public void initView() {
        actionBarView.setTitle("用户协议");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
