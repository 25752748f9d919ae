/*
 * Summary tab that shows one of two bundled images depending on the app language. initView sets
 * the title and picks the image. onViewCreated marks the view as ready, and after that
 * setUserVisibleHint repeats the pick each time the tab becomes visible, so a language change made
 * elsewhere is shown.
 */
package com.tl.calendar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.view.actionbar.ActionBarView;

public class SummaryFragment extends BaseFragment {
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
        actionBarView.setTitle(getResources().getString(R.string.main6));
        actionBarView.hideLeftImage();
        initViewData();
    }

    private void initViewData() {
        // LANGUAGE_CHINESE_ZW gets summary_zw, and every other language gets summary_zh.
        if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
            pic_img.setImageResource(R.mipmap.summary_zw);
        } else {
            pic_img.setImageResource(R.mipmap.summary_zh);
        }
    }

    /**
     * Guards setUserVisibleHint, which a pager may call before the view exists. Without this flag,
     * pic_img could still be null at that point.
     */
    private boolean isinitView = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isinitView = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isinitView && isVisibleToUser) {
            initViewData();
        }
    }
}
