/*
 * Shows a collections screen with two NewsCollectFragment tabs in a ViewPager and a MagicIndicator
 * title strip above them. initView fills the two tab titles from string resources, adds one
 * fragment without arguments and one whose arguments carry type 2, sets the pager adapter, and
 * then calls setViewPagerIndicator. That method builds a CommonNavigator whose adapter reads
 * mTitleDataList, so the titles must be filled before it runs. ViewPagerHelper.bind then keeps the
 * title strip and the pager in step while swiping.
 */
package com.tl.calendar.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.base.BaseFragmentPagerAdapter;
import com.tl.calendar.fragment.NewsCollectFragment;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.view.actionbar.ActionBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import skin.support.content.res.SkinCompatResources;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Exactly two titles, one per page; index 0 and index 1 must match the order in which the
     * fragments are added below.
     */
    String mTitleDataList[] = new String[2];;

    @Override
    public int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getContext().getResources().getString(R.string.myCollect));

        mTitleDataList[0] = getResources().getString(R.string.main3);
        mTitleDataList[1] = getResources().getString(R.string.main4);

        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), viewPager);
        // The first tab's fragment gets no arguments bundle, so it has no "type" key.
        baseFragmentPagerAdapter.addFragment(new NewsCollectFragment());
        NewsCollectFragment newsCollectFragment = new NewsCollectFragment();
        Bundle bundle = new Bundle();
        // The second tab differs from the first only by type 2 in its arguments.
        bundle.putInt("type", 2);
        newsCollectFragment.setArguments(bundle);
        baseFragmentPagerAdapter.addFragment(newsCollectFragment);
        viewPager.setAdapter(baseFragmentPagerAdapter);

        setViewPagerIndicator();
    }

    //设置顶部文字选项指示器
    public void setViewPagerIndicator() {
        //动态宽自适应
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // In adjust mode the two titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows the titles array, so it is 2 here and matches the two
                // fragments.
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return super.getTitleWeight(context, index);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                colorTransitionPagerTitleView.setTextSize(15);
                // The selected color comes from the skin resources, so it follows the current
                // skin; the unselected color stays a fixed gray.
                colorTransitionPagerTitleView.setSelectedColor(SkinCompatResources.getColor(getContext(), R.color.festival_day));
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final so the anonymous listener can capture it; tapping a title
                        // switches the pager to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(Tools.dp2px(getContext(), 2));
                // Both lengths go through Tools.dp2px so they scale with screen density: a 2dp
                // line height and a 10dp offset that is negated.
                indicator.setXOffset(-Tools.dp2px(getContext(), 10));
                indicator.setColors(SkinCompatResources.getColor(getContext(), R.color.festival_day));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets pager scrolls and selections drive the title colors and
        // the line.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
