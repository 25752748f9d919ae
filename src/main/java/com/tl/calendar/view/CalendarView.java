/*
 * Draws a month as a grid of week blocks, where the leftmost of eight equal columns holds six row
 * labels and the other seven show one day each, with six text rows per day taken from a
 * CalendarEntity through formateData. setData derives the number of leading previous-month cells,
 * the current-month count and the number of week blocks. onMeasure turns the week count into the
 * view height, and onDraw fills cells from the previous, current or next month lists of the shared
 * CalendarAllEntity. Sizes, fonts and strings are fixed in init from display metrics and the
 * language type, while refreshUI reloads skin colors.
 */
package com.tl.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.Tools;

import java.io.Serializable;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class CalendarView extends View {
    /**
     * Today's date, read once in init and compared with each current-month entity to choose the
     * highlighted cell.
     */
    private int year;
    private int month;
    private int today;
    /**
     * Width of one of eight columns; column 0 holds the row labels and columns 1 to 7 the days.
     */
    private float itemWidth;
    private float itemHeight;
    /**
     * Height of one week block: six text rows plus one circleSize of extra room.
     */
    private float weekHeight;
    private float textSize;
    private int today_color;
    private int week_color;
    private int divider_color;
    private float dividerHeight;
    private float space;
    private float circleSize;
    private float todaybgwidth;
    private CalendarAllEntity calendarAllEntity;
    /**
     * Number of week blocks, set by setData; zero makes onMeasure report no height and onDraw draw
     * nothing.
     */
    private int count;
    private float circlePy;
    private int languageType;

    public CalendarView(Context context) {
        super(context);
        init();
    }


    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Gray used for days that spill over from the previous or next month; init replaces it with a
     * fixed gray.
     */
    int color = Color.GRAY;

    /**
     * Heights depend on textSize through getTextHeight, so textSize must be set first. Example at
     * density 1: a 10px text height, circleSize 3.5 and space 1.5 give itemHeight 15 and
     * weekHeight 15*6+3.5 = 93.5.
     */
    public void init() {
        color = Color.parseColor("#A9A9A9");
        textSize = sp2px(9);
        circleSize = dp2px(3);
        space = dp2px(1);
        dividerHeight = dp2px(2);
        circlePy = dp2px(1.8f);
        itemHeight = getTextHeight() + circleSize + space ;
        weekHeight = itemHeight * 6 + circleSize;
        todaybgwidth = dp2px(40);
        mPaint.setTextSize(textSize);
        mPaint.setAntiAlias(true);//去掉锯齿
        // For LANGUAGE_CHINESE_ZW a font is loaded from assets, space drops to zero, each row
        // gains 3dp, and weekHeight is recomputed to match.
        if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW){
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(),"himalaya.ttf");
            mPaint.setTypeface(typeFace);
            circlePy = dp2px(1.8f);
            space = dp2px(0);
            itemHeight = getTextHeight() + circleSize + space+dp2px(3) ;
            weekHeight = itemHeight * 6 + circleSize;
        }
        // Based on the window width rather than the measured width, so the grid assumes the view
        // spans the window; a 1080px window gives 135px columns.
        itemWidth = Tools.getWindowWidth(getContext()) / 8.0f;

        divider_color = SkinCompatResources.getColor(getContext(), R.color.settingbg);
        week_color = SkinCompatResources.getColor(getContext(), R.color.calendarIndexSelect);
        today_color = SkinCompatResources.getColor(getContext(), R.color.festival_day);

        // The date is parsed from formatted strings to match the year, month and calendar fields
        // of entities; it is not re-read later while the view lives.
        year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
        month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        today = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "dd"));
        // Setting a click listener, even an empty one, makes the view clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Field initializers run before any constructor body, so these assignments override the
        // default monthStr and leapStr declared below; other language types keep the defaults.
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        if (languageType == LanguageType.LANGUAGE_EN) {
            monthStr = "M";
            leapStr = "R";
        } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            monthStr = "M";
            leapStr = "\u0f55\u0fb1\u0f72\u0f0b\u0f58\u0f0b";
        }
    }

    /**
     * Shared paint for the today background, row markers and dividers; its color and stroke width
     * change during drawing and are never reset.
     */
    Paint mPaint = new Paint();

    /**
     * On ACTION_UP the point is mapped to a cell by dropping the label column and dividing y by
     * weekHeight. Example: itemWidth 135, weekHeight 93.5, tap at (300, 200) gives xindex 1,
     * yindex 2, dindex 15; an entity is looked up only when dindex lies in the current-month
     * range. Every ACTION_UP is reported handled; other actions use the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float y = event.getY();
                float x = event.getX();
                int xindex = (int) (x / itemWidth) - 1;
                int yindex = (int) (y / weekHeight);
                CalendarEntity dataItem = null;
                int dindex = xindex + yindex * 7;
                if (dindex >= lastCount && dindex <= lastCount + nowCount - 1) {
                    dataItem = getItem(calendarAllEntity.getData(), dindex - lastCount);
                }
                handled = true;
                break;
            default:
                handled = super.onTouchEvent(event);
                break;
        }
        return handled;
    }

    String monthStr = "月";
    String leapStr = "闰";

    /**
     * Rereads the three skin colors after a skin change and redraws; sizes and language strings
     * stay as set in init.
     */
    public void refreshUI() {
        divider_color = SkinCompatResources.getColor(getContext(), R.color.settingbg);
        week_color = SkinCompatResources.getColor(getContext(), R.color.calendarIndexSelect);
        today_color = SkinCompatResources.getColor(getContext(), R.color.festival_day);
        invalidate();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        Rect bound = new Rect();
        mPaint.getTextBounds(getContext().getResources().getString(R.string.calendar), 0, getContext().getResources().getString(R.string.calendar).length(), bound);
        float dy;
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // Offset from a row's top to the baseline that centers text by its font metrics; e.g. top
        // -20 and bottom 6 give (-14)/2 + 20 = 13. Row o of block n has its baseline at dy +
        // itemHeight*o + circleSize + space + (dividerHeight + weekHeight)*n.
        dy = (fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // One pass per week block n, which starts at y = (weekHeight + dividerHeight)*n.
        for (int n = 0; n < count; n++) {

            String label = getContext().getResources().getString(R.string.gl_tip);
            Rect labelBounds = new Rect();

            Paint mweekPaint = new Paint();
            mweekPaint.setTextSize(textSize);
            mweekPaint.setColor(Color.BLACK);
            mweekPaint.setAntiAlias(true);
            // Every row label is drawn at the x that would center the gl_tip string, so all labels
            // share one left edge.
            mweekPaint.getTextBounds(label, 0, label.length(), labelBounds);

            // Label rows follow the order formateData uses: row 0 the gl_tip string, rows 1 to 5
            // the calendar_z, _c, _g, _j and _n strings.
            for (int o = 0; o < 6; o++) {
                String weekStr = getContext().getResources().getString(R.string.gl_tip);
                if (o == 1) {
                    weekStr = getContext().getResources().getString(R.string.calendar_z);
                }
                if (o == 2) {
                    weekStr = getContext().getResources().getString(R.string.calendar_c);
                }
                if (o == 3) {
                    weekStr = getContext().getResources().getString(R.string.calendar_g);
                }
                if (o == 4) {
                    weekStr = getContext().getResources().getString(R.string.calendar_j);
                }
                if (o == 5) {
                    weekStr = getContext().getResources().getString(R.string.calendar_n);
                }
                if (languageType == LanguageType.LANGUAGE_CHINESE_ZW || o <= 0 || o >= 5) {
                    mweekPaint.setTextSkewX(0);
                } else {
                    mweekPaint.setTextSkewX(0);
                }
                canvas.drawText(weekStr, (itemWidth - labelBounds.width()) / 2, dy + itemHeight * o + circleSize + space + dividerHeight * n + weekHeight * n, mweekPaint);
            }


            for (int i = 0; i < 7; i++) {
                CalendarEntity d = null;
                // Cells before lastCount come from the previous month, cells past the current
                // month's last index from the next month. Previous-month days are read from the
                // end of getLastData: with lastCount 3 and 31 entries, cell 0 reads index 28 and
                // cell 2 index 30.
                int dindex = i + n * 7;
                if (dindex < lastCount) {
                    if (!Tools.isEmpty(calendarAllEntity.getLastData())) {
                        d = getItem(calendarAllEntity.getLastData(), calendarAllEntity.getLastData().size() - (lastCount - dindex));
                    }
                } else if (dindex > lastCount + nowCount - 1) {
                    d = getItem(calendarAllEntity.getNextData(), dindex - lastCount - nowCount);
                } else {
                    d = getItem(calendarAllEntity.getData(), dindex - lastCount);
                    // Today's cell gets a todaybgwidth-wide rectangle in today_color, centered in
                    // column i+1 and spanning the whole block; it is drawn before the text so the
                    // white text lands on it.
                    if (d != null && d.month == month && d.year == year && d.calendar == today) {
                        mPaint.setColor(today_color);
                        canvas.drawRect(itemWidth * (i + 1) + (itemWidth - todaybgwidth) / 2, weekHeight * n + dividerHeight * n, itemWidth * (i + 1) + (itemWidth - todaybgwidth) / 2 + todaybgwidth, weekHeight * n + dividerHeight * n + weekHeight, mPaint);
                    }
                }
                // getItem returns null for missing or out-of-range entries, leaving the cell
                // blank.
                if (d != null) {
                    Paint dayPaint = new Paint();
                    dayPaint.setTextSize(textSize);
                    dayPaint.setColor(Color.BLACK);
                    dayPaint.setAntiAlias(true);

                    // 每个格子中绘制文字 中间对齐
                    for (int o = 0; o < 6; o++) {
                        // Rows 1 to 4 are slanted by -0.3 unless the language type is
                        // LANGUAGE_CHINESE_ZW; rows 0 and 5 stay upright.
                        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW || o <= 0 || o >= 5) {
                            dayPaint.setTextSkewX(0);
                        } else {
                            dayPaint.setTextSkewX(-0.3f);
                        }

                        // A fresh entity per row, so each row reads its own year, month, day,
                        // lead, start and marker fields.
                        MCalendarEntity mdata = formateData(d, o);

                        String dayStr = "" + mdata.calendar;
                        if (o == 0) {
                        } else {
                            // Row 0 always shows the plain number.
                            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                                // Tools.zwNums is indexed by calendar-1, so the value must be
                                // 1..zwNums.length.
                                dayStr = Tools.zwNums[mdata.calendar - 1];
                            }
                        }
                        //标记初一
                        if (mdata.start) {
                            // A start day shows month-day instead of the day alone, e.g. month 3
                            // day 1 gives "3-1"; for LANGUAGE_CHINESE_ZW, rows other than 0 map
                            // both parts through zwNums.
                            dayStr = mdata.month + "-" + mdata.calendar;
                            if (o != 0 && languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                                dayStr = Tools.zwNums[mdata.month - 1] + "-" + Tools.zwNums[mdata.calendar - 1];
                            }
                        }
                        //阴历月份
                        if (o == 5 && languageType != LanguageType.LANGUAGE_EN && languageType != LanguageType.LANGUAGE_CHINESE_ZW) {
                            // Row 5 in other non-English languages uses Tools.dayToN, or
                            // Tools.month for a start day, so month must be 1 to
                            // Tools.month.length.
                            dayStr = Tools.dayToN(mdata.calendar);
                            if (mdata.start) {
                                dayStr = Tools.month[mdata.month - 1];
                            }
                        }
                        // Color precedence: spill-over days gray, today white, then week values 0
                        // and 6 in week_color and the rest black.
                        if (dindex < lastCount) {
                            dayPaint.setColor(color);
                        } else if (dindex > lastCount + nowCount - 1) {
                            dayPaint.setColor(color);
                        } else {
                            if (d.month == month && d.year == year && d.calendar == today) {
                                dayPaint.setColor(Color.WHITE);
                            } else {
                                if (mdata.week == 0 || mdata.week == 6) {
                                    dayPaint.setColor(week_color);
                                } else {
                                    dayPaint.setColor(Color.BLACK);
                                }
                            }
                        }
                        Rect dayBounds = new Rect();
                        // For row 5 strings longer than two characters only the first two are
                        // measured, so those two are centered and the rest extends to the right.
                        if (o == 5 && languageType != LanguageType.LANGUAGE_CHINESE_ZW && dayStr.length() > 2) {
                            dayPaint.getTextBounds(dayStr, 0, 2, dayBounds);
                        } else {
                            dayPaint.getTextBounds(dayStr, 0, dayStr.length(), dayBounds);
                        }

                        // A lead of 1 replaces the day text with a composite label in which
                        // leapStr gets its own color; leapText defaults to the month plus "-1".
                        if (mdata.lead == 1) {
                            Rect leapBounds = new Rect();
                            String leapText = mdata.month + "-1";
                            String leapNu = "";
                            String leapSuffix = "\u0f21";
                            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                                // Months 1 to 12 map to fixed escaped strings for leapText and
                                // leapNu; any other month leaves leapNu empty and leapText at its
                                // default.
                                switch (mdata.month) {
                                    case 1:
                                        leapText = "\u0f21-\u0f21";
                                        leapNu = "\u0f21";
                                        break;
                                    case 2:
                                        leapText = "\u0f22-\u0f21";
                                        leapNu = "\u0f22";
                                        break;
                                    case 3:
                                        leapText = "\u0f23-\u0f21";
                                        leapNu = "\u0f23";
                                        break;
                                    case 4:
                                        leapText = "\u0f24-\u0f21";
                                        leapNu = "\u0f24";
                                        break;
                                    case 5:
                                        leapText = "\u0f25-\u0f21";
                                        leapNu = "\u0f25";
                                        break;
                                    case 6:
                                        leapText = "\u0f26-\u0f21";
                                        leapNu = "\u0f26";
                                        break;
                                    case 7:
                                        leapText = "\u0f27-\u0f21";
                                        leapNu = "\u0f27";
                                        break;
                                    case 8:
                                        leapText = "\u0f28-\u0f21";
                                        leapNu = "\u0f28";
                                        break;
                                    case 9:
                                        leapText = "\u0f29-\u0f21";
                                        leapNu = "\u0f29";
                                        break;
                                    case 10:
                                        leapText = "\u0f21\u0f20-\u0f21";
                                        leapNu = "\u0f21\u0f20";
                                        break;
                                    case 11:
                                        leapText = "\u0f21\u0f21-\u0f21";
                                        leapNu = "\u0f21\u0f21";
                                        break;
                                    case 12:
                                        leapText = "\u0f21\u0f22-\u0f21";
                                        leapNu = "\u0f21\u0f22";
                                        break;
                                }
                            }
                            // Row 5 in other non-English languages replaces leapText with the
                            // Tools.month entry, so month must lie in 1..Tools.month.length.
                            if (o == 5 && languageType != LanguageType.LANGUAGE_EN && languageType != LanguageType.LANGUAGE_CHINESE_ZW) {
                                leapText = Tools.month[mdata.month - 1];
                            }
                            // leapNu, leapStr and leapSuffix are centered as one string measured
                            // into leapBounds: leapNu at the left edge, leapStr after leapNu's
                            // width, leapSuffix after both widths. leapStr is drawn last because
                            // the color switches to #ff2a00 for current-month cells only.
                            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                                int leapNuWidth = getTextWidth(dayPaint, leapNu);
                                int leapStrWidth = getTextWidth(dayPaint, leapStr);
                                dayPaint.getTextBounds(leapNu + leapStr+leapSuffix, 0, (leapNu + leapStr +leapSuffix).length(), leapBounds);
                                canvas.drawText(leapNu, itemWidth + itemWidth * i + (itemWidth - leapBounds.width()) / 2, dy + itemHeight * o + circleSize + space + dividerHeight * n + weekHeight * n, dayPaint);
                                canvas.drawText(leapSuffix, itemWidth + itemWidth * i + (itemWidth - leapBounds.width()) / 2 + leapNuWidth+leapStrWidth, dy + itemHeight * o + circleSize + space + dividerHeight * n + weekHeight * n, dayPaint);
                                if (dindex < lastCount) {
                                    dayPaint.setColor(color);
                                } else if (dindex > lastCount + nowCount - 1) {
                                    dayPaint.setColor(color);
                                } else {
                                    dayPaint.setColor(Color.parseColor("#ff2a00"));
                                }
                                canvas.drawText(leapStr, itemWidth + itemWidth * i + (itemWidth - leapBounds.width()) / 2 + leapNuWidth, dy + itemHeight * o + circleSize + space + dividerHeight * n + weekHeight * n, dayPaint);

                            } else {
                                // leapStr goes first and leapText right after its width; leapText
                                // is drawn in the day color before the paint switches to #ff2a00
                                // for leapStr.
                                int leapStrWidth = getTextWidth(dayPaint, leapStr);
                                dayPaint.getTextBounds(leapStr + leapText, 0, (leapStr + leapText).length(), leapBounds);
                                canvas.drawText(leapText, itemWidth + itemWidth * i + (itemWidth - leapBounds.width()) / 2 + leapStrWidth, dy + itemHeight * o + circleSize + space + dividerHeight * n + weekHeight * n, dayPaint);
                                if (dindex < lastCount) {
                                    dayPaint.setColor(color);
                                } else if (dindex > lastCount + nowCount - 1) {
                                    dayPaint.setColor(color);
                                } else {
                                    dayPaint.setColor(Color.parseColor("#ff2a00"));
                                }
                                canvas.drawText(leapStr, itemWidth + itemWidth * i + (itemWidth - leapBounds.width()) / 2, dy + itemHeight * o + circleSize + space + dividerHeight * n + weekHeight * n, dayPaint);
                            }
                        } else {
                            if (o == 5 && languageType != LanguageType.LANGUAGE_CHINESE_ZW && dayStr.length() > 2) {
                                canvas.drawText(dayStr, itemWidth + itemWidth * i + (itemWidth - dayBounds.width()) / 2, dy + itemHeight * o + circleSize + space + dividerHeight * n + weekHeight * n, dayPaint);
                            } else {
                                canvas.drawText(dayStr, itemWidth + itemWidth * i + (itemWidth - dayBounds.width()) / 2, dy + itemHeight * o + circleSize + space + dividerHeight * n + weekHeight * n, dayPaint);
                            }
                        }
                        // Rows 1 to 4 carry at most one marker, chong winning over que. chong
                        // draws a 40px line from 18px left to 22px right of the column center near
                        // the row's bottom; que draws "||" at the column's left edge, raised by
                        // half a row minus 10px.
                        if (o > 0 && o < 5) {
                            if (mdata.chong == 1) {
                                mPaint.setColor(Color.parseColor("#289a00"));
                                mPaint.setStrokeWidth(3);
                                canvas.drawLine(itemWidth + itemWidth * i + itemWidth / 2 - 18, itemHeight - circleSize / 2 + itemHeight * o + dividerHeight * n + weekHeight * n + circlePy, itemWidth + itemWidth * i + itemWidth / 2 + 22, itemHeight - circleSize / 2 + itemHeight * o + dividerHeight * n + weekHeight * n + circlePy, mPaint);
                            } else if (mdata.que == 1) {
                                mPaint.setColor(Color.parseColor("#f29f00"));
                                mPaint.setStrokeWidth(6);
                                canvas.drawText("||", itemWidth + itemWidth * i + itemWidth / 2 - itemWidth / 2, itemHeight - circleSize / 2 + itemHeight * o + dividerHeight * n + weekHeight * n + circlePy - (itemHeight / 2 - 10), mPaint);
                            }
                        }
                    }

                }
            }
            // A divider band precedes every block but the first: for n = 1 it spans weekHeight to
            // weekHeight + dividerHeight, exactly where block 1 begins.
            if (n != 0) {
                mPaint.setColor(divider_color);
                canvas.drawRect(0, weekHeight * n + dividerHeight * (n - 1), Tools.getWindowWidth(getContext()), weekHeight * n + dividerHeight * (n - 1) + dividerHeight, mPaint);
            }
        }
    }

    /**
     * One text row of a day as filled by formateData; fields a row does not set keep their
     * defaults.
     */
    public class MCalendarEntity implements Serializable {
        public int chong;//1显示
        public int que;
        public int calendar;
        public int year;
        public int month;
        public int week;
        public int lead;//特殊
        public boolean start;
    }

    /**
     * Index 0 copies the base date, indexes 1 to 5 the _z, _c, _g, _j and _n field groups. week
     * always comes from the base entity, so weekend coloring matches on every row. Index 5 sets no
     * que or chong, and any other index returns an entity with every field at its default.
     */
    public MCalendarEntity formateData(CalendarEntity calendarEntity, int index) {
        MCalendarEntity d = new MCalendarEntity();
        if (index == 0) {
            d.year = calendarEntity.year;
            d.month = calendarEntity.month;
            d.calendar = calendarEntity.calendar;
            d.week = calendarEntity.week;
        } else if (index == 1) {
            d.year = calendarEntity.year_z;
            d.lead = calendarEntity.lead_z;
            d.que = calendarEntity.q_z;
            d.chong = calendarEntity.c_z;
            d.month = calendarEntity.month_z;
            d.start = calendarEntity.start_z;
            d.calendar = calendarEntity.calendar_z;
            d.week = calendarEntity.week;
        } else if (index == 2) {
            d.year = calendarEntity.year_c;
            d.lead = calendarEntity.lead_c;
            d.que = calendarEntity.q_c;
            d.chong = calendarEntity.c_c;
            d.start = calendarEntity.start_c;
            d.month = calendarEntity.month_c;
            d.calendar = calendarEntity.calendar_c;
            d.week = calendarEntity.week;
        } else if (index == 3) {
            d.year = calendarEntity.year_g;
            d.lead = calendarEntity.lead_g;
            d.que = calendarEntity.q_g;
            d.chong = calendarEntity.c_g;
            d.month = calendarEntity.month_g;
            d.calendar = calendarEntity.calendar_g;
            d.start = calendarEntity.start_g;
            d.week = calendarEntity.week;
        } else if (index == 4) {
            d.year = calendarEntity.year_j;
            d.lead = calendarEntity.lead_j;
            d.que = calendarEntity.q_j;
            d.chong = calendarEntity.c_j;
            d.month = calendarEntity.month_j;
            d.calendar = calendarEntity.calendar_j;
            d.start = calendarEntity.start_j;
            d.week = calendarEntity.week;
        } else if (index == 5) {
            d.year = calendarEntity.year_n;
            d.lead = calendarEntity.lead_n;
            d.month = calendarEntity.month_n;
            d.calendar = calendarEntity.calendar_n;
            d.week = calendarEntity.week;
            d.start = calendarEntity.start_n;

        }
        return d;
    }


    /**
     * Height comes from the week count, not the parent spec: count 5, weekHeight 93.5 and
     * dividerHeight 2.5 give 467.5 + 10, truncated to 477. Exact specs make the superclass set
     * precisely this width and height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        int height = 0;
        if (count != 0) {
            height = (int) (weekHeight * count + dividerHeight * (count - 1));
        }
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(childWidth, childHeight);

    }

    /**
     * 计算指定的 Paint 画出的指定文本的宽度
     */
    public int getTextWidth(Paint paint, String str) {
        // Rounds each character's width up before summing, so the result can exceed the string's
        // real width; null or empty gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }


    /**
     * Uses a separate paint with the current textSize and, for LANGUAGE_CHINESE_ZW, the same asset
     * font, so it must run after textSize is set; returns the height of the calendar string's
     * bounds.
     */
    public int getTextHeight() {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "himalaya.ttf");
            paint.setTypeface(typeFace);
        }
        Rect rect = new Rect();
        paint.getTextBounds(getContext().getResources().getString(R.string.calendar), 0, getContext().getResources().getString(R.string.calendar).length(), rect);
        return rect.height();
    }


    private int lastCount;
    private int nextCount;
    private int nowCount;

    /**
     * A null argument keeps the previous data. lastCount is the first day's week value, equal to
     * the number of leading previous-month cells. Example: 30 days starting at week 3 end at week
     * 4, so count = (30 + 3 + 6 - 4) / 7 = 5. Nothing here requests layout or redraw.
     */
    public void setData(CalendarAllEntity d) {
        if (d == null) {
            return;
        }
        calendarAllEntity = d;

        // Empty data sets count to zero so nothing is measured or drawn, while lastCount and
        // nowCount keep earlier values.
        if (Tools.isEmpty(d.getData())) {
            count = 0;
            return;
        }
        nowCount = d.getData().size();
        int mcount = d.getData().size();
        lastCount = d.getData().get(0).week;
        nextCount = 6 - d.getData().get(d.getData().size() - 1).week;
        count = (mcount + d.getData().get(0).week + 6 - d.getData().get(d.getData().size() - 1).week) / 7;

    }

    /**
     * Returns null for a null list or an index outside 0..size-1, which callers treat as a blank
     * cell.
     */
    public CalendarEntity getItem(List<CalendarEntity> data, int index) {
        CalendarEntity calendarEntity = null;
        int count = data == null ? 0 : data.size();
        if (index < 0 || index >= count) {
        } else {
            calendarEntity = data.get(index);
        }
        return calendarEntity;
    }

    //dp转px
    private float dp2px(float dpValue) {
        // Adds 0.5 as a rounding offset but keeps the float, so at density 2 three dp gives 6.5,
        // not 6.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (dpValue * scale + 0.5f);
    }

    //sp转px
    private float sp2px(float spValue) {
        // Same as dp2px but with scaledDensity, so text sizes follow the user's font scale.
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale + 0.5f);
    }

}
