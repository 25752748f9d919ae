/*
 * Summary tab that renders a bundled PDF, choosing the asset by app language. initView sets the
 * title and loads the document. Once onViewCreated has marked the view as ready,
 * setUserVisibleHint calls initViewData again each time the tab becomes visible, and that reloads
 * the PDF.
 */
package com.tl.calendar.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.view.actionbar.ActionBarView;

public class SummaryFragmentcopy extends BaseFragment {

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.PDFView)
    PDFView PDFView;

    @Override
    public int getLayout() {
        return R.layout.fragment_summary_layout;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.main6));
        actionBarView.hideLeftImage();
        initViewData();
    }

    private void initViewData() {
        int lan = MultiLanguageUtil.getInstance().getLanguageType();
        // File name without extension. Simplified Chinese and any unlisted language keep
        // "summary", while LANGUAGE_CHINESE_ZW switches to "summary_z", so the asset is
        // "summary.pdf" or "summary_z.pdf".
        String book = "summary";
        switch (lan) {
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                book = "summary";
                break;
            case LanguageType.LANGUAGE_CHINESE_ZW:
                book = "summary_z";
                break;
            default:
                break;
        }
        String title = getResources().getString(R.string.main6);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        float density = dm.density;
        int width = dm.widthPixels;
        // Every call rebuilds the whole configuration and calls load(), so each visibility change
        // reloads the document.
        PDFView.fromAsset(book + ".pdf") //设置pdf文件地址
                .enableSwipe(true) //是否允许翻页，默认是允许翻页
                .swipeHorizontal(false)//pdf文档翻页是否是垂直翻页，默认是左右滑动翻页
                .enableDoubletap(true)//是否开启双击缩放，默认为true
                .enableAnnotationRendering(false) //是否允许显示渲染批注，默认为false
                .password(null) //输入密码
                .scrollHandle(null) //设置进度条
                .enableAntialiasing(true) //设置是否开启抗锯齿
                .spacing(0)  //页面间距
                .load();
    }

    /**
     * Set once the view exists, so that setUserVisibleHint loads only into a PDFView that is
     * already bound.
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
