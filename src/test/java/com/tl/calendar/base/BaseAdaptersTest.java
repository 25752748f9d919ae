/*
 * Builds anonymous subclasses of the three base adapters with empty or minimal hooks, so only
 * decisions made by the base classes themselves are checked. Those are the row count and item when
 * the placeholder is on, where added header and footer views land once a RecyclerView is laid out,
 * and which activity is found through a hosting fragment. Both RecyclerView adapters go through
 * the shared helper assertRows, so each must put headers before the data row and footers after it,
 * in the order they were added.
 */
package com.tl.calendar.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The base adapters the lists are built on: the ListView adapter's placeholder row, the header and
 * footer rows of the two RecyclerView adapters, and the activity behind an adapter of a fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAdaptersTest {

    /** With the placeholder row on and no data there is one row, and it holds no item. */
    @Test
    public void thePlaceholderRowHasNoItem() {
        // The hooks are left empty or return null because the assertions below only call getCount
        // and getItem on this adapter.
        BaseAdapter<String, BaseAdapter.abstractViewHolder> adapter =
                new BaseAdapter<String, BaseAdapter.abstractViewHolder>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public BaseAdapter.abstractViewHolder onCreateViewHolder(int position) {
                        return null;
                    }

                    @Override
                    public void initItemView(int position, View convertView, BaseAdapter.abstractViewHolder viewHolder) {
                    }

                    @Override
                    public void bindData(int position, View convertView, BaseAdapter.abstractViewHolder viewHolder) {
                    }
                };
        // Turning the placeholder on with no data set makes the count 1 instead of 0, and
        // getItem(0) must then give null rather than throw, since nothing stands behind that row.
        adapter.isShowNoDataItem(true);
        assertEquals(1, adapter.getCount());
        assertNull(adapter.getItem(0));
    }

    /** Two headers, one row and two footers: each added view is a row of its own, in order. */
    @Test
    public void everyHeaderAndFooterViewIsARowOfItsOwn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Arrays.asList gives one data row, so with two headers and two footers added the list
        // should hold five rows.
        BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<String>(activity, Arrays.asList("row")) {
            @Override
            public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void bindData(RecyclerView.ViewHolder holder, int position) {
            }
        };
        // This adapter takes a list of lists, and one inner list holding one string gives it the
        // same single data row as the first adapter.
        BaseRecyclerViewAdapter2<String> adapter2 = new BaseRecyclerViewAdapter2<String>(activity,
                Collections.singletonList(Arrays.asList("row"))) {
            @Override
            public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void bindData(RecyclerView.ViewHolder holder, int position) {
            }
        };
        View[] views = {new TextView(activity), new TextView(activity), new TextView(activity), new TextView(activity)};
        adapter.addHeaderView(views[0]);
        adapter.addHeaderView(views[1]);
        adapter.addFooterView(views[2]);
        adapter.addFooterView(views[3]);
        assertRows(activity, adapter, views);
        // A second set of views is needed because each view of the first set is still a child of
        // the first RecyclerView, and a view that already has a parent cannot be added to another.
        View[] views2 = {new TextView(activity), new TextView(activity), new TextView(activity), new TextView(activity)};
        adapter2.addHeaderView(views2[0]);
        adapter2.addHeaderView(views2[1]);
        adapter2.addFooterView(views2[2]);
        adapter2.addFooterView(views2[3]);
        assertRows(activity, adapter2, views2);
    }

    /** Lays the adapter out in a list: the two headers, the row, then the two footers. */
    private static void assertRows(FragmentActivity activity, RecyclerView.Adapter<?> adapter, View[] views) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // setContentView attaches the list to the activity's window before the manual measure and
        // layout below.
        activity.setContentView(list);
        // An exact frame of 400 by 800 pixels leaves room for five plain TextView rows, so the
        // layout manager lays out every row and getChildCount counts all of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        assertEquals(5, list.getChildCount());
        assertSame(views[0], list.getChildAt(0));
        assertSame(views[1], list.getChildAt(1));
        // Index 2 is the data row made by initItemView, so only the header and footer positions
        // are checked by identity.
        assertSame(views[2], list.getChildAt(3));
        assertSame(views[3], list.getChildAt(4));
    }

    /** An adapter built with an attached fragment gives the fragment's activity. */
    @Test
    public void theActivityOfAFragmentsAdapterIsItsHost() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so the adapter built on the next line sees a
        // fragment that already has its activity.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        BaseRecyclerViewAdapter2<String> adapter = new BaseRecyclerViewAdapter2<String>(fragment) {
            @Override
            public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void bindData(RecyclerView.ViewHolder holder, int position) {
            }
        };
        assertSame(activity, adapter.getActivity());
    }
}
