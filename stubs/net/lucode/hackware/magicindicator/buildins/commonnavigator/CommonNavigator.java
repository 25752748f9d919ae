// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator; not served here):
// a navigator that, once set on a MagicIndicator, asks its adapter for getCount() titles and the indicator,
// lays the titles out in a row (by weight in adjust mode) and tells them of the pager's selection and scroll.
// A selected page without a title (beyond getCount()) leaves every title deselected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private LinearLayout titleRow;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        indicator = null;
        titleRow = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        // A plain row that never scrolls; outside adjust mode the library puts the titles in a
        // horizontal scroll view that follows the selected page.
        titleRow = new LinearLayout(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, i))
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleRow.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (selected >= 0) {
            select(selected);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null || titleRow == null) {
            return;
        }
        List<RectF> bounds = new ArrayList<>();
        List<RectF> contents = new ArrayList<>();
        for (int i = 0; i < titleRow.getChildCount(); i++) {
            View v = titleRow.getChildAt(i);
            RectF r = new RectF(titleRow.getLeft() + v.getLeft(), titleRow.getTop() + v.getTop(),
                    titleRow.getLeft() + v.getRight(), titleRow.getTop() + v.getBottom());
            bounds.add(r);
            RectF c = new RectF(r);
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                // Text width stands for the content here; the library takes content bounds from
                // IMeasurablePagerTitleView titles and uses the whole title otherwise.
                float textWidth = Math.min(t.getPaint().measureText(t.getText().toString()), r.width());
                c.left = r.centerX() - textWidth / 2;
                c.right = r.centerX() + textWidth / 2;
            }
            contents.add(c);
        }
        indicator.onPositionDataProvide(bounds, contents);
    }

    /** Title position gets onSelected, every other title onDeselected. */
    private void select(int position) {
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) {
                titles.get(i).onSelected(i, titles.size());
            } else {
                titles.get(i).onDeselected(i, titles.size());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (position >= 0 && position < count) {
            // Always reports leftToRight as true; the library works out the scroll direction.
            titles.get(position).onLeave(position, count, positionOffset, true);
        }
        if (position + 1 >= 0 && position + 1 < count) {
            titles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // at rest, the titles show exactly the selected / deselected look again
        if (state == ViewPager.SCROLL_STATE_IDLE && selected >= 0) {
            select(selected);
        }
    }
}
