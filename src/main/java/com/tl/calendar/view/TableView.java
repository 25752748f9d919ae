/*
 * Draws a numbered table. The left column lists the labels from qsStr, one per row, and there is
 * one column for each number from start to end. Each row j stands for code[j]. In the column equal
 * to code[j], a red circle holds that number; every other cell shows how many rows have passed
 * since that column's number last occurred. A red path joins the circles. setData builds these
 * counts per column and requests layout. onMeasure sizes the height from the row count, and onDraw
 * draws the dividers first, because drawDivider computes the rowWidth that drawText relies on.
 */
package com.tl.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class TableView extends View {
    ArrayList<String> qsStr;
    float rowWidth;
    float textSize = 0;
    /**
     * With the defaults 0 and 10 there are 11 columns. setLimitNum must come before setData,
     * because column is recomputed only there.
     */
    int start = 0, end = 10;
    float headWidth = 100;
    float rowHeight = 70;
    float dividerWidth = 2;

    int count = 0;
    /**
     * The value drawn in each row; after setData it is never null.
     */
    ArrayList<Integer> code = new ArrayList<>();
    /**
     * One list per column, with one entry per row, filled by setData.
     */
    ArrayList<ArrayList<Integer>> data = new ArrayList<>();
    int column = end - start + 1;

    public TableView(Context context) {
        super(context);
        init();
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        textSize=sp2px(15);
        dividerWidth=dp2px(1);
        headWidth=dp2px(40);
        rowHeight=dp2px(30);
        // An empty start gives count 0, so drawing uses only the header row and never reads qsStr.
        setData(null,null);
    }

    private float dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // For example, 40dp at density 2.0 gives 80.5f; the 0.5 is added but the value stays a
        // float.
        return dpValue * scale + 0.5f;

    }

    private float sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale + 0.5f);
    }

    public void setLimitNum(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public void drawDivider(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(dividerWidth);
        mPaint.setColor(Color.GRAY);
        // The line at the top, offset by half the stroke so it is not clipped.
        canvas.drawLine(0, dividerWidth / 2, getMeasuredWidth(), dividerWidth / 2, mPaint);
        for (int i = 1; i < count + 1; i++) {
            canvas.drawLine(0, i * rowHeight + dividerWidth / 2, getMeasuredWidth(), i * rowHeight + dividerWidth / 2, mPaint);
        }
        // With no rows, only the line under the header is drawn; otherwise the closing line runs
        // along the bottom edge.
        if (count == 0)
            canvas.drawLine(0, rowHeight + dividerWidth / 2, getMeasuredWidth(), rowHeight + dividerWidth / 2, mPaint);
        else
            canvas.drawLine(0, getMeasuredHeight() - dividerWidth / 2, getMeasuredWidth(), getMeasuredHeight() - dividerWidth / 2, mPaint);
        // The width left after the header column is split evenly, e.g. (720 - 80) / 11 ≈ 58.2 px
        // per column.
        rowWidth = (getMeasuredWidth() - headWidth) / column;
        canvas.drawLine(headWidth - dividerWidth / 2, 0, headWidth - dividerWidth / 2, getMeasuredHeight(), mPaint);
        for (int i = 1; i < column; i++) {
            canvas.drawLine(headWidth + i * rowWidth - dividerWidth / 2, 0, headWidth + i * rowWidth - dividerWidth / 2, getMeasuredHeight(), mPaint);
        }
    }

    public void setData(ArrayList<Integer> data, ArrayList<String> qsStr) {
        this.code = data;
        this.qsStr = qsStr;
        // The row count comes from the code list; qsStr must hold at least count labels, since
        // drawText reads one per row.
        count = code == null ? 0 : code.size();

        if (code == null)
            code = new ArrayList<>();

        this.data.clear();
        column = end - start + 1;
        // For example, with start 0 and codes [3,5,2,2], column 5 becomes [1,5,1,2]: the counter
        // starts at 1, a hit stores the number itself and resets the counter, and each miss stores
        // the counter and then increments it.
        for (int i = 0, size = column; i < size; i++) {
            ArrayList<Integer> columnData = new ArrayList<>();
            int number = 1;
            for (int j = 0; j < count; j++) {
                if (code.get(j) == start + i) {
                    number = 1;
                    columnData.add(start + i);
                } else {
                    columnData.add(number);
                    number++;
                }
            }

            this.data.add(columnData);
        }
        requestLayout();
    }

    public void drawText(Canvas canvas) {
        String testString = "1";
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(3);
        mPaint.setTextSize(textSize);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setAntiAlias(true);
        Rect bounds = new Rect();
        mPaint.getTextBounds(testString, 0, testString.length(), bounds);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();

        // 计算文字高度
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        // The baseline that centers the glyphs vertically in a row; fontMetrics.top is negative,
        // so subtracting it moves the baseline down.
        float textBaseY = (rowHeight - fontHeight) / 2 - fontMetrics.top;
        boolean isFirst=true;
        //画线


        Path path = new Path();

        // Walks rows in order and joins each hit-cell center with lineTo; moveTo is used only for
        // the first hit, so the path runs from top to bottom.
        for (int j = 0; j < count; j++) {
            for (int i = 0, size = column; i < size; i++) {

                if (code.get(j) == start + i) {
                    if (isFirst){
                        path.moveTo(headWidth + i * rowWidth + rowWidth / 2,
                                (j + 1) * rowHeight + rowHeight / 2+ dividerWidth / 2);

                        isFirst=false;
                    }
                    path.lineTo(headWidth + i * rowWidth + rowWidth / 2,
                            (j + 1) * rowHeight + rowHeight / 2+ dividerWidth / 2);

                }
            }
        }


        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
        canvas.drawPath(path,mPaint);
        mPaint.setStyle(Paint.Style.FILL);

        //画圈
        for (int i = 0, size = column; i < size; i++) {
            for (int j = 0; j < count + 1; j++) {
                // The circle fits the smaller side of the cell, less half a divider and 2 px of
                // gap.
                float radius = Math.min(rowWidth, rowHeight);

                mPaint.setColor(Color.BLACK);
                // Row 0 is the header row and shows each column's number.
                if (j == 0) {
                    Rect textRect = new Rect();
                    mPaint.getTextBounds((start + i) + "", 0, ((start + i) + "").length(), textRect);

                    canvas.drawText((start + i) + "",
                            headWidth + i * rowWidth + (rowWidth - textRect.width()) / 2,
                            j * rowHeight + textBaseY, mPaint);


                } else {
                    String text = data.get(i).get(j - 1) + "";

                    if (code.get(j - 1) == start + i) {
                        mPaint.setColor(Color.RED);

                        canvas.drawCircle(headWidth + i * rowWidth + rowWidth / 2,
                                (j) * rowHeight + rowHeight / 2+ dividerWidth / 2,
                                radius/2-dividerWidth/2-2,
                                mPaint);
                        mPaint.setColor(Color.WHITE);
                        // Numbers in hit cells are padded to two digits, e.g. "5" becomes "05".
                        if (text.length() == 1) {
                            text = "0" + text;
                        }
                    } else {
                        mPaint.setColor(Color.GRAY);

                    }
                    Rect textRect = new Rect();
                    mPaint.getTextBounds(text, 0, text.length(), textRect);
                    canvas.drawText(text,
                            headWidth + i * rowWidth + (rowWidth - textRect.width()) / 2,
                            j * rowHeight + textBaseY, mPaint);
                }


            }


        }

        //画head
        mPaint.setColor(Color.BLACK);
        for (int j = 0, size = count + 1; j < size; j++) {


            // The fixed label for the header cell of the left column; the rows below take their
            // labels from qsStr.
            String text = "期数";
            if (j != 0) {
                text = qsStr.get(j - 1);
            }

            Rect textRect = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), textRect);
            Paint.FontMetricsInt textFontMetrics = mPaint.getFontMetricsInt();

            // 计算文字高度
            float textFontHeight = textFontMetrics.bottom - textFontMetrics.top;
            float textBaseY2 = (rowHeight - textFontHeight) / 2 - textFontMetrics.top;
            canvas.drawText(text,
                    (headWidth - textRect.width()) / 2,
                    j * rowHeight + textBaseY2, mPaint);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This adds anti-aliasing and bitmap filtering to every Paint used during this draw.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        drawDivider(canvas);
        // drawText must follow drawDivider, because it reads the rowWidth computed there.
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // For example, 10 rows at a rowHeight of 90 px give 90*11 + dividerWidth, and no rows give
        // a height of 0. The width is taken from the parent's spec.
        int childHeightSize = count == 0 ? 0 : (int) (rowHeight * (count + 1) + dividerWidth);
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY));
    }
}
