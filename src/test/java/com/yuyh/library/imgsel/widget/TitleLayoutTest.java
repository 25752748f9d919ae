package com.yuyh.library.imgsel.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tl.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotSame;

/**
 * The title bar whose background is an image cropped to the bar's size.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleLayoutTest {

    /** A second image set on a bar that keeps its size becomes the background at the next measure. */
    @Test
    public void aNewImageShowsAtTheSameSize() {
        TitleLayout title = new TitleLayout(RuntimeEnvironment.getApplication());
        title.setImg(R.mipmap.selectbg);
        measure(title);
        Drawable first = title.getBackground();
        title.setImg(R.mipmap.title);
        measure(title);
        assertNotSame(first, title.getBackground());
    }

    private static void measure(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
    }
}
