/*
 * Shows the image paths from the "path" extra in a swipeable full-screen ConvenientBanner, with a
 * "current/total" counter. The dot indicator is hidden and manual paging is on. The banner starts
 * at the "position" extra, or 0 without it. A tap on any image closes the screen, and finish turns
 * off the exit animation.
 */
package com.tl.calendar.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tl.calendar.R;
import com.tl.calendar.adapter.ImagesHolderView;
import com.tl.calendar.base.BaseActivity;

import java.util.ArrayList;

public class ImagesShowActivity extends BaseActivity {
    private TextView text;

    @Override
    public int getLayout() {
        return R.layout.activity_images_show;
    }

    @Override
    public void initView() {
        text = findViewById(R.id.text);
        final ArrayList<String> path = getIntent().getStringArrayListExtra("path");
        // The "path" extra must be present: without it path is null and size() throws. The counter
        // reads "1/" until onPageSelected runs.
        text.setText("1/" + path.size());
        ConvenientBanner convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new ImagesHolderView();
            }
        }, path).setPointViewVisible(false).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so page 0 of 5 shows "1/5".
                text.setText((position + 1) + "/" + path.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap on any page closes the viewer.
                finish();
            }
        }).setManualPageable(true);
        // The jump to the start page comes after setPages, once the pages exist.
        convenientBanner.setcurrentitem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void getData(boolean isShow) {
    }

    @Override
    public void finish() {
        super.finish();
        // -1: no transition animation
        overridePendingTransition(-1, -1);
    }
}
