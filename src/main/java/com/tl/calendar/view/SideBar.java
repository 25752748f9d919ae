/*
 * Lays out the 27 labels in equal bands down the view and turns touches into a selection.
 * onTouchEvent maps the finger's y to a band, stores it in selectIndex and calls invalidate;
 * onDraw then paints that band's letter black and every other letter grey. selectIndex is the only
 * state the two share. The callback is called only from onTouchEvent, and only when the band
 * changes. Lifting or cancelling clears the highlight without a callback.
 */
package com.tl.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical strip of the index letters A–Z and "#". Touching or dragging over a letter reports
 * its index and the letter to the callback, once per letter reached.
 */
public class SideBar extends View {
    /**
     * The position in this array is the index passed to the callback, and its length sets the
     * number of bands in both onDraw and onTouchEvent.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * One paint serves every letter: onDraw changes only its colour per letter, so the size and
     * alignment set in the constructor hold for all of them.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack callBack;
    /**
     * The letter under the finger, or -1 when not touched.
     */
    private int selectIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centre alignment makes the x passed to drawText the middle of each letter, and onDraw
        // sets that x to half the width.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the height; for example, 540 px / 27 gives 20 px per
        // band.
        float cellHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // fm.top is negative and fm.bottom positive, so this baseline puts the middle of the text
        // box, from top to bottom, at the middle of the band.
        float baselineOffset = (cellHeight - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectIndex ? Color.BLACK : Color.GRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, i * cellHeight + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The fraction of the height times 27 gives the band: with a height of 540 px, y =
                // 105 gives 5.25, which truncates to 5, letter F.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // A finger dragged below the view gives an index past 26; clamping reports "#"
                // there, and A above the view.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Reporting only on a change keeps a drag inside one band from calling back on
                // every move.
                if (index != selectIndex) {
                    selectIndex = index;
                    invalidate();
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                }
                // Consuming ACTION_DOWN is what makes the view receive the MOVE and UP events that
                // follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
