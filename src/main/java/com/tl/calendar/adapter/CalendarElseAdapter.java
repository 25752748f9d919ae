/*
 * Fills a RecyclerView month grid of day cells from a CalendarAllEntity. setData counts the
 * leading cells taken from the previous month, the shown month's days and the trailing cells from
 * the next month. onBindViewHolder maps each position into one of those three lists through
 * getItem. The type given to the constructor picks which setDataX helper writes a cell's second
 * line, with its markers and month label. Today's date, read once in the constructor, decides
 * which shown-month cell gets the bg highlight, and tapping a filled cell opens DayDetailActivity
 * for that day.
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
import android.widget.LinearLayout;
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

public class CalendarElseAdapter extends RecyclerView.Adapter<CalendarElseAdapter.MyHolder> {

    Context context;
    /**
     * Values 1 to 5 call setDataZ, setDataC, setDataG, setDataJ and setDataN in that order; any
     * other value calls none of them.
     */
    int type;
    CalendarAllEntity calendarAllEntity;

    /**
     * Today's date, compared in onBindViewHolder against shown-month entries.
     */
    private int year;
    private int month;
    private final int day;

    /**
     * Cells before the first shown day (its week value), the number of shown days, and cells after
     * the last day (6 minus its week value).
     */
    private int lastCount;
    private int nowCount;
    private int nextCount;

    /**
     * Row count returned by getItemCount, written only in setData.
     */
    int count;

    int languageType;
    /**
     * 73 dp converted to pixels, used as the fixed row height for one language type.
     */
    int height;


    public CalendarElseAdapter(Context context, int type) {
        this.context = context;
        this.type = type;

        // Each part is parsed from zero-padded text, so "03" becomes 3.
        year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
        month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        day = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "dd"));

        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        height = Tools.dp2px(context, 73F);

    }

    /**
     * A null argument is ignored with no refresh. Otherwise the count pads the month out to whole
     * weeks. For example, 30 days with a first week of 3 and a last week of 4 give lastCount 3,
     * nextCount 2 and count 30 + 3 + 2 = 35.
     */
    public void setData(CalendarAllEntity data) {
        if (data != null) {
            calendarAllEntity = data;
            if (Tools.isEmpty(data.getData())) {
                count = 0;
            } else {
                nowCount = data.getData().size();//显示月数据

                int mcount = data.getData().size();
                lastCount = data.getData().get(0).week;
                nextCount = 6 - data.getData().get(data.getData().size() - 1).week;

                // When week runs 0 to 6 this total is a multiple of seven, five rows of seven in
                // the example above.
                mcount = mcount + data.getData().get(0).week + 6 - data.getData().get(data.getData().size() - 1).week;//要显示的行数据

                count = mcount;
            }
            // Reached for both branches, so an empty month also clears the grid.
            notifyDataSetChanged();
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_else, parent, false);
        return new MyHolder(view);
    }


    /**
     * Bounds-checked lookup. A null list, a negative index or an index past the end all give null,
     * which onBindViewHolder shows as a blank cell with no click listener. For example, a previous
     * month holding two entries with lastCount 3 makes position 0 ask for index -1 and get null.
     */
    public CalendarEntity getItem(List<CalendarEntity> data, int position) {
        int count;
        if (data == null) {
            count = 0;
        } else {
            count = data.size();
        }
        CalendarEntity entity = null;
        if (position >= 0 && position < count) {
            entity = data.get(position);
        }

        return entity;
    }


    /**
     * Puts the day value from the _z fields in text2. When c_z or q_z is 1 it also shows a run1
     * marker, and c_z wins if both are set. When start_z is set, text2 becomes a month label
     * instead: a coloured prefix character plus month_z when lead_z is nonzero, otherwise
     * month_z-calendar_z, such as 8-1.
     */
    public void setDataZ(MyHolder holder, final CalendarEntity data) {
        holder.text2.setText(data.calendar_z + "");
        if (1 == data.c_z) {//初一
            holder.run1.setVisibility(View.VISIBLE);
            holder.run1.setBackgroundResource(R.drawable.circle_z);
        } else if (1 == data.q_z) {//十五
            holder.run1.setVisibility(View.VISIBLE);
            holder.run1.setBackgroundResource(R.drawable.circle_q);
        }
        if (data.start_z) {
            if (data.lead_z != 0) {
                holder.text2.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_z + "月"));
            } else {
                holder.text2.setText(data.month_z + "-" + data.calendar_z);
            }
        }
    }

    /**
     * Same steps as setDataZ, on the _c fields.
     */
    public void setDataC(MyHolder holder, final CalendarEntity data) {
        holder.text2.setText(data.calendar_c + "");
        if (1 == data.c_c) {//初一
            holder.run1.setVisibility(View.VISIBLE);
            holder.run1.setBackgroundResource(R.drawable.circle_z);
        } else if (1 == data.q_c) {//十五
            holder.run1.setVisibility(View.VISIBLE);
            holder.run1.setBackgroundResource(R.drawable.circle_q);
        }
        if (data.start_c) {
            if (data.lead_c != 0) {
                holder.text2.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_c + "月"));
            } else {
                holder.text2.setText(data.month_c + "-" + data.calendar_c);
            }
        }
    }

    /**
     * Same steps as setDataZ, on the _g fields.
     */
    public void setDataG(MyHolder holder, final CalendarEntity data) {
        holder.text2.setText(data.calendar_g + "");
        if (1 == data.c_g) {//初一
            holder.run1.setVisibility(View.VISIBLE);
            holder.run1.setBackgroundResource(R.drawable.circle_z);
        } else if (1 == data.q_g) {//十五
            holder.run1.setVisibility(View.VISIBLE);
            holder.run1.setBackgroundResource(R.drawable.circle_q);
        }
        if (data.start_g) {
            if (data.lead_g != 0) {
                holder.text2.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_g + "月"));
            } else {
                holder.text2.setText(data.month_g + "-" + data.calendar_g);
            }
        }
    }

    /**
     * Same steps as setDataZ, on the _j fields.
     */
    public void setDataJ(MyHolder holder, final CalendarEntity data) {
        holder.text2.setText(data.calendar_j + "");
        if (1 == data.c_j) {//初一
            holder.run1.setVisibility(View.VISIBLE);
            holder.run1.setBackgroundResource(R.drawable.circle_z);
        } else if (1 == data.q_j) {//十五
            holder.run1.setVisibility(View.VISIBLE);
            holder.run1.setBackgroundResource(R.drawable.circle_q);
        }
        if (data.start_j) {
            if (data.lead_j != 0) {
                holder.text2.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_j + "月"));
            } else {
                holder.text2.setText(data.month_j + "-" + data.calendar_j);
            }
        }
    }

    /**
     * Like setDataZ on the _n fields, but it never sets a run1 marker.
     */
    public void setDataN(MyHolder holder, final CalendarEntity data) {
        holder.text2.setText(data.calendar_n + "");
        if (data.start_n) {
            if (data.lead_n != 0) {
                holder.text2.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>" + data.month_n + "月"));
            } else {
                holder.text2.setText(data.month_n + "-" + data.calendar_n);
            }
        }
    }

    /**
     * Positions fall into three ranges: [0, lastCount) for the previous month, [lastCount,
     * lastCount + nowCount) for the shown month, and the rest for the next month. Each filled
     * branch sets its text colours itself, because a recycled holder keeps the colours of the day
     * it last showed.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        //语言类型为4时使用固定行高
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            // languageType is read once in the constructor, so every holder of this adapter either
            // gets this height or keeps its inflated params.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            holder.li_content.setLayoutParams(lp);
        }

        // Holders are recycled and the setData methods only ever make run1 and the today bg
        // visible, so they are hidden first on every bind.
        holder.run1.setVisibility(View.INVISIBLE);
        holder.bg.setVisibility(View.INVISIBLE);

        //上个月补齐部分
        if (position < lastCount) {
            // Without previous-month data the bind stops here with a blank cell, setting no colour.
            if (Tools.isEmpty(calendarAllEntity.getLastData())) {
                holder.text1.setText("");
                holder.text2.setText("");
                holder.itemView.setOnClickListener(null);
                return;
            }
            // Counts back from the end of the previous month. With lastCount 3 and 31 entries,
            // positions 0, 1 and 2 read indices 28, 29 and 30.
            final CalendarEntity data = getItem(calendarAllEntity.getLastData(), calendarAllEntity.getLastData().size() - (lastCount - position));

            if (data != null) {
                // Padding days are greyed and never get the weekend colour or the bg highlight.
                holder.text1.setTextColor(Color.GRAY);
                holder.text2.setTextColor(Color.GRAY);
                holder.text1.setText(data.calendar + "");

                if (type == 1) {
                    setDataZ(holder, data);
                } else if (type == 2) {
                    setDataC(holder, data);
                } else if (type == 3) {
                    setDataG(holder, data);
                } else if (type == 4) {
                    setDataJ(holder, data);
                } else if (type == 5) {
                    setDataN(holder, data);
                }

                // The entity travels as the "data" extra, so CalendarEntity has to be Parcelable
                // or Serializable for this putExtra call.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, DayDetailActivity.class).putExtra("data", data));
                    }
                });
            } else {
                // Removing the listener stops a recycled blank cell from opening the day it showed
                // before.
                holder.text1.setText("");
                holder.text2.setText("");
                holder.itemView.setOnClickListener(null);
            }
            //下个月补齐部分
        } else if (position > nowCount + lastCount - 1) {
            // With lastCount 3 and nowCount 30, position 33 reads next-month index 0 and position
            // 34 reads index 1.
            final CalendarEntity data = getItem(calendarAllEntity.getNextData(), position - lastCount - nowCount);
            if (data != null) {
                holder.text1.setTextColor(Color.GRAY);
                holder.text2.setTextColor(Color.GRAY);
                holder.text1.setText(data.calendar + "");

                if (type == 1) {
                    setDataZ(holder, data);
                } else if (type == 2) {
                    setDataC(holder, data);
                } else if (type == 3) {
                    setDataG(holder, data);
                } else if (type == 4) {
                    setDataJ(holder, data);
                } else if (type == 5) {
                    setDataN(holder, data);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, DayDetailActivity.class).putExtra("data", data));
                    }
                });
            } else {
                holder.text1.setText("");
                holder.text2.setText("");
                holder.itemView.setOnClickListener(null);
            }
            //显示月部分
        } else if (position >= lastCount) {
            // Position lastCount maps to the first day of the shown month.
            final CalendarEntity data = getItem(calendarAllEntity.getData(), position - lastCount);


            if (data != null) {
                holder.text1.setTextColor(Color.BLACK);
                holder.text2.setTextColor(Color.BLACK);
                holder.text1.setText(data.calendar + "");

                // Week values 0 and 6 are the row ends. Their colour comes from the skin
                // resources, so it follows the active skin.
                if (data.week == 0 || data.week == 6) {
                    holder.text1.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                    holder.text2.setTextColor(SkinCompatResources.getColor(context, R.color.calendarIndexSelect));
                }

                if (type == 1) {
                    setDataZ(holder, data);
                } else if (type == 2) {
                    setDataC(holder, data);
                } else if (type == 3) {
                    setDataG(holder, data);
                } else if (type == 4) {
                    setDataJ(holder, data);
                } else if (type == 5) {
                    setDataN(holder, data);
                }

                // Runs after the weekend colour and the setDataX call, so white text over bg
                // overrides both.
                if (data.month == month && data.year == year && data.calendar == day) {
                    holder.bg.setVisibility(View.VISIBLE);
                    holder.text1.setTextColor(Color.WHITE);
                    holder.text2.setTextColor(Color.WHITE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, DayDetailActivity.class).putExtra("data", data));
                    }
                });
            } else {
                holder.text1.setText("");
                holder.text2.setText("");
                holder.itemView.setOnClickListener(null);
            }
        }


    }

    @Override
    public int getItemCount() {
        // Zero until setData receives a non-empty month.
        return count;
    }

    /**
     * Fields stay package-visible because CalendarElseAdapter$MyHolder_ViewBinding, which
     * ButterKnife.bind uses in the constructor, assigns them directly.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.run1)
        TextView run1;
        @BindView(R.id.bg)
        View bg;
        @BindView(R.id.li_content)
        RelativeLayout li_content;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
