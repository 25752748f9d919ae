/*
 * A skin-aware TextView that switches to the himalaya.ttf asset typeface when the language type is
 * LANGUAGE_CHINESE_ZW, as MEditText does. The two-argument constructor, which XML inflation uses,
 * also reads the lines_count attribute and fixes the line count when it is positive.
 */
package com.tl.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;

import skin.support.widget.SkinCompatTextView;

public class MTextView extends SkinCompatTextView {
    /**
     * The 2 is overwritten only in the two-argument constructor and is never passed to setLines by
     * the other constructors.
     */
    int line=2;
    public MTextView(Context context) {
        super(context);
        if(MultiLanguageUtil.getInstance().getLanguageType()== LanguageType.LANGUAGE_CHINESE_ZW){
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(),"himalaya.ttf");
            setTypeface(typeFace);
        }
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MTextView);
        // A missing lines_count yields 0, which skips setLines below and leaves the TextView's own
        // line settings alone.
        line = a.getInt(R.styleable.MTextView_lines_count, 0);
        a.recycle();
        if (MultiLanguageUtil
                .getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "himalaya.ttf");
            setTypeface(typeFace);
        }
        if(line>0){
            setLines(line);
        }
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(MultiLanguageUtil.getInstance().getLanguageType()== LanguageType.LANGUAGE_CHINESE_ZW){
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(),"himalaya.ttf");
            setTypeface(typeFace);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Pure delegation; drawing is unchanged from the parent.
        super.onDraw(canvas);
    }
}
