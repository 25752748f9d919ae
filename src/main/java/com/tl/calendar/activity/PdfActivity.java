/*
 * Opens a PDF bundled in the app assets, whose name is the intent extra book with .pdf appended;
 * for example, a value of guide loads guide.pdf. The viewer scrolls vertically, allows swipe and
 * double tap, skips annotation rendering and gets a minimum width equal to the screen width in
 * pixels.
 */
package com.tl.calendar.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.tools.ToastUtil;

/**
 * 书籍阅读
 */
public class PdfActivity extends BaseActivity {

    @BindView(R.id.PDFView)
    PDFView PDFView;

    @Override
    public int getLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initView() {
        Intent intent=getIntent();
        if (intent!=null){
            //取得屏幕显示信息。
            Resources resources = this.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            float density = dm.density;
            int screenWidth = dm.widthPixels;
            String bookname=intent.getStringExtra("book");
            // String concatenation turns a missing book extra into the asset name null.pdf.
            PDFView.fromAsset(bookname+".pdf")
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                    .spacing(0)
                    .load();
            PDFView.setMinimumWidth(screenWidth);
        }else {
            ToastUtil.showMessage("打开书籍失败");
        }
    }
}
