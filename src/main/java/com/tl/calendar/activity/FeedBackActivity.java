/*
 * Collects a free-text feedback message and posts it with device details through the app's HTTP
 * service. onResume picks the submit button's drawable for the current app theme and the tip text
 * for the current language, so both are refreshed each time the screen comes to the front.
 * initView reads the build info once and wires the button. On a non-blank message the button
 * builds the request parameters and sends them, with a BaseObserver that shows a toast for success
 * or failure.
 */
package com.tl.calendar.activity;

import android.os.Build;
import android.view.View;

import butterknife.BindView;

import com.galrivex.fastreader.utils.StringUtils;
import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.entity.BaseObject;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.tools.ToastUtil;
import com.tl.calendar.view.MEditText;
import com.tl.calendar.view.MTextView;
import com.tl.calendar.view.actionbar.ActionBarView;

import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.content_et)
    MEditText content_et;
    @BindView(R.id.feedback_btn)
    MTextView feedback_btn;
    @BindView(R.id.tv_tips)
    MTextView tv_tips;

    @Override
    public int getLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Themes 1 and 3 each have their own drawable; any other theme value falls back to the
        // default button.
        if (MApplication.getInstance().getAPPTheme() == 1) {
            feedback_btn.setBackground(getResources().getDrawable(R.drawable.button_red));
        } else if (MApplication.getInstance().getAPPTheme() == 3) {
            feedback_btn.setBackground(getResources().getDrawable(R.drawable.button_org));
        } else {
            feedback_btn.setBackground(getResources().getDrawable(R.drawable.button));
        }

        // For LANGUAGE_CHINESE_ZW a fixed unicode tip replaces the string resource used for the
        // other languages.
        if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
            tv_tips.setText("\u0f41\u0fb1\u0f7a\u0f51\u0f0b\u0f62\u0f44\u0f0b\u0f42\u0f72\u0f66\u0f0b\u0f44\u0f0b\u0f5a\u0f7c\u0f0b\u0f63\u0f0b\u0f51\u0f42\u0f7c\u0f44\u0f66\u0f0b\u0f60\u0f46\u0f62\u0f0b\u0f51\u0f44\u0f0b\u0f42\u0fb2\u0f7c\u0f66\u0f0b\u0f60\u0f42\u0f7c\u0f0b\u0f60\u0f51\u0f7c\u0f53\u0f0b\u0f54\u0f62\u0f0b\u0f51\u0f42\u0f60\u0f0b\u0f56\u0f66\u0f74\u0f0b\u0f5e\u0f74\u0f0d \u0f55\u0fb1\u0f72\u0f66\u0f0b\u0f60\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f44\u0f0b\u0f5a\u0f7c\u0f60\u0f72\u0f0b\u0f58\u0f49\u0f7a\u0f53\u0f0b\u0f46\u0f66\u0f0b\u0f63\u0f7a\u0f42\u0f66\u0f0b\u0f56\u0f45\u0f7c\u0f66\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f54\u0f0b\u0f63\u0f0b\u0f55\u0f53\u0f0b\u0f50\u0f7c\u0f42\u0f66\u0f0b\u0f46\u0f7a\u0f53\u0f0b\u0f54\u0f7c\u0f0b\u0f61\u0f7c\u0f44\u0f0b\u0f44\u0f7a\u0f66\u0f0d");
        } else {
            tv_tips.setText(R.string.feedbackts);
        }
    }

    @Override
    public void initView() {
        final String model = android.os.Build.MODEL; //获取手机型号
        final String sdkVersion = android.os.Build.VERSION.SDK; //获取系统版本
        // The release name is joined with the model and SDK value into phoneInfo below.
        final String release = android.os.Build.VERSION.RELEASE;
        actionBarView.setTitle(getContext().getResources().getString(R.string.feedback));
        feedback_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = content_et.getText().toString();
                // StringUtils.isBlank decides; a blank result shows a toast and no request is
                // sent.
                if (StringUtils.isBlank(content)) {
                    ToastUtil.showMessage("反馈内容不能为空");
                } else {
                    // getParams(true) supplies the base parameters; the puts below add the
                    // feedback fields, and any key they share with the base map is overwritten.
                    HashMap<String, String> params = getParams(true);
                    params.put("title", "银巴万年历");
                    params.put("content", content);
                    params.put("systemType", "android");
                    // For example, model "X", SDK "28" and release "9" give "X-SDK:28-Release:9".
                    params.put("phoneInfo", model + "-SDK:" + sdkVersion + "-Release:" + release);
                    BaseObserver<BaseObject<String>> baseObserver = new BaseObserver<BaseObject<String>>() {
                        @Override
                        protected void onHandleSuccess(BaseObject<String> userInfoBaseObject) {
                            ToastUtil.showMessage("提交成功");
                            // The text is cleared only on success, so after a failure the user can
                            // retry without retyping.
                            content_et.setText("");
                        }

                        @Override
                        protected void onHandleError(Throwable e) {
                            ToastUtil.showMessage("提交失败，请稍后再试");
                        }
                    };
                    request(getHttp().feedBack(params), baseObserver, true);
                }
            }
        });
    }
}
