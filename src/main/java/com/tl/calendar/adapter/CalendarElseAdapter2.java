/*
 * Fills a month grid of day cells from three lists: the tail of getLastData(), every entry of
 * getData(), and the head of getNextData(), so the grid starts and ends on full weeks with week
 * values 0 to 6. setData must run before bindData; it stores the CalendarAllEntity and derives the
 * cell counts, and bindData uses those counts to map each position to one of the three lists. Each
 * cell shows the day number, a secondary date chosen by type, and colors for outside days,
 * weekends and today. Tapping a cell with data opens DayDetailActivity carrying that
 * CalendarEntity.
 */
package com.tl.calendar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class CalendarElseAdapter2 extends BaseAdapter<String, CalendarElseAdapter2.MyHolder> {

    Context context;

    /**
     * Selects the secondary text in bindData: values 1 to 5 call setDataZ, setDataC, setDataG,
     * setDataJ and setDataN, and other values call none of them.
     */
    int type;

    public CalendarElseAdapter2(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        // Today's date is read once here and compared with each in-month cell in bindData to mark
        // today.
        year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
        month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        day = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "dd"));
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // 73 dp converted to pixels, used as the fixed row height when the language is
        // LANGUAGE_CHINESE_ZW.
        height = Tools.dp2px(context, 73);
    }

    @Override
    public boolean isCache() {
        // Returns the opposite of what BaseAdapter.isCache reports.
        return  !super.isCache();
    }

    CalendarAllEntity calendarAllEntity;

    /**
     * nowCount is the number of entries in getData(), lastCount the previous-month cells before
     * the first day, and nextCount the next-month cells after the last day.
     */
    private int nowCount, lastCount, nextCount;

    /**
     * Null input is ignored with no refresh. An empty day list sets count to 0 but leaves the
     * older nowCount and lastCount in place.
     */
    public void  setData(CalendarAllEntity calendarAllEntity){
        if (calendarAllEntity != null){
            this.calendarAllEntity = calendarAllEntity;
            if (Tools.isEmpty(calendarAllEntity.getData())){
                count = 0;
            }else {
                nowCount = calendarAllEntity.getData().size();
                int mcount = calendarAllEntity.getData().size();
                // The first day's week value is how many previous-month cells come before it, so a
                // first day with week 3 sits at position 3.
                lastCount = calendarAllEntity.getData().get(0).week;
                nextCount = 6 - calendarAllEntity.getData().get(calendarAllEntity.getData().size() - 1).week;
                // Equals nowCount + lastCount + nextCount. Example: 30 days starting on week 3 end
                // on week 4, giving lastCount 3, nextCount 2 and count 35, which is five rows of
                // seven.
                mcount = mcount + calendarAllEntity.getData().get(0).week + 6 - calendarAllEntity.getData().get(calendarAllEntity.getData().size() - 1).week ;
                count = mcount;
            }
            notifyDataSetChanged();
        }
    }

    private int year;
    private int month;
    private final int day;

    int languageType ;
    int height ;

    /**
     * Returns null instead of throwing for a null list or an index outside 0 to size-1, and
     * bindData blanks the cell on null.
     */
    public CalendarEntity getItem(List<CalendarEntity> data, int position) {
        int dataCount = data == null ? 0 : data.size();
        return (position >= 0 && position < dataCount)
                ? data.get(position) : null;
    }


    /**
     * Both counts return the value set by setData, which stays 0 until setData runs with days.
     */
    public int getItemCount() {
        return count;
    }
    int count;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public MyHolder onCreateViewHolder(int position) {
        return new MyHolder();
    }

    @Override
    public void initItemView(int position, View convertView, MyHolder myHolder) {
    }

    /**
     * Shows calendar_z as text2. The run1 badge uses circle_z when c_z is 1, else circle_q when
     * q_z is 1, so c_z wins when both are set. When start_z is true the text is replaced: a
     * nonzero lead_z gives a red 闰 before month_z and 月, otherwise month-day, such as 3-1 for
     * month_z 3 and calendar_z 1.
     */
    public void setDataZ(MyHolder mHolder, CalendarEntity data) {
        mHolder.text2.setText("" + data.calendar_z);
        if (1 == data.c_z){
            mHolder.run1.setVisibility(View.VISIBLE);
            mHolder.run1.setBackgroundResource(R.drawable.circle_z);
        }else if (1 == data.q_z){
            mHolder.run1.setVisibility(View.VISIBLE);
            mHolder.run1.setBackgroundResource(R.drawable.circle_q);
        }

        if (data.start_z) {
            if (data.lead_z != 0) {
                mHolder.text2.setText(Html.fromHtml("<font color='" +
                        "#ff2a00" + "'>闰</font>" + data.month_z + "月"));
            } else {
                mHolder.text2.setText(data.month_z + "-" + data.calendar_z);
            }
        }
    }

    /**
     * Same steps as setDataZ, applied to the _c fields.
     */
    public void setDataC(MyHolder mHolder, CalendarEntity data) {
        mHolder.text2.setText("" + data.calendar_c);
        if (1 == data.c_c){
            mHolder.run1.setVisibility(View.VISIBLE);
            mHolder.run1.setBackgroundResource(R.drawable.circle_z);
        }else if (1 == data.q_c){
            mHolder.run1.setVisibility(View.VISIBLE);
            mHolder.run1.setBackgroundResource(R.drawable.circle_q);
        }
        if (data.start_c) {
            if (data.lead_c != 0) {
                mHolder.text2.setText(Html.fromHtml("<font color='" +
                        "#ff2a00" + "'>闰</font>" + data.month_c + "月"));
            } else {
                mHolder.text2.setText(data.month_c + "-" + data.calendar_c);
            }
        }
    }

    /**
     * Same steps as setDataZ, applied to the _g fields.
     */
    public void setDataG(MyHolder mHolder, CalendarEntity data) {
        mHolder.text2.setText("" + data.calendar_g);
        if (1 == data.c_g){
            mHolder.run1.setVisibility(View.VISIBLE);
            mHolder.run1.setBackgroundResource(R.drawable.circle_z);
        }else if (1 == data.q_g){
            mHolder.run1.setVisibility(View.VISIBLE);
            mHolder.run1.setBackgroundResource(R.drawable.circle_q);
        }
        if (data.start_g) {
            if (data.lead_g != 0) {
                mHolder.text2.setText(Html.fromHtml("<font color='" +
                        "#ff2a00" + "'>闰</font>" + data.month_g + "月"));
            } else {
                mHolder.text2.setText(data.month_g + "-" + data.calendar_g);
            }
        }
    }

    /**
     * Same steps as setDataZ, applied to the _j fields.
     */
    public void setDataJ(MyHolder mHolder, CalendarEntity data) {
        mHolder.text2.setText("" + data.calendar_j);
        if (1 == data.c_j){
            mHolder.run1.setVisibility(View.VISIBLE);
            mHolder.run1.setBackgroundResource(R.drawable.circle_z);
        }else if (1 == data.q_j){
            mHolder.run1.setVisibility(View.VISIBLE);
            mHolder.run1.setBackgroundResource(R.drawable.circle_q);
        }
        if (data.start_j) {
            if (data.lead_j != 0) {
                mHolder.text2.setText(Html.fromHtml("<font color='" +
                        "#ff2a00" + "'>闰</font>" + data.month_j + "月"));
            } else {
                mHolder.text2.setText(data.month_j + "-" + data.calendar_j);
            }
        }
    }

    /**
     * Works like setDataZ on the _n fields but shows no run1 badge, so run1 stays as bindData
     * reset it.
     */
    public void setDataN(MyHolder mHolder, CalendarEntity data) {
        mHolder.text2.setText("" + data.calendar_n);
        if (data.start_n) {
            if (data.lead_n != 0) {
                mHolder.text2.setText(Html.fromHtml("<font color='" +
                        "#ff2a00" + "'>闰</font>" + data.month_n + "月"));
            } else {
                mHolder.text2.setText(data.month_n + "-" + data.calendar_n);
            }
        }
    }
    @Override
    public void bindData(int position, View convertView, MyHolder mHolder) {
        // Only LANGUAGE_CHINESE_ZW gets the fixed height; other languages keep the row's current
        // layout params.
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
            mHolder.li_content.setLayoutParams(layoutParams);
        }
        final CalendarEntity data;
        // Views are recycled, so the badge and the today bg are reset before any setData* call or
        // the today check can show them again.
        mHolder.run1.setVisibility(View.INVISIBLE);
        mHolder.bg.setVisibility(View.INVISIBLE);
        // Positions 0 to lastCount-1 are previous-month cells, lastCount to lastCount+nowCount-1
        // are in-month cells, and the rest are next-month cells.
        if (position < lastCount) {/*首行*/
            // With no previous-month data the cell is blanked and made unclickable, and the early
            // return skips everything below.
            if (Tools.isEmpty(calendarAllEntity.getLastData())){
                mHolder.text1.setText("");
                mHolder.text2.setText("");
                convertView.setOnClickListener(null);
                return;
            }
            // Maps the leading cells onto the end of the previous list in order: with lastCount 3
            // and 31 entries, position 0 reads index 28 and position 2 reads index 30.
            data = getItem(calendarAllEntity.getLastData(), calendarAllEntity.getLastData().size() - (lastCount - position));
            if (data != null) {
                // Days outside the month are grey.
                mHolder.text1.setTextColor(Color.GRAY);
                mHolder.text2.setTextColor(Color.GRAY);
                mHolder.text1.setText("" + data.calendar);
                if (type == 1) {
                    setDataZ(mHolder, data);
                } else if (type == 2) {
                    setDataC(mHolder, data);
                } else if (type == 3) {
                    setDataG(mHolder, data);
                } else if (type == 4) {
                    setDataJ(mHolder, data);
                } else if (type == 5) {
                    setDataN(mHolder, data);
                }
                // The listener captures this cell's data, so a recycled view gets a new listener
                // on each bind.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new
                                Intent(context, DayDetailActivity.class)
                                .putExtra("data", data));
                    }
                });
            } else {
                // An index outside the list, such as fewer previous entries than lastCount, leaves
                // the cell blank and unclickable.
                mHolder.text1.setText("");
                mHolder.text2.setText("");
                convertView.setOnClickListener(null);
            }
        } else if (position > (lastCount + nowCount -1)) {
            // Next-month cells count from 0 after the month: with lastCount 3 and nowCount 30,
            // position 33 reads index 0 of getNextData().
            data = getItem(calendarAllEntity.getNextData(), position - lastCount - nowCount);
            if (data != null) {
                mHolder.text1.setTextColor(Color.GRAY);
                mHolder.text2.setTextColor(Color.GRAY);
                mHolder.text1.setText("" + data.calendar);
                if (type == 1) {
                    setDataZ(mHolder, data);
                } else if (type == 2) {
                    setDataC(mHolder, data);
                } else if (type == 3) {
                    setDataG(mHolder, data);
                } else if (type == 4) {
                    setDataJ(mHolder, data);
                } else if (type == 5) {
                    setDataN(mHolder, data);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new
                                Intent(context, DayDetailActivity.class)
                                .putExtra("data", data));
                    }
                });
            } else {
                mHolder.text1.setText("");
                mHolder.text2.setText("");
                convertView.setOnClickListener(null);
            }
        } else if (position >= (lastCount )) {
            data = getItem(calendarAllEntity.getData(), position - lastCount);
            if (data != null) {
                mHolder.text1.setTextColor(Color.BLACK);
                mHolder.text2.setTextColor(Color.BLACK);
                mHolder.text1.setText("" + data.calendar);
                // Weekend days, week 0 or 6, take the skin's calendarIndexSelect color instead of
                // black.
                if (data.week == 0 || data.week == 6) {
                    mHolder.text1.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                    mHolder.text2.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                }
                if (type == 1) {
                    setDataZ(mHolder, data);
                } else if (type == 2) {
                    setDataC(mHolder, data);
                } else if (type == 3) {
                    setDataG(mHolder, data);
                } else if (type == 4) {
                    setDataJ(mHolder, data);
                } else if (type == 5) {
                    setDataN(mHolder, data);
                }

                // Today is checked after the weekend color, so its white text overrides it; only
                // in-month cells can match.
                if (data.month == month && data.year == year && data.calendar == day){
                    mHolder.bg.setVisibility(View.VISIBLE);
                    mHolder.text1.setTextColor(Color.WHITE);
                    mHolder.text2.setTextColor(Color.WHITE);
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new
                                Intent(context, DayDetailActivity.class)
                                .putExtra("data", data));
                    }
                });
            } else {
                mHolder.text1.setText("");
                mHolder.text2.setText("");
                convertView.setOnClickListener(null);
            }
        }
    }

    /**
     * Holds one cell's views, filled through the generated view binding; bg is the today highlight
     * and run1 is the badge that setData* shows.
     */
    public class MyHolder extends abstractViewHolder {
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.run1)
        TextView run1;
        @BindView(R.id.bg)
        View bg ;
        @BindView(R.id.li_content)
        RelativeLayout li_content;

        @Override
        protected int getItemLayoutID(int type) {
            return R.layout.item_calendar_else;
        }
    }
}
