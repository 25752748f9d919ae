/*
 * Shows a summary screen. BaseActivity uses the layout id from getLayout, and the bound views are
 * then filled in initView. The title comes from a string resource, and the image is picked by the
 * language type that MultiLanguageUtil currently reports.
 */
package com.tl.calendar.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.view.actionbar.ActionBarView;

public class SummaryActivity extends BaseActivity {



    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.pic_img)
    ImageView pic_img;

    @Override
    public int getLayout() {
        return R.layout.activity_summary_layout;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.main3));
        // LANGUAGE_CHINESE_ZW gets the summary_zw image, and every other language falls back to
        // summary_zh.
        if(MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW){
            pic_img.setImageResource(R.mipmap.summary_zw);
        }else {
            pic_img.setImageResource(R.mipmap.summary_zh);
        }
    }
}
