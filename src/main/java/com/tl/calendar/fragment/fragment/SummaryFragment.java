/*
 * Shows a summary PDF from the app assets, choosing the file by the current app language. initView
 * sets the title and loads the document. onViewCreated then raises a flag, so each later visible
 * setUserVisibleHint chooses and loads the asset again.
 */
package com.tl.calendar.fragment.fragment;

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

public class SummaryFragment extends BaseFragment {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.PDFView)
    PDFView PDFView;
    /**
     * False until onViewCreated; it keeps setUserVisibleHint from loading before the view exists.
     */
    private boolean isinitView = false;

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
        String bookName;
        int lan = MultiLanguageUtil.getInstance().getLanguageType();
        // Simplified Chinese and any other language map to summary; only LANGUAGE_CHINESE_ZW gives
        // summary_z, which loads summary_z.pdf.
        switch (lan) {
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                bookName = "summary";
                break;
            case LanguageType.LANGUAGE_CHINESE_ZW:
                bookName = "summary_z";
                break;
            default:
                bookName = "summary";
                break;
        }
        String title = getResources().getString(R.string.main6);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        int activityWidth = dm.widthPixels;
        // The file name is bookName plus .pdf, so a matching asset must exist; the viewer scrolls
        // vertically with no scroll handle and no page spacing.
        PDFView.fromAsset(bookName + ".pdf")
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .load();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isinitView = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both are needed because a visible hint can arrive before the view is created.
        if (isinitView && isVisibleToUser) {
            initViewData();
        }
    }
}
