package com.tl.calendar.view.recyclerView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tl.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The list view as a layout builds it, with the attributes of its tag.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRecyclerViewTest {

    /**
     * Without a layout manager in the tag it starts as a vertical list with no overscroll; with
     * one it keeps that one.
     */
    @Test
    public void fromALayoutItIsAListOrTheDeclaredLayout() {
        Context context = RuntimeEnvironment.getApplication();
        MyRecyclerView list = new MyRecyclerView(context, Robolectric.buildAttributeSet().build());
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(View.OVER_SCROLL_NEVER, list.getOverScrollMode());

        MyRecyclerView grid = new MyRecyclerView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layoutManager, GridLayoutManager.class.getName()).build());
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
    }
}
