/*
 * Fills a month grid in which each cell shows one day on six text rows: the entity's calendar
 * value and the date fields of the _z, _c, _g, _j and _n groups, with marker circles and
 * leap-month marks. setData has to come first. It stores the month's days, and each neighbour
 * month's list is read by position when a cell is bound. It also counts how many padding cells
 * before and after the month make the grid span whole weeks. onBindViewHolder resets the recycled
 * cell, picks the day from the previous, current or next list by position, greys padding days,
 * colours weekends, highlights today and passes the day to bindData. Tapping a cell opens
 * DayDetailActivity for that day.
 */
package com.tl.calendar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.activity.DayDetailActivity;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.Tools;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class CalendarAllAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setData receives a non-null entity. Until then count stays 0, so no cell is
     * bound without it.
     */
    CalendarAllEntity calendarAllEntity;
    /**
     * Total cells, made of leading padding, the month's days and trailing padding. For a 30-day
     * month whose first day has week 3 and last day week 4, the total is 3 + 30 + (6 - 4) = 35,
     * which is five full weeks.
     */
    int count;
    /**
     * nowCount is the number of days in the shown month. lastCount and nextCount are the padding
     * cells taken from the previous and next months.
     */
    private int nowCount;
    private int lastCount;
    private int nextCount;
    /**
     * year, month and day are read from the device clock once, at construction, and used to find
     * today's cell.
     */
    private int year;
    private int month;
    private final int day;
    Context context;
    int width;
    int height;
    /**
     * Read once at construction; it decides whether the background gets a fixed size.
     */
    private final int languageType;

    public CalendarAllAdapter(Context context) {
        this.context = context;

        // Each part is formatted from the current time and parsed as an int, so "07" for MM
        // becomes 7.
        year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
        month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        day = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "dd"));
        // 35dp by 117dp converted to pixels, used only for the fixed-size background in
        // onBindViewHolder.
        width = Tools.dp2px(context, 35);
        height = Tools.dp2px(context, 117);
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills the texts and markers of one cell. For each of the _z, _c, _g and _j groups the text
     * shows the day value. On a month start (start_x) it shows instead a red leap mark with the
     * month when lead_x is non-zero, or "month-day" otherwise; month_z 3, calendar_z 1 and lead_z
     * 0 give "3-1". A c_x of 1 shows circle_z, and otherwise a q_x of 1 shows circle_q. The group
     * _n shows the leap mark only when lead_n is exactly 1 and sets no marker.
     */
    void bindData(MyHolder mHolder, final CalendarEntity data) {
        // The listener is replaced on every bind, so a recycled cell opens the day it shows now,
        // not an earlier one.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DayDetailActivity.class)
                        .putExtra("data", data));
            }
        });
        // Concatenating with an empty string turns the value into text before it is set.
        mHolder.text1.setText("" + data.calendar);

        mHolder.text2.setText("" + data.calendar_z);
        if (data.start_z) {
            if (data.lead_z != 0) {
                mHolder.text2.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_z + "月"));
            } else {

                mHolder.text2.setText(data.month_z + "-" + data.calendar_z);
            }
        }

        // Markers are only ever made visible here; onBindViewHolder hides them first, so a
        // recycled cell does not keep an old circle.
        if (1 == data.c_z) {
            mHolder.run2.setVisibility(View.VISIBLE);
            mHolder.run2.setBackgroundResource(R.drawable.circle_z);
        } else if (1 == data.q_z) {
            mHolder.run2.setVisibility(View.VISIBLE);
            mHolder.run2.setBackgroundResource(R.drawable.circle_q);
        }

        mHolder.text3.setText("" + data.calendar_c);
        if (data.start_c) {
            if (data.lead_c != 0) {
                mHolder.text3.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_c + "月"));
            } else {
                mHolder.text3.setText(data.month_c + "-" + data.calendar_c);
            }
        }
        if (1 == data.c_c) {
            mHolder.run3.setVisibility(View.VISIBLE);
            mHolder.run3.setBackgroundResource(R.drawable.circle_z);
        } else if (1 == data.q_c) {
            mHolder.run3.setVisibility(View.VISIBLE);
            mHolder.run3.setBackgroundResource(R.drawable.circle_q);
        }
        mHolder.text4.setText("" + data.calendar_g);
        if (data.start_g) {
            if (data.lead_g != 0) {
                mHolder.text4.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_g + "月"));
            } else {
                mHolder.text4.setText(data.month_g + "-" + data.calendar_g);
            }
        }
        if (1 == data.c_g) {
            mHolder.run4.setVisibility(View.VISIBLE);
            mHolder.run4.setBackgroundResource(R.drawable.circle_z);
        } else if (1 == data.q_g) {
            mHolder.run4.setVisibility(View.VISIBLE);
            mHolder.run4.setBackgroundResource(R.drawable.circle_q);
        }
        mHolder.text5.setText("" + data.calendar_j);
        if (data.start_j) {
            if (data.lead_j != 0) {
                mHolder.text5.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_j + "月"));
            } else {
                mHolder.text5.setText(data.month_j + "-" + data.calendar_j);
            }
        }
        if (1 == data.c_j) {
            mHolder.run5.setVisibility(View.VISIBLE);
            mHolder.run5.setBackgroundResource(R.drawable.circle_z);
        } else if (1 == data.q_j) {
            mHolder.run5.setVisibility(View.VISIBLE);
            mHolder.run5.setBackgroundResource(R.drawable.circle_q);
        }

        mHolder.text6.setText("" + data.calendar_n);
        if (data.start_n) {
            if (data.lead_n == 1) {
                mHolder.text6.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_n + "月"));
            } else {
                mHolder.text6.setText(data.month_n + "-" + data.calendar_n);
            }
        }
    }

    /**
     * A null entity is ignored and nothing changes. With an empty day list only count is reset to
     * 0 and the other counts keep their former values, but a count of 0 means no cell is bound.
     */
    public void setData(CalendarAllEntity calendarAllEntity) {
        if (calendarAllEntity != null) {
            this.calendarAllEntity = calendarAllEntity;
            if (Tools.isEmpty(calendarAllEntity.getData())) {
                count = 0;
            } else {
                nowCount = calendarAllEntity.getData().size();
                count = calendarAllEntity.getData().size();
                lastCount = calendarAllEntity.getData().get(0).week;//上一月隐藏的天数
                nextCount = 6 - calendarAllEntity.getData().get(calendarAllEntity.getData().size() - 1).week;//下个月隐藏的天数
                // Adds lastCount and nextCount to the day count, the same padding that the two
                // lines above store.
                count += calendarAllEntity.getData().get(0).week + 6 - calendarAllEntity.getData().get(calendarAllEntity.getData().size() - 1).week;
            }

            // Refreshes the whole grid, because both its size and its contents can change.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Returns null for a null list or an index outside 0 to size - 1, for example -1 or size. That
     * lets the callers leave a padding cell blank when the neighbour month's list is shorter than
     * needed.
     */
    public CalendarEntity getItem(List<CalendarEntity> data, int position) {
        CalendarEntity entity = null;
        int count = data == null ? 0 : data.size();
        if (position >= 0 && position < count) {
            entity = data.get(position);
        }
        return entity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_calendar_all_child, parent, false);
        return new MyHolder(view);
    }

    /**
     * Cell positions run from 0 to count - 1 and fall into three ranges: below lastCount,
     * lastCount to lastCount + nowCount - 1, and above that.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder mHolder = (MyHolder) holder;
        // Language type 4 uses a fixed-size cell background
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            mHolder.bg.setLayoutParams(layoutParams);
        }
        // Every view is reset before anything is filled, because holders are recycled. Without
        // this, a cell reused from today's position would keep its background, markers or texts.
        mHolder.bg.setVisibility(View.INVISIBLE);
        mHolder.run1.setVisibility(View.INVISIBLE);
        mHolder.run2.setVisibility(View.INVISIBLE);
        mHolder.run3.setVisibility(View.INVISIBLE);
        mHolder.run4.setVisibility(View.INVISIBLE);
        mHolder.run5.setVisibility(View.INVISIBLE);
        mHolder.run6.setVisibility(View.INVISIBLE);
        mHolder.text1.setText("");
        mHolder.text2.setText("");
        mHolder.text3.setText("");
        mHolder.text4.setText("");
        mHolder.text6.setText("");
        mHolder.text5.setText("");
        // Leading padding shows the last lastCount days of the previous month. With lastCount 3
        // and a 31-day previous list, position 0 maps to index 28 and position 2 to index 30.
        if (position < lastCount) {
            // If the previous month's data is empty, the cell stays blank after the reset.
            if (Tools.isEmpty(calendarAllEntity.getLastData())) {
                return;
            }
            CalendarEntity data = getItem(calendarAllEntity.getLastData(), calendarAllEntity.getLastData().size() - (lastCount - position));
            if (data != null) {
                mHolder.text1.setTextColor(Color.GRAY);
                mHolder.text2.setTextColor(Color.GRAY);
                mHolder.text3.setTextColor(Color.GRAY);
                mHolder.text4.setTextColor(Color.GRAY);
                mHolder.text5.setTextColor(Color.GRAY);
                mHolder.text6.setTextColor(Color.GRAY);
                bindData(mHolder, data);
            }
        } else if (position > lastCount + nowCount - 1) {
            CalendarEntity data = getItem(calendarAllEntity.getNextData(), (position - lastCount - nowCount));

            if (data != null) {
                mHolder.text1.setTextColor(Color.GRAY);
                mHolder.text2.setTextColor(Color.GRAY);
                mHolder.text3.setTextColor(Color.GRAY);
                mHolder.text4.setTextColor(Color.GRAY);
                mHolder.text5.setTextColor(Color.GRAY);
                mHolder.text6.setTextColor(Color.GRAY);
                bindData(mHolder, data);
            }

        } else {
            if (position < lastCount + nowCount - nextCount || position < lastCount + nowCount) {
                // A day of the shown month sits at position - lastCount, so with lastCount 3
                // position 3 is the first day.
                CalendarEntity data = getItem(calendarAllEntity.getData(), position - lastCount);
                if (data != null) {
                    // Black is set first so the weekend and today colours below can override it.
                    // The order matters: today's white wins over the weekend colour.
                    mHolder.text1.setTextColor(Color.BLACK);
                    mHolder.text2.setTextColor(Color.BLACK);
                    mHolder.text3.setTextColor(Color.BLACK);
                    mHolder.text4.setTextColor(Color.BLACK);
                    mHolder.text5.setTextColor(Color.BLACK);
                    mHolder.text6.setTextColor(Color.BLACK);
                    // Week values 0 and 6 are the two ends of the week. Their colour comes from
                    // the skin resources, so it follows theme changes.
                    if (data.week == 0 || data.week == 6) {
                        mHolder.text1.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                        mHolder.text2.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                        mHolder.text3.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                        mHolder.text4.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                        mHolder.text5.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                        mHolder.text6.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                    }
                    // Matches the date captured at construction and shows bg behind white text.
                    if (data.month == month && data.year == year && data.calendar == day) {
                        mHolder.bg.setVisibility(View.VISIBLE);
                        mHolder.text1.setTextColor(Color.WHITE);
                        mHolder.text2.setTextColor(Color.WHITE);
                        mHolder.text3.setTextColor(Color.WHITE);
                        mHolder.text4.setTextColor(Color.WHITE);
                        mHolder.text6.setTextColor(Color.WHITE);
                        mHolder.text5.setTextColor(Color.WHITE);
                    }
                    // bindData sets no text colour, so the colours chosen above stay, apart from
                    // the red leap marks in its HTML.
                    bindData(mHolder, data);
                }
            }

        }
    }


    /**
     * Its fields are filled by ButterKnife.bind through the generated binding class.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.text3)
        TextView text3;
        @BindView(R.id.text4)
        TextView text4;
        @BindView(R.id.text5)
        TextView text5;
        @BindView(R.id.text6)
        TextView text6;
        @BindView(R.id.run1)
        TextView run1;
        @BindView(R.id.run2)
        TextView run2;
        @BindView(R.id.run3)
        TextView run3;
        @BindView(R.id.run4)
        TextView run4;
        @BindView(R.id.run5)
        TextView run5;
        @BindView(R.id.run6)
        TextView run6;
        @BindView(R.id.bg)
        View bg;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
