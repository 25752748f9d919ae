/*
 * Gives an AppCompatEditText the typeface from the himalaya.ttf asset, in each of its three
 * constructors, when MultiLanguageUtil reports LANGUAGE_CHINESE_ZW; otherwise it keeps the
 * inherited typeface.
 */
package com.tl.calendar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;

public class MEditText extends AppCompatEditText {
    public MEditText(Context context) {
        super(context);
        // The language is checked only at construction, so a later language switch does not change
        // existing fields, and each instance loads its own Typeface from the asset.
        if(MultiLanguageUtil.getInstance().getLanguageType()== LanguageType.LANGUAGE_CHINESE_ZW){
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(),"himalaya.ttf");
            setTypeface(typeFace);
        }
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(MultiLanguageUtil.getInstance().getLanguageType()== LanguageType.LANGUAGE_CHINESE_ZW){
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(),"himalaya.ttf");
            setTypeface(typeFace);
        }
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(MultiLanguageUtil.getInstance().getLanguageType()== LanguageType.LANGUAGE_CHINESE_ZW){
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(),"himalaya.ttf");
            setTypeface(typeFace);
        }
    }
}
