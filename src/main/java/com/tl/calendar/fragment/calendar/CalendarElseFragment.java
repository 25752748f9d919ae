/*
 * Shows a month page in one of several calendar modes, chosen by an integer type taken from the
 * fragment arguments. The type goes to both CalendarElseAdapter2 and CalendarView2. The adapter's
 * item count divided by seven sets the row count of the title adapter. Data given through
 * setCalendarData is either held until initView or applied at once, header labels follow the
 * language setting, and getData watches the skin name; here a skin change redraws only
 * CalendarView2.
 */
package com.tl.calendar.fragment.calendar;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.adapter.CalendarElseAdapter2;
import com.tl.calendar.adapter.FestivalAdapter;
import com.tl.calendar.adapter.TitleElseAdapter;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.view.CalendarView2;
import com.tl.calendar.view.recyclerView.GridSpacesItemDecoration;
import com.tl.calendar.view.recyclerView.SpaceItemDecoration;

import skin.support.SkinCompatManager;

public class CalendarElseFragment extends BaseFragment{
    @BindView(R.id.listView2)
    RecyclerView festivalListView;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.listViewTitle)
    RecyclerView listViewTitle;
    @BindView(R.id.calendarView)
    CalendarView2 calendarView;
    @BindView(R.id.li_run)
    View li_run;
    @BindView(R.id.tv_run)
    TextView tv_run;
    @BindView(R.id.fest_layout)
    RelativeLayout fest_layout;
    @BindView(R.id.gongli_tv)
    TextView gongli_tv;
    @BindView(R.id.fest_tv)
    TextView fest_tv;
    @BindView(R.id.week_tv)
    TextView week_tv;
    private CalendarElseAdapter2 calendarElseAdapter;
    private FestivalAdapter festivalAdapter;
    private int languageType;
    private TitleElseAdapter titleAdapter;
    CalendarAllEntity calendarAllEntity;
    /**
     * type is read once in getParameter and passed to the adapter and to CalendarView2; a missing
     * key reads as 0.
     */
    private int type,year,month;
    /**
     * Skin name seen at the last redraw, compared in getData to detect a skin change.
     */
    String theme="";

    @Override
    public int getLayout() {
        return R.layout.fragment_calendar_else;
    }

    @Override
    public void getParameter(Bundle bundle) {
        type = bundle.getInt("type");
        year = bundle.getInt("year");
        month = bundle.getInt("month");
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty skin name gives R.color.theme, skindemo.skin gives theme_org, and any other
        // name gives theme_red. It is re-applied on every resume.
        if ("".equals(SkinCompatManager.getInstance().getCurSkinName())) {
            fest_layout.setBackgroundColor(getResources().getColor(R.color.theme));
        } else if ("skindemo.skin".equals(SkinCompatManager.getInstance().getCurSkinName())) {
            fest_layout.setBackgroundColor(getResources().getColor(R.color.theme_org));
        } else {
            fest_layout.setBackgroundColor(getResources().getColor(R.color.theme_red));
        }
    }

    @Override
    public void initView() {
        // The adapter is built with type, so getParameter must have run before initView.
        calendarElseAdapter = new CalendarElseAdapter2(getContext(), type);
        calendarElseAdapter.setData(calendarAllEntity);
        listViewTitle.setLayoutManager(new GridLayoutManager(getContext(), 1));
        listViewTitle.addItemDecoration(new GridSpacesItemDecoration(0, 2, 1));
        // Nested scrolling is off, so the enclosing scroll container moves these lists.
        listViewTitle.setNestedScrollingEnabled (false);
        titleAdapter = new TitleElseAdapter(getContext());
        // Row count from cell count: 35 day cells give 35/7 = 5 rows. Integer division drops any
        // remainder, so 38 cells would also give 5.
        titleAdapter.setCount(calendarElseAdapter.getItemCount()/7);

        festivalListView.setLayoutManager(new LinearLayoutManager(getContext()));
        festivalListView.addItemDecoration(new SpaceItemDecoration(1.0F).setShowFooterDivider(false).setShowHeaderDivider(false).setDividerColor(getResources().getColor(R.color.divider_color)));
        festivalListView.setNestedScrollingEnabled (false);
        festivalAdapter = new FestivalAdapter(getContext());

        festivalListView.setAdapter(festivalAdapter);
        // Records the skin at build time, so getData redraws only after a later change.
        theme = SkinCompatManager.getInstance().getCurSkinName();
        // Called even while the entity is still null; CalendarView2 receives the type along with
        // it.
        calendarView.setData(calendarAllEntity, type);
        // The festival list is filled here only when data has already arrived; otherwise
        // setCalendarData fills it later.
        if (calendarAllEntity != null) {
            festivalAdapter.setData(calendarAllEntity.getFestivaData());
            if (type == 0) {
                calendarAllEntity.getLead_z();
            } else if (type == 1) {
                calendarAllEntity.getLead_c();
            } else if (type == 2) {
                calendarAllEntity.getLead_g();
            } else if (type == 3) {
                calendarAllEntity.getLead_j();
            } else if (type == 4) {
                calendarAllEntity.getLead_n();
            }
        }

        languageType = MultiLanguageUtil.getInstance().getLanguageType();

        // The Chinese labels are the default. Only the English and LANGUAGE_CHINESE_ZW branches
        // below replace them.
        week_tv.setText("星 期");
        fest_tv.setText("节 日");
        gongli_tv.setText("公 历");
        // 1: English, 4: Tibetan
        if(languageType == LanguageType.LANGUAGE_EN) {
            week_tv.setText("Week");
            fest_tv.setText("Festival");
            gongli_tv.setText("Gregorian");
        }else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            week_tv.setText("\u0f62\u0f7a\u0f66\u0f0b\u0f42\u0f5f\u0f60\u0f0d");
            fest_tv.setText("\u0f51\u0f74\u0f66\u0f0b\u0f46\u0f7a\u0f53\u0f0d");
            gongli_tv.setText("\u0f66\u0fa4\u0fb1\u0f72\u0f0b\u0f5a\u0f7a\u0f66\u0f0d");
        }
    }

    /**
     * Applies new data only once views are bound (calendarView non-null), in this order:
     * CalendarView2, festival list, grid adapter, then the title row count. The row count must
     * come after the adapter so that it divides the new item count. getFestivaData is read without
     * a null check, so this branch expects a non-null entity.
     */
    public void setCalendarData(CalendarAllEntity calendarAllEntity) {
        this.calendarAllEntity = calendarAllEntity;
        if (null != calendarView) {
            calendarView.setData(calendarAllEntity, type);
            festivalAdapter.setData(calendarAllEntity.getFestivaData());
            calendarElseAdapter.setData(calendarAllEntity);
            titleAdapter.setCount(calendarElseAdapter.getItemCount()/7);
        }
    }

    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public void getData(boolean refresh) {
        // Only a skin change redraws, and only calendarView is refreshed here. refresh is not read.
        if(!theme.equals(SkinCompatManager.getInstance().getCurSkinName())) {
            // Stored before redrawing, so repeated calls under the same skin do nothing.
            theme = SkinCompatManager.getInstance().getCurSkinName();
            calendarView.refreshUI();
        }
    }

    /**
     * Rebinds the grid cells; this does nothing before initView has built the adapter.
     */
    public void refreshUI(){
        if(null != calendarElseAdapter) {
            calendarElseAdapter.notifyDataSetChanged();
        }
    }
}
