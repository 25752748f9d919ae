/*
 * Language picker. It preselects a check box from the language that MultiLanguageUtil reports,
 * then switches the app language whenever the group reports a change. The listener is registered
 * after setDefault, so a callback that setDefault fires synchronously cannot change the language.
 */
package com.tl.calendar.activity;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.view.MCheckBox;
import com.tl.calendar.view.MCheckBoxGroup;
import com.tl.calendar.view.actionbar.ActionBarView;

public class SetLanguageActivity extends BaseActivity {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.checkBoxGroup)
    MCheckBoxGroup checkBoxGroup;
    @Override
    public int getLayout() {
        return R.layout.activity_set_language;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.setlanguage));
        // CHINESE_ZW maps to position 1, EN maps to 2, and any other type, including
        // LANGUAGE_CHINESE_TRADITIONAL, maps to 0.
        if (MultiLanguageUtil.getInstance().getLanguageType()== LanguageType.LANGUAGE_CHINESE_ZW){
            checkBoxGroup.setDefault(1);
        }else if (MultiLanguageUtil.getInstance().getLanguageType()== LanguageType.LANGUAGE_EN ){
            checkBoxGroup.setDefault(2);
        }else { checkBoxGroup.setDefault(0); }
        checkBoxGroup.setOnCheckedChangeListener(new MCheckBoxGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MCheckBox buttonView, boolean isChecked) {
                // The listener keys on the box's tag, not its position. "1" selects
                // LANGUAGE_CHINESE_TRADITIONAL, "3" selects LANGUAGE_EN, and any other tag, or a
                // null tag, selects LANGUAGE_CHINESE_ZW. isChecked is never consulted.
                if ("1".equals(buttonView.getTag())) {
                    MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_CHINESE_TRADITIONAL);
                } else if ("3".equals(buttonView.getTag())) {
                    MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_EN);
                } else {
                    MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_CHINESE_ZW);
                }
            }
        });
    }
}
