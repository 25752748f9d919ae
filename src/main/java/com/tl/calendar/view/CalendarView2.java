/*
 * Draws one month as a grid of week rows. Column 0 holds two row labels and columns 1–7 hold days,
 * and each day cell shows its primary date above a second date from the calendar system chosen by
 * mtype. setData stores the entity and derives lastCount, nowCount and count from the weekday of
 * the first and last day. onMeasure turns count into the view height, and onDraw walks count rows
 * of seven cells, taking leading cells from getLastData, trailing cells from getNextData and the
 * rest from getData. onTouchEvent maps a tap back to the same cell index and, when mtype is 0,
 * stores that day in MApplication and switches fragment; until setData runs, count is 0, so the
 * view measures to zero height and draws nothing.
 */
package com.tl.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Geometry is kept in pixels computed once in init, while lastCount and nowCount from setData are
 * read by both onDraw and onTouchEvent, so a drawn cell and a tapped cell resolve to the same list
 * index.
 */
public class CalendarView2 extends View {
    private CalendarAllEntity calendarAllEntity;
    private int calendarIndexSelect;
    private float textSize;
    private float textSize2;
    private float circleSize;
    private float space;
    private float dividerHeight;
    private float circlePy;
    /**
     * Number of week rows; 0 when there is no data, which makes onMeasure return zero height and
     * onDraw skip every row.
     */
    private int count;
    /**
     * One eighth of the window width, so column 0 plus seven day columns fill the screen; e.g. a
     * 1080 px window gives 135 px columns.
     */
    private float itemWidth;
    /**
     * Height of one text line in a cell, including room for the marker drawn below the text.
     */
    private float itemHeight;
    /**
     * Height of one week row: two text lines plus one circleSize. Rows are stacked weekHeight +
     * dividerHeight apart.
     */
    private float weekHeight;
    /**
     * nowCount is the size of getData, and lastCount is the number of leading cells, equal to the
     * weekday of the first day.
     */
    private int nowCount;
    private int lastCount;
    private int nextCount;
    private int divider_color;
    private int week_color;
    private float todaybgwidth;
    private int today_color;
    private int year;
    private int month;
    private int today;
    private int languageType;
    /**
     * Picks the calendar system for each cell's second line through formateData; value 0 also
     * enables tap navigation.
     */
    int mtype;
    int color = Color.GRAY;
    /**
     * Shared paint whose colour and stroke width are changed by the chong and que markers and stay
     * changed for later draws, including the today background bitmap.
     */
    Paint mPaint = new Paint();
    /**
     * Leap marker drawn before a leap-month entry; init replaces it for the EN and ZW languages.
     */
    String strR = "闰";
    String strM = "月";

    public CalendarView2(Context context) {
        super(context);
        init();
    }

    public CalendarView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Computes every pixel size, the typeface, the skin colours and today's date once; called from
     * every constructor.
     */
    public void init() {

        color = Color.parseColor("#A9A9A9");

        textSize = sp2px(11);
        circleSize = dp2px(3);
        space = dp2px(1);
        dividerHeight = dp2px(2);
        circlePy = dp2px(1.8F);
        // getTextHeight reads textSize, so textSize has to be assigned first, and weekHeight is
        // derived from itemHeight only after itemHeight is final for this pass.
        itemHeight = getTextHeight() + circleSize + space;
        weekHeight = itemHeight * 2 + circleSize;

        todaybgwidth = dp2px(40);
        mPaint.setTextSize(textSize);
        mPaint.setAntiAlias(true);
        // For ZW the himalaya.ttf asset becomes the typeface, space drops to 0 and each line gains
        // 3 dp; weekHeight is then recomputed from the new itemHeight.
        if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "himalaya.ttf");
            mPaint.setTypeface(typeFace);
            circlePy = dp2px(1.8F);
            space = dp2px(0);
            itemHeight = getTextHeight() + circleSize + space + dp2px(3);
            weekHeight = itemHeight * 2 + circleSize;
        }
        // Constructors call init before setData can run, so mtype is still its default 0 here and
        // this 1.5 scale applies to every instance; textSize, dividerHeight and circlePy stay
        // unscaled. Example: itemHeight 40 and circleSize 9 give weekHeight 89, which becomes
        // 133.5, the same as 2 * 60 + 13.5.
        if (mtype != 5) {
            itemHeight = (float) (itemHeight * 1.5);
            circleSize = (float) (circleSize * 1.5);
            space = (float) (space * 1.5);
            todaybgwidth = (float) (todaybgwidth * 1.5);
            weekHeight = (float) (weekHeight * 1.5);
        }
        // Based on the window width, not the measured width, so the grid assumes the view spans
        // the screen.
        itemWidth = Tools.getWindowWidth(getContext()) / 8.0F;
        divider_color = SkinCompatResources.getColor(getContext(), R.color.settingbg);
        week_color = SkinCompatResources.getColor(getContext(), R.color.calendarIndexSelect);
        today_color = SkinCompatResources.getColor(getContext(), R.color.festival_day);
        // Today's year, month and day are read once here; the today highlight in onDraw compares
        // against these values and nothing else in the class updates them.
        year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
        month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        today = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "dd"));
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // Registering a listener makes the view clickable, so View.onTouchEvent accepts
        // ACTION_DOWN and the later ACTION_UP reaches the handler below.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Any language other than EN and ZW keeps the default strR and strM.
        if (languageType == LanguageType.LANGUAGE_EN) {
            strM = "M";
            strR = "R";
        } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            strM = "M";
            strR = "\u0f55\u0fb1\u0f72\u0f0b\u0f58\u0f0b";

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled;
        switch (event.getAction()) {
            // Only ACTION_UP acts. Other actions go to the default handling, which keeps the
            // gesture alive because the view is clickable.
            case MotionEvent.ACTION_UP:

                float ey = event.getY();
                float ex = event.getX();
                // 第一列为标题列，日期从第二列开始
                int indexX = (int) (ex / itemWidth);
                // indexY is the 1-based week row and indexX the 0-based column. Rows are weekHeight
                // plus dividerHeight apart. For example, with itemWidth 135, weekHeight 200 and
                // dividerHeight 6, a tap at (300, 250) gives indexX 2 and indexY 2.
                int indexY = (int) (ey / (weekHeight + dividerHeight))+1;
                // Continuing the example above: (2 - 1) * 7 + 2 - 1 = 8, and with lastCount 3 that
                // is getData index 5. Column 0 yields -1 here and is rejected by the indexX check
                // below.
                int indexP = (indexY - 1) * 7 + indexX - 1;
                CalendarEntity dataItem = null;
                // Only cells of the current month navigate; leading and trailing cells from
                // neighbouring months and the label column are ignored.
                if (indexX >= 1 && indexP >= lastCount && indexP <= lastCount + nowCount - 1) {
                    dataItem = getItem(calendarAllEntity.getData(), indexP - lastCount);
                }

                // Only mtype 0 navigates. It tags the entity with mtype, writes the static
                // selection fields and then calls jumpDayFrag(5). Every ACTION_UP is reported as
                // handled, even when it hits no day.
                if (dataItem != null && mtype == 0) {
                    dataItem.calendarType = mtype;
                    MApplication.selectYear = dataItem.year;
                    MApplication.selectMonth = dataItem.month;
                    MApplication.selectDay = dataItem.calendar;
                    MApplication.mainContext.jumpDayFrag(5);
                }
                handled = true;
                break;
            default:
                handled = super.onTouchEvent(event);
                break;
        }
        return handled;
    }

    /**
     * Rereads the three skin colours after a skin change and redraws. Sizes, typeface and language
     * strings keep the values init gave them.
     */
    public void refreshUI() {
        divider_color = SkinCompatResources.getColor(getContext(), R.color.settingbg);
        week_color = SkinCompatResources.getColor(getContext(), R.color.calendarIndexSelect);
        today_color = SkinCompatResources.getColor(getContext(), R.color.festival_day);
        invalidate();
    }

    /**
     * Every y position has the form baseline + itemHeight * line + circleSize + space +
     * (weekHeight + dividerHeight) * row. Every x position centres text in column k + 1 as
     * itemWidth * (k + 1) + (itemWidth - textWidth) / 2.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = new Rect();

        mPaint.getTextBounds(getContext().getResources().getString(R.string.calendar), 0, getContext().getResources().getString(R.string.calendar).length(), r);
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // Uses integer arithmetic and equals (bottom - top) / 2; e.g. top -30 and bottom 8 give
        // -22 / 2 + 30 = 19.
        float baseline = (fm.bottom + fm.top) / 2 - fm.top;

        for (int i = 0; i < count; i++) {
            ArrayList LunarStrArr = new ArrayList();
            String lunarA = getContext().getResources().getString(R.string.gl_tip);
            Rect labelBounds = new Rect();
            // Both row labels are centred using the width of this first label only.
            mPaint.getTextBounds(lunarA, 0, lunarA.length(), labelBounds);
            LunarStrArr.add(lunarA);
            String lunarB = "";
            // mtype 0 to 3 use zl_tip and 4 uses calendar_n; any other value leaves the second
            // label empty.
            switch (mtype) {
                case 0:
                    lunarB = getContext().getResources().getString(R.string.zl_tip);
                    break;
                case 1:
                    lunarB = getContext().getResources().getString(R.string.zl_tip);
                    break;
                case 2:
                    lunarB = getContext().getResources().getString(R.string.zl_tip);
                    break;
                case 3:
                    lunarB = getContext().getResources().getString(R.string.zl_tip);
                    break;
                case 4:
                    lunarB = getContext().getResources().getString(R.string.calendar_n);
                    break;

            }
            LunarStrArr.add(lunarB);

            for (int j = 0; j < LunarStrArr.size(); j++) {
                Paint mLunarPaint = new Paint();
                mLunarPaint.setTextSize(textSize);
                mLunarPaint.setColor(Color.BLACK);
                mLunarPaint.setAntiAlias(true);
                canvas.drawText((String) LunarStrArr.get(j), (itemWidth - labelBounds.width()) / 2
                        , baseline + itemHeight * j + circleSize + space + dividerHeight * i + weekHeight * i, mLunarPaint);
            }
            for (int k = 0; k < 7; k++) {
                CalendarEntity pData = null;
                // Same cell index as onTouchEvent: row i and column k give k + i * 7, and indices
                // below lastCount or past lastCount + nowCount - 1 belong to the neighbouring
                // months.
                int indexP = k + i * 7;
                if (indexP < lastCount) {
                    if (!Tools.isEmpty(calendarAllEntity.getLastData())) {
                        // Leading cells take the tail of the previous month's list; e.g. lastData
                        // size 31 and lastCount 3 map indexP 0, 1 and 2 to 28, 29 and 30.
                        pData = getItem(calendarAllEntity.getLastData(), calendarAllEntity.getLastData().size() - (lastCount - indexP));
                    }
                } else if (indexP > lastCount + nowCount - 1) {
                    // Trailing cells count from the start of nextData; e.g. lastCount 3 and
                    // nowCount 30 make indexP 33 nextData index 0. getItem returns null for a null
                    // list, which leaves the cell blank.
                    pData = getItem(calendarAllEntity.getNextData(), indexP - lastCount - nowCount);
                } else {
                    pData = getItem(calendarAllEntity.getData(), indexP - lastCount);
                    if (pData != null && pData.month == month && pData.year == year && pData.calendar == today) {
                        // The today background spans one week row starting 2 dp above it, inset by
                        // fixed 25 px and 20 px offsets. The skin drawable must be a
                        // BitmapDrawable or the cast throws.
                        RectF mRect = new RectF((int) (itemWidth * (k + 1) + (itemWidth - todaybgwidth) / 2 + 25), (int) (weekHeight * i + dividerHeight * i - dp2px(2)),
                                (int) (itemWidth * (k + 1) + (itemWidth - todaybgwidth) / 2 + todaybgwidth - 20)
                                , (int) (weekHeight * i + dividerHeight * i + weekHeight));
                        canvas.drawBitmap(((BitmapDrawable) SkinCompatResources.getDrawable(getContext(), R.mipmap.selectbg)).getBitmap(), null, mRect, mPaint);
                    }
                }
                if (pData != null) {
                    int num = 0;
                    Paint dayPaint = new Paint();
                    dayPaint.setTextSize(textSize);
                    dayPaint.setColor(Color.BLACK);
                    dayPaint.setAntiAlias(true);
                    // Pass m 0 draws the primary date (type 5) and pass m 1 draws the mtype date.
                    // The skew set on the second pass applies only outside ZW and for mtype below
                    // 4.
                    for (int m = 0; m < 2; m++) {

                        if (m == 1) {
                            num = mtype;
                            if (languageType != LanguageType.LANGUAGE_CHINESE_ZW) {
                                if (num<4){
                                    dayPaint.setTextSkewX(-0.3f);
                                }
                            }
                        } else {
                            num = 5;
                        }
                        MCalendarEntity mCData = formateData(pData, num);
                        String dayStr = mCData.calendar + "";
                        // On the second line in ZW, the day comes from Tools.zwNums[calendar - 1],
                        // so calendar must be at least 1.
                        if (num != 5) {
                            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                                dayStr = Tools.zwNums[mCData.calendar - 1];
                            }

                        }
                        // A start day shows month and day, e.g. month 3 day 1 becomes "3-1".
                        if (mCData.start) {
                            dayStr = mCData.month + "-" + mCData.calendar;
                            if (num != 5) {
                                if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                                    dayStr = Tools.zwNums[mCData.month - 1] + "-" + Tools.zwNums[mCData.calendar - 1];
                                }

                            }
                        }
                        // For mtype 4 in languages other than EN and ZW, the text comes from
                        // Tools.dayToN, or from Tools.month[month - 1] on a start day, replacing
                        // both forms above.
                        if (num == 4) {
                            if (languageType != LanguageType.LANGUAGE_EN && languageType != LanguageType.LANGUAGE_CHINESE_ZW) {
                                dayStr = Tools.dayToN(mCData.calendar);
                                if (mCData.start) {
                                    dayStr = Tools.month[mCData.month - 1];
                                }
                            }
                        }

                        // Cells outside the month are grey and today is white over the background
                        // bitmap. Weekday 0 or 6 uses week_color and any other day is black; this
                        // runs on each pass, so a colour left by the leap branch does not carry
                        // over.
                        if (indexP < lastCount) {
                            dayPaint.setColor(color);
                        } else if (indexP > lastCount + nowCount - 1) {
                            dayPaint.setColor(color);
                        } else {
                            if (pData.month == month && pData.year == year && pData.calendar == today) {
                                dayPaint.setColor(Color.WHITE);

                            } else {
                                if (mCData.week == 0 || mCData.week == 6) {
                                    dayPaint.setColor(week_color);

                                } else {
                                    dayPaint.setColor(Color.BLACK);

                                }
                            }
                        }
                        Rect dayBounds = new Rect();

                        if (mtype == 4 && languageType != LanguageType.LANGUAGE_CHINESE_ZW && dayStr.length() > 2) {
                            dayPaint.getTextBounds(dayStr, 0, dayStr.length(), dayBounds);
                        } else {
                            dayPaint.getTextBounds(dayStr, 0, dayStr.length(), dayBounds);
                        }
                        // A leap entry draws its text in the day colour first, then switches to
                        // red (grey outside the month) and draws strR. The whole group is centred
                        // using the bounds of the joined string.
                        if (mCData.lead == 1) {
                            Rect leapBounds = new Rect();
                            String leapText = mCData.month + "-1";
                            String monthTxt = "";
                            String rTxt = "༡";
                            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                                // A month outside 1–12 keeps the Arabic-digit leapText and an empty
                                // monthTxt.
                                switch (mCData.month) {
                                    case 1:
                                        leapText = "༡-༡";
                                        monthTxt = "༡";
                                        break;
                                    case 2:
                                        leapText = "༢-༡";
                                        monthTxt = "༢";
                                        break;
                                    case 3:
                                        leapText = "༣-༡";
                                        monthTxt = "༣";
                                        break;
                                    case 4:
                                        leapText = "༤-༡";
                                        monthTxt = "༤";
                                        break;
                                    case 5:
                                        leapText = "༥-༡";
                                        monthTxt = "༥";
                                        break;
                                    case 6:
                                        leapText = "༦-༡";
                                        monthTxt = "༦";
                                        break;
                                    case 7:
                                        leapText = "༧-༡";
                                        monthTxt = "༧";
                                        break;
                                    case 8:
                                        leapText = "༨-༡";
                                        monthTxt = "༨";
                                        break;
                                    case 9:
                                        leapText = "༩-༡";
                                        monthTxt = "༩";
                                        break;
                                    case 10:
                                        leapText = "༡༠-༡";
                                        monthTxt = "༡༠";
                                        break;
                                    case 11:
                                        leapText = "༡༡-༡";
                                        monthTxt = "༡༡";
                                        break;
                                    case 12:
                                        leapText = "༡༢-༡";
                                        monthTxt = "༡༢";
                                        break;
                                }
                            }

                            // Only the non-language-4 branch below uses leapText, so this override
                            // affects that branch alone.
                            if (num == 4 && languageType != LanguageType.LANGUAGE_EN && languageType != LanguageType.LANGUAGE_CHINESE_ZW) {
                                leapText = Tools.month[mCData.month - 1];
                            }
                            // ZW layout, left to right: monthTxt, then strR offset by mNumwidth,
                            // then rTxt offset by mNumwidth + mWidth, with offsets from
                            // getTextWidth.
                            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                                int mNumwidth = getTextWidth(dayPaint, monthTxt);
                                int mWidth = getTextWidth(dayPaint, strR);

                                dayPaint.getTextBounds(monthTxt + strR + rTxt, 0, (monthTxt + strR + rTxt).length(), leapBounds);
                                canvas.drawText(rTxt, itemWidth * (k + 1) + (itemWidth - leapBounds.width()) / 2 + mNumwidth + mWidth, baseline + itemHeight * m + circleSize + space + dividerHeight * i + weekHeight * i, dayPaint);
                                canvas.drawText(monthTxt, itemWidth * (k + 1) + (itemWidth - leapBounds.width()) / 2, baseline + itemHeight * m + circleSize + space + dividerHeight * i + weekHeight * i, dayPaint);
                                if (indexP < lastCount) {
                                    dayPaint.setColor(color);
                                } else if (indexP > lastCount + nowCount - 1) {
                                    dayPaint.setColor(color);
                                } else {
                                    dayPaint.setColor(Color.parseColor("#ff2a00"));
                                }
                                canvas.drawText(strR, itemWidth * (k + 1) + (itemWidth - leapBounds.width()) / 2 + mNumwidth, baseline + itemHeight * m + circleSize + space + dividerHeight * i + weekHeight * i, dayPaint);


                            } else {
                                // Other languages draw strR followed by leapText; e.g. strR "R"
                                // and leapText "4-1" appear centred as one "R4-1".
                                int mWidth = getTextWidth(dayPaint, strR);
                                dayPaint.getTextBounds(strR + leapText, 0, (strR + leapText).length(), leapBounds);
                                canvas.drawText(leapText, itemWidth * (k + 1) + (itemWidth - leapBounds.width()) / 2 + mWidth, baseline + itemHeight * m + circleSize + space + dividerHeight * i + weekHeight * i, dayPaint);
                                if (indexP < lastCount) {
                                    dayPaint.setColor(color);
                                } else if (indexP > lastCount + nowCount - 1) {
                                    dayPaint.setColor(color);
                                } else {
                                    dayPaint.setColor(Color.parseColor("#ff2a00"));
                                }
                                canvas.drawText(strR, itemWidth * (k + 1) + (itemWidth - leapBounds.width()) / 2, baseline + itemHeight * m + circleSize + space + dividerHeight * i + weekHeight * i, dayPaint);
                            }
                        } else {
                            if (mtype == 4 && languageType != LanguageType.LANGUAGE_CHINESE_ZW && dayStr.length() > 2) {
                                canvas.drawText(dayStr, itemWidth * (k + 1) + (itemWidth - dayBounds.width()) / 2, baseline + itemHeight * m + circleSize + space + dividerHeight * i + weekHeight * i, dayPaint);
                            } else {
                                canvas.drawText(dayStr, itemWidth * (k + 1) + (itemWidth - dayBounds.width()) / 2, baseline + itemHeight * m + circleSize + space + dividerHeight * i + weekHeight * i, dayPaint);
                            }
                        }

                        // Markers appear only on the second line, because pass m 0 uses type 5 and
                        // formateData leaves que and chong at 0 for it. chong takes priority over
                        // que.
                        if (num >= 0 && num < 4) {
                            if (mCData.chong == 1) {
                                mPaint.setColor(Color.parseColor("#289a00"));
                                mPaint.setStrokeWidth(3);
                                // A green 40 px line from 18 px left of the cell centre to 22 px
                                // right of it, placed near the bottom of the text line and shifted
                                // down by circlePy.
                                canvas.drawLine(itemWidth * (k + 1) + itemWidth / 2 - 18
                                        , itemHeight - circleSize / 2 + itemHeight * m + dividerHeight * i + weekHeight * i + circlePy
                                        , itemWidth * (k + 1) + itemWidth / 2 + 22
                                        , itemHeight - circleSize / 2 + itemHeight * m + dividerHeight * i + weekHeight * i + circlePy, mPaint);

                            } else if (mCData.que == 1) {
                                int txy = 10;
                                mPaint.setColor(Color.parseColor("#f29f00"));
                                mPaint.setStrokeWidth(6);
                                if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                                    txy = 0;
                                }
                                // The x term itemWidth / 2 - itemWidth / 2 cancels, so "||" starts
                                // at the cell's left edge. It is raised by itemHeight / 2 - txy,
                                // so ZW (txy 0) places it 10 px higher.
                                canvas.drawText("||", itemWidth * (k + 1) + itemWidth / 2 - itemWidth / 2
                                        , itemHeight - circleSize / 2 + itemHeight * m + dividerHeight * i + weekHeight * i + circlePy - (itemHeight / 2 - txy), mPaint);
                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * Copies one calendar system's fields into a new MCalendarEntity. Type 4 leaves que and chong
     * at 0, and type 5 leaves lead at 0 and start false. Any other type returns every field as 0
     * or false.
     */
    public MCalendarEntity formateData(CalendarEntity data, int type) {
        MCalendarEntity mCEntity = new MCalendarEntity();
        if (type == 4) {
            mCEntity.year = data.year_n;
            mCEntity.lead = data.lead_n;
            mCEntity.month = data.month_n;
            mCEntity.calendar = data.calendar_n;
            mCEntity.week = data.week;
            mCEntity.start = data.start_n;
        } else if (type == 0) {
            mCEntity.year = data.year_z;
            mCEntity.lead = data.lead_z;
            mCEntity.que = data.q_z;
            mCEntity.chong = data.c_z;
            mCEntity.month = data.month_z;
            mCEntity.start = data.start_z;
            mCEntity.calendar = data.calendar_z;
            mCEntity.week = data.week;
        } else if (type == 1) {
            mCEntity.year = data.year_c;
            mCEntity.lead = data.lead_c;
            mCEntity.que = data.q_c;
            mCEntity.chong = data.c_c;
            mCEntity.start = data.start_c;
            mCEntity.month = data.month_c;
            mCEntity.calendar = data.calendar_c;
            mCEntity.week = data.week;
        } else if (type == 2) {
            mCEntity.year = data.year_g;
            mCEntity.lead = data.lead_g;
            mCEntity.que = data.q_g;
            mCEntity.chong = data.c_g;
            mCEntity.month = data.month_g;
            mCEntity.calendar = data.calendar_g;
            mCEntity.start = data.start_g;
            mCEntity.week = data.week;
        } else if (type == 3) {
            mCEntity.year = data.year_j;
            mCEntity.lead = data.lead_j;
            mCEntity.que = data.q_j;
            mCEntity.chong = data.c_j;
            mCEntity.month = data.month_j;
            mCEntity.calendar = data.calendar_j;
            mCEntity.start = data.start_j;
            mCEntity.week = data.week;
        } else if (type == 5) {
            mCEntity.year = data.year;
            mCEntity.month = data.month;
            mCEntity.calendar = data.calendar;
            mCEntity.week = data.week;
        }
        return mCEntity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is accepted from the parent spec, and the height is then forced to exactly
        // count rows with count - 1 dividers.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        // Example: count 5, weekHeight 200 and dividerHeight 6 give 1000 + 24 = 1024 px.
        int height = count != 0 ? (int) (weekHeight * count + dividerHeight * (count - 1)) : 0;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Sums the per-character widths, each rounded up, so the result can exceed the string's
     * measured width; e.g. two characters of 10.2 give 22. A null or empty string gives 0.
     */
    public int getTextWidth(Paint paint, String str) {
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
     * @return 返回总高度
     */
    public int getTextHeight() {
        // Uses a fresh Paint, so the result ignores mPaint and depends only on textSize at call
        // time and, for ZW, the himalaya.ttf typeface.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "himalaya.ttf");
            paint.setTypeface(typeFace);
        }
        Rect r = new Rect();
        paint.getTextBounds(getContext().getResources().getString(R.string.calendar), 0, getContext().getResources().getString(R.string.calendar).length(), r);
        // Returns the tight bounds height of the R.string.calendar text, not the font's
        // ascent-to-descent height.
        return r.height();
    }

    /**
     * mtype is assigned before the null check, so a null entity still changes the second-line type
     * but keeps the old data. The 1.5 scaling already ran in init, and this method itself neither
     * requests a layout nor redraws.
     */
    public void setData(CalendarAllEntity calendarAllEntity, int calendarType) {
        this.mtype = calendarType;
        if (calendarAllEntity == null) {
            return;
        }
        this.calendarAllEntity = calendarAllEntity;
        if (Tools.isEmpty(calendarAllEntity.getData())) {
            // With empty data, count 0 hides every row, while the other counts keep their previous
            // values.
            count = 0;
        } else {
            nowCount = calendarAllEntity.getData().size();
            int mcount = calendarAllEntity.getData().size();
            // Example: 30 days starting on weekday 3 end on weekday 4, so count = (30 + 3 + 6 - 4)
            // / 7 = 5 rows.
            lastCount = calendarAllEntity.getData().get(0).week;
            nextCount = 6 - calendarAllEntity.getData().get(calendarAllEntity.getData().size() - 1).week;
            count = (mcount + calendarAllEntity.getData().get(0).week + 6 - calendarAllEntity.getData().get(calendarAllEntity.getData().size() - 1).week) / 7;
        }
    }

    /**
     * Returns null for a null list or any position outside 0 to size - 1, so callers can pass
     * computed indices unchecked.
     */
    public CalendarEntity getItem(List<CalendarEntity> mData, int position) {
        CalendarEntity iData = null;
        int size = mData == null ? 0 : mData.size();
        if (position >= 0 && position < size) {
            iData = mData.get(position);
        }
        return iData;
    }

    /**
     * Adds 0.5 but returns a float without truncating, so results keep the extra half pixel; e.g.
     * density 3 gives dp2px(3) = 9.5.
     */
    private float dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * Same conversion with scaledDensity, so text size follows the user's font scale.
     */
    private float sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale + 0.5f);
    }

    /**
     * One calendar system's view of a day, built per text line by formateData; an inner class, so
     * each instance holds a reference to the view.
     */
    public class MCalendarEntity implements Serializable {

        public int year;
        /**
         * Day number, compared with today for the primary line and used as a 1-based index into
         * Tools.zwNums.
         */
        public int calendar;
        //是否闰月
        public int lead;
        //月份
        public int month;
        //是否缺
        public int que;
        //是否冲
        public int chong;
        //星期几
        public int week;
        /**
         * When true, the cell shows month and day instead of the day alone.
         */
        public boolean start;
    }
}
