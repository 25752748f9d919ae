/*
 * Pager adapter over a list of fragments whose item ids combine a per-adapter tag with the
 * position. Binding to the ViewPager adds a listener that calls onRefresh on a BaseFragment page
 * when the user moves to an adjacent page.
 */
package com.tl.calendar.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 有缓存的FragmentPagerAdapter
 */

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> list = new ArrayList<>();
    int tag;

    public BaseFragmentPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        bindViewPager(viewPager);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, ViewPager viewPager, int tag) {
        super(fm);
        this.tag = tag;
        bindViewPager(viewPager);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> list) {
        this(fm, viewPager);
        setFragment(list);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> list, int tag) {
        this(fm, viewPager, list);
        this.tag = tag;
    }

    /**
     * 返回唯一的id
     *
     * @param position pos
     */
    @Override
    public long getItemId(int position) {
        // Joins the decimal strings and parses the result: tag 3 and position 12 give "312", which
        // is 312; with the default tag 0, position 5 gives "05", which is 5. FragmentPagerAdapter
        // uses this id to name and find fragments it has already added.
        return Long.parseLong("" + tag + position);
    }


    public void addFragment(Fragment fragment) {
        list.add(fragment);
    }

    public List<Fragment> getList() {
        return list;
    }

    /**
     * Replaces the list reference and notifies the pager; addFragment does not notify.
     */
    public void setFragment(List<Fragment> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null instead of throwing, and onRefresh checks for that.
        if (position < getCount()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 出现新加载的Fragment需要刷新
     */
    public void onRefresh(int position) {
        Fragment fragment = getItem(position);
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onRefresh();
        }
    }

    public void bindViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected page, taken to be 0 when the listener is added.
            int position = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a move of exactly one page triggers a refresh: 0 to 1 refreshes page 1, but
                // a jump from 0 to 3 does not, though the stored position still updates.
                if (Math.abs(this.position - position) == 1) {
                    onRefresh(position);
                }
                this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
