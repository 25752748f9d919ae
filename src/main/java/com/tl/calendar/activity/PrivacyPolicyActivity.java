/*
 * Shows the privacy policy layout with its bar title set in code; MainActivity opens it from the
 * policy link in its privacy dialog.
 */
package com.tl.calendar.activity;

import butterknife.BindView;

import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.view.actionbar.ActionBarView;

public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;


    @Override
    public int getLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initView() {
        actionBarView.setTitle("隐私政策");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
