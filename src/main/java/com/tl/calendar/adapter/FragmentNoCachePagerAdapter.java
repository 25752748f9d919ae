package com.tl.calendar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The counterpart of BaseFragmentPagerAdapter without the cache: pages that leave the pager's
 * range are destroyed, only their saved state is kept.
 */
public class FragmentNoCachePagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> list;

    public FragmentNoCachePagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
