/*
 * Fills a month grid where each cell shows one day of the month plus five further date columns
 * from a CalendarEntity, with markers and a click-through to a day detail screen. setData takes a
 * CalendarAllEntity holding the current month's days and the neighbouring months' days, works out
 * how many leading and trailing cells pad the grid to whole weeks, and sets the cell count. For
 * each position, the first bindData resets the recycled cell, picks the list the position falls in
 * and sets the text colours. The second bindData then writes texts and markers from the chosen
 * entity. The date at construction gets the highlighted background.
 */
package com.tl.calendar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.activity.DayDetailActivity;
import com.tl.calendar.base.BaseAdapter;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.Tools;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class CalendarAllAdapter2 extends BaseAdapter<String, CalendarAllAdapter2.MyHolder> {


    Context context;
    /**
     * Last value passed to setData; bindData reads its current, previous and next month lists, so
     * setData must run before any cell is bound.
     */
    CalendarAllEntity calendarAllEntity;

    /**
     * Returns the opposite of the base class's answer; what caching means is decided in
     * BaseAdapter.
     */
    @Override
    public boolean isCache() {
        return !super.isCache();
    }

    /**
     * Year, month and day read once in the constructor from the system clock; the today highlight
     * compares against these, so it follows the date at construction.
     */
    private int year;
    private int month;
    private final int day;
    /**
     * Total cells, equal to lastCount + nowCount + nextCount, or 0 when the month list is empty.
     */
    int count;
    /**
     * Leading cells from the previous month, days of the current month and trailing cells from the
     * next month, all set by setData.
     */
    private int lastCount;
    private int nowCount;
    private int nextCount;
    /**
     * Pixel size for the bg view, applied only for LANGUAGE_CHINESE_ZW.
     */
    int width;
    int height;
    private final int languageType;

    public CalendarAllAdapter2(Context context) {
        super(context);
        this.context = context;
        // Each part is formatted on its own and parsed, so a leading zero drops: a month of "03"
        // becomes 3.
        year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
        month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        day = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "dd"));
        width = Tools.dp2px(context, 35);
        height = Tools.dp2px(context, 160);
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
    }

    /**
     * Returns the padded cell count from setData rather than a list size, because the padding
     * cells come from other lists.
     */
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MyHolder onCreateViewHolder(int type) {
        return new MyHolder();
    }

    /**
     * Left empty; all per-position work happens in bindData.
     */
    @Override
    public void initItemView(final int position, View convertView, final MyHolder myHolder) {

    }

    @Override
    public void bindData(final int position, final View convertView, final MyHolder mHolder) {

        // Only for this language the bg gets new 35 by 160 dp layout params on every bind; other
        // languages keep the size from the layout file.
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            mHolder.bg.setLayoutParams(layoutParams);
        }

        // Cells are recycled, so every marker and the today bg are hidden, every text and the click
        // listener cleared first. Otherwise a blank padding cell would keep the previous cell's
        // content. bindData only ever re-shows run2–run5, and the today check bg.
        mHolder.bg.setVisibility(View.INVISIBLE);
        convertView.setOnClickListener(null);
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

        // Leading padding counts back from the end of the previous month's list: with 31 entries
        // and lastCount 3, positions 0, 1 and 2 map to indexes 28, 29 and 30. If that list is
        // shorter than lastCount, the index goes negative, getItem returns null and the cell stays
        // blank.
        if (position < lastCount) {
            if (!Tools.isEmpty(calendarAllEntity.getLastData())) {
                final CalendarEntity data = getItem(calendarAllEntity.getLastData(), calendarAllEntity.getLastData().size() - (lastCount - position));
                if (data != null) {
                    mHolder.text1.setTextColor(Color.GRAY);
                    mHolder.text2.setTextColor(Color.GRAY);
                    mHolder.text3.setTextColor(Color.GRAY);
                    mHolder.text4.setTextColor(Color.GRAY);
                    mHolder.text5.setTextColor(Color.GRAY);
                    mHolder.text6.setTextColor(Color.GRAY);
                    bindData(mHolder, data);

                    // The captured entity is passed whole as the "data" extra to
                    // DayDetailActivity.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, DayDetailActivity.class).putExtra("data", data));
                        }
                    });
                }
            }
        } else if (position > lastCount + nowCount - 1) {
            // Trailing padding counts from 0 in the next month's list: with lastCount 3 and
            // nowCount 30, position 33 is index 0. No emptiness check is needed here because
            // getItem returns null for a null list.
            final CalendarEntity data = getItem(calendarAllEntity.getNextData(), position - lastCount - nowCount);
            if (data != null) {
                mHolder.text1.setTextColor(Color.GRAY);
                mHolder.text2.setTextColor(Color.GRAY);
                mHolder.text3.setTextColor(Color.GRAY);
                mHolder.text4.setTextColor(Color.GRAY);
                mHolder.text5.setTextColor(Color.GRAY);
                mHolder.text6.setTextColor(Color.GRAY);
                bindData(mHolder, data);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, DayDetailActivity.class).putExtra("data", data));

                    }
                });
            }
        } else if (position >= lastCount) {
            // Remaining positions, lastCount up to lastCount + nowCount - 1, map into the current
            // month by subtracting lastCount.
            final CalendarEntity data = getItem(calendarAllEntity.getData(), position - lastCount);
            if (data != null) {
                mHolder.text1.setTextColor(Color.BLACK);
                mHolder.text2.setTextColor(Color.BLACK);
                mHolder.text3.setTextColor(Color.BLACK);
                mHolder.text4.setTextColor(Color.BLACK);
                mHolder.text5.setTextColor(Color.BLACK);
                mHolder.text6.setTextColor(Color.BLACK);

                // Cells in columns 0 and 6 take the skin's calendarIndexSelect colour over the
                // black set just above.
                if (data.week == 0 || data.week == 6) {
                    mHolder.text1.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                    mHolder.text2.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                    mHolder.text3.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                    mHolder.text4.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                    mHolder.text5.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                    mHolder.text6.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                }
                // Checked after the column colour so that white text wins over it; bg is shown
                // only here, having been hidden at the top.
                if (data.month == month && data.year == year && data.calendar == day) {
                    mHolder.bg.setVisibility(View.VISIBLE);
                    mHolder.text1.setTextColor(Color.WHITE);
                    mHolder.text2.setTextColor(Color.WHITE);
                    mHolder.text3.setTextColor(Color.WHITE);
                    mHolder.text4.setTextColor(Color.WHITE);
                    mHolder.text6.setTextColor(Color.WHITE);
                    mHolder.text5.setTextColor(Color.WHITE);

                }

                // Colours are already set; this call writes only texts, backgrounds and
                // visibility, so the colours stay, apart from the red leap marker carried in the
                // HTML.
                bindData(mHolder, data);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, DayDetailActivity.class).putExtra("data", data));
                    }
                });
            }
        }
    }


    /**
     * Writes one cell from an entity. text1 gets calendar, and text2 to text6 follow one scheme
     * each for the suffixes _z, _c, _g, _j and _n: the column shows its calendar_ value. When its
     * start_ flag is set, it shows month-day instead, or, when the lead_ value qualifies, a red 闰
     * and the month followed by 月. run2 to run5 mark columns _z to _j; nothing here shows run1 or
     * run6.
     */
    void bindData(final MyHolder mHolder, CalendarEntity data) {
        mHolder.text1.setText(data.calendar + "");

        mHolder.text2.setText(data.calendar_z + "");
        if (data.start_z) {
            if (data.lead_z != 0) {
                mHolder.text2.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_z + "月"));
            } else {
                mHolder.text2.setText(data.month_z + "-" + data.calendar_z);
            }
        }

        // c_z takes precedence: when both c_z and q_z are 1, only circle_z is used. If neither is
        // 1, the marker stays hidden from the reset in the caller.
        if (1 == data.c_z) {
            mHolder.run2.setVisibility(View.VISIBLE);
            mHolder.run2.setBackgroundResource(R.drawable.circle_z);
        } else if (1 == data.q_z) {
            mHolder.run2.setVisibility(View.VISIBLE);
            mHolder.run2.setBackgroundResource(R.drawable.circle_q);

        }


        mHolder.text3.setText(data.calendar_c + "");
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


        mHolder.text4.setText(data.calendar_g + "");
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


        mHolder.text5.setText(data.calendar_j + "");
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


        mHolder.text6.setText(data.calendar_n + "");
        if (data.start_n) {
            if (data.lead_n == 1) {
                mHolder.text6.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_n + "月"));
            } else {
                mHolder.text6.setText(data.month_n + "-" + data.calendar_n);
            }
        }


    }

    /**
     * A null entity is ignored with no redraw. With an empty or null month list, count drops to 0
     * while lastCount and nowCount keep their old values; with count 0, no cell reads them.
     */
    public void setData(CalendarAllEntity calendarAllEntity) {
        if (calendarAllEntity != null) {
            this.calendarAllEntity = calendarAllEntity;
            if (Tools.isEmpty(calendarAllEntity.getData())) {
                count = 0;
            } else {
                nowCount = calendarAllEntity.getData().size();
                int mcount = calendarAllEntity.getData().size();
                // pad the grid with days of the previous and next month to fill whole weeks
                lastCount = calendarAllEntity.getData().get(0).week;
                // The weeks of the first and last days give the padding: a first day with week 3
                // means 3 leading cells, a last day with week 4 means 2 trailing cells. For a
                // 30-day month that gives count 3 + 30 + 2 = 35, five rows of seven.
                nextCount = 6 - calendarAllEntity.getData().get(calendarAllEntity.getData().size() - 1).week;
                // count recomputes the same two terms instead of reading lastCount and nextCount,
                // so the two calculations must stay in step.
                mcount += calendarAllEntity.getData().get(0).week;
                mcount += (6 - calendarAllEntity.getData().get(calendarAllEntity.getData().size() - 1).week);
                count = mcount;
            }
            notifyDataSetChanged();
        }

    }


    /**
     * Bounds-checked lookup: it returns null for a null list or for a position that is negative or
     * at or past the end, and callers then leave the cell blank.
     */
    public CalendarEntity getItem(List<CalendarEntity> data, int position) {
        int count = data == null ? 0 : data.size();
        return position < count && position >= 0 ? data.get(position) : null;
    }


    /**
     * Holds the views of one cell; the generated CalendarAllAdapter2$MyHolder_ViewBinding assigns
     * these fields directly, so they cannot be private.
     */
    public class MyHolder extends abstractViewHolder {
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

        /**
         * Every view type uses the same cell layout, which must contain all thirteen ids bound
         * above.
         */
        @Override
        protected int getItemLayoutID(int type) {
            return R.layout.item_calendar_all_child;
        }
    }
}
