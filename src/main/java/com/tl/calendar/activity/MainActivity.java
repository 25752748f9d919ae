/*
 * Hosts the app's main screen: a ViewPager of six fragments with a row of five icon-and-text tabs
 * built with MagicIndicator, where the sixth page has no tab and is reached only from code.
 * initView fills the pager, stores today's year, month and day in the shared MApplication fields,
 * and then either shows the privacy dialog on first run or posts a delayed message. That message
 * checks storage access and, if granted, asks the server whether a newer APK exists. Accepting the
 * dialog runs the same permission and version check at once. A language change relaunches the
 * activity with a bumped MApplication.tag, and the back key needs two presses within two seconds
 * to close every app task.
 */
package com.tl.calendar.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelnodor.languagelib.OnChangeLanguageEvent;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseFragmentActivity;
import com.tl.calendar.base.BaseFragmentPagerAdapter;
import com.tl.calendar.entity.VersionEntity;
import com.tl.calendar.fragment.MainDayFragment;
import com.tl.calendar.fragment.MainFragment;
import com.tl.calendar.fragment.NewsFragment;
import com.tl.calendar.fragment.SettingFragment;
import com.tl.calendar.fragment.SummaryFragment;
import com.tl.calendar.fragment.TodayFragment;
import com.tl.calendar.fragment.knowledgeFragment;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.tools.PrefrersUtil;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.tools.UpdateAPK2;
import com.tl.calendar.view.MTextView;
import com.tl.calendar.widget.PrivacyDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 主页
 */
public class MainActivity extends BaseFragmentActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private TodayFragment todayFragment;
    BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    private String theme = "";

    /**
     * Tab titles in page order. CHANNELS, img and img2 are parallel arrays indexed by pager
     * position and must keep the order of the fragments added in initView. Only the first five
     * entries get tabs, because getCount returns the length minus one.
     */
    private static final int CHANNELS[] = {
            R.string.main1,
            R.string.main3,
            R.string.main6,
            R.string.main4,
            R.string.main5,
            R.string.main2
    };
    /**
     * Unselected tab icons, one per page position.
     */
    private static final int[] img = {
            R.mipmap.main1,
            R.mipmap.main3,
            R.mipmap.main6,
            R.mipmap.main4,
            R.mipmap.main5,
            R.mipmap.main2
    };
    /**
     * Highlighted tab icons, swapped in by onSelected and swapped back to img by onDeselected.
     */
    private static final int[] img2 = {
            R.mipmap.main1_2,
            R.mipmap.main3_2,
            R.mipmap.main6_2,
            R.mipmap.main4_2,
            R.mipmap.main5_2,
            R.mipmap.main2_2
    };

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }


    @Override
    public void onChangeLanguageEvent(OnChangeLanguageEvent event) {
        // Bumping the shared tag before starting a fresh MainActivity gives the new adapter and
        // the new fragment arguments a different tag value; finish then removes this instance, so
        // only the relaunched one stays.
        MApplication.tag++;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void initView() {
        MApplication.getInstance().initFRApplication();
        MApplication.mainContext = this;
        // Page positions follow the order of the addFragment calls below: 0 main, 1 news, 2
        // summary, 3 knowledge, 4 settings, 5 day.
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), viewPager, MApplication.tag);
        MainFragment mainFragment = new MainFragment();
        MainDayFragment mainDayFragment = new MainDayFragment();
        // One Bundle carries the current tag to both MainFragment and MainDayFragment.
        Bundle bundle = new Bundle();
        bundle.putInt("tag", MApplication.tag);
        mainFragment.setArguments(bundle);
        mainDayFragment.setArguments(bundle);
        pagerAdapter.addFragment(mainFragment);
        pagerAdapter.addFragment(new NewsFragment());
        pagerAdapter.addFragment(new SummaryFragment());
        pagerAdapter.addFragment(new knowledgeFragment());
        pagerAdapter.addFragment(new SettingFragment());
        pagerAdapter.addFragment(mainDayFragment);
        viewPager.setAdapter(pagerAdapter);
        initMagicIndicator();

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.format(calendar.getTime());
        // The zone is set before any field is read, so year, month and day are computed in GMT+8
        // rather than the device zone. Calendar.MONTH is zero-based, so January is stored as 1
        // after the addition.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        MApplication.selectYear = calendar.get(Calendar.YEAR);
        MApplication.selectMonth = calendar.get(Calendar.MONTH) + 1;
        MApplication.selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        // With the home setting at 0, the pager opens on position 5, the day page that has no tab,
        // and jumps there without animation.
        if (MApplication.getInstance().getHomeSetting() == 0) {//默认显示今日
            viewPager.setCurrentItem(5, false);//今天
        }
        // The privacy flag defaults to false, so on first run the dialog is shown and the version
        // check waits for the user's answer; otherwise message 2 triggers the check after 3000 ms.
        if (!PrefrersUtil.getInstance().getValue("userPrivacy", false)) {
            showPrivacy();
        } else {
            handler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    /**
     * Handles message 2 by checking external storage read and write access through Tools with
     * request code 99, and checks for an update only when access is already granted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {
                boolean isGrant = Tools.isGrantExternalRW(MainActivity.this, 99);
                if (isGrant) {
                    checkVersion();
                }
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 99 matches the one passed to Tools.isGrantExternalRW. On Android 6.0 and
        // later, a toast asks for access when either read or write is still denied.
        if (requestCode == 99) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int hasReadPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!(hasWritePermission == PackageManager.PERMISSION_GRANTED && hasReadPermission == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(getContext(), "请打开读写权限", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Dropping every pending message keeps the delayed version check from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("====================start===========================");
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is one less than the page count, so page 5 gets no tab and is reached
                // through the home setting or jumpDayFrag.
                return CHANNELS.length - 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // Each tab inflates its own layout. The title text view is created in code, set to
                // 13sp and white, and appended to li_index.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.layout_main_pager_title, null);
                final ImageView titleImg = customLayout.findViewById(R.id.title_img);
                LinearLayout li_index = customLayout.findViewById(R.id.li_index);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final MTextView titleText = new MTextView(getContext());
                params.gravity = Gravity.CENTER_HORIZONTAL;
                titleText.setLayoutParams(params);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleText.setPadding(0, Tools.dp2px(getContext(), 0), 0, 0);
                titleText.setTextColor(Color.WHITE);
                li_index.addView(titleText);
                // The same index picks the icon and the title from the parallel arrays.
                titleImg.setImageResource(img[index]);
                titleText.setText(CHANNELS[index]);

                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // On selection, the title turns orange and the icon switches to its img2
                        // version; on deselection, the text turns white and the plain icon
                        // returns. For index 5, only select is updated on selection and only the
                        // text color on deselection.
                        if (index == 5) {
                            select = index;
                        } else {
                            titleText.setTextColor(Color.parseColor("#ffae00"));
                            titleImg.setImageResource(img2[index]);
                            select = index;
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (index == 5) {
                            titleText.setTextColor(Color.WHITE);
                        } else {
                            titleText.setTextColor(Color.WHITE);
                            titleImg.setImageResource(img[index]);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                // 点击切换页面
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab jumps straight to its page without a slide animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the tabs.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the navigator, which drives
        // onSelected and onDeselected above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Index of the most recently selected tab, written by onSelected.
     */
    int select = 0;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Example: a press at 10000 ms with mExitTime 0 shows the hint and stores 10000. A press
        // at 11500 ms is within 2000 ms, so the activity finishes and every task is removed. A
        // press at 12500 ms would show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 忽略长按产生的重复事件
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showToast("再按一次退出");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                exitAPP();//退出应用
            }
        } else {
            // Any key other than a first, non-repeated back press gets the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * getAppTasks needs API 21, hence the target annotation. Calling finishAndRemoveTask on each
     * task closes all of the app's task stacks and drops them from the recent apps list.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void exitAPP() {//退出应用
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasksList = am.getAppTasks();

        for (ActivityManager.AppTask ati : tasksList) {
            ati.finishAndRemoveTask();
        }
    }

    /**
     * Switches the pager to the given position without animation; position 5 shows the day page,
     * which has no tab.
     */
    public void jumpDayFrag(int position) {
        viewPager.setCurrentItem(position, false);
    }


    /**
     * 隐私政策
     */
    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        dialog.show();

        String tips = "欢迎您使用本应用程序！为了保护您的隐私和使用安全，请您务必仔细阅读我们的《用户协议》和《隐私政策》。在确认充分理解并同意后再开始使用此应用。感谢！";
        //设置部分文字的点击事件
        SpannableString spannableString = new SpannableString(tips);

        String key1 = "《用户协议》";
        String key2 = "《隐私政策》";
        // Both keys occur in the fixed tips text, so each index is found. Every span then runs
        // from the index to the index plus the key length, covering the bracketed title.
        int index1 = tips.indexOf(key1);
        int index2 = tips.indexOf(key2);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannableString.setSpan(colorSpan1, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spannableString.setSpan(colorSpan2, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true argument makes 18 a size in density-independent pixels rather than raw pixels.
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan1, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan2, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The two clickable spans open the terms and the policy screens; updateDrawState removes
        // the default underline, so only the blue color marks the links.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainActivity.this, UserTermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan2, index2, index2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod makes the clickable spans respond to taps, and the transparent
        // highlight hides the tap background.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannableString);

        //设置宽度
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog is 80 percent of the display width; for example, a 1080 px wide display gives
        // 864 px.
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);

        // Refusing stores false, so the dialog appears again on the next launch, and then closes
        // this activity.
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PrefrersUtil.getInstance().saveValue("userPrivacy", false);
                finish();
            }
        });
        // Accepting stores true, so later launches skip the dialog and use the delayed check; it
        // then runs the permission and version check right away.
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PrefrersUtil.getInstance().saveValue("userPrivacy", true);
                MApplication.getInstance().initFRApplication();
                boolean isGrant = Tools.isGrantExternalRW(MainActivity.this, 99);
                if (isGrant) {
                    checkVersion();
                }
            }
        });
    }

    private void checkVersion() {
        final String versionNameUrl = "http://calendar-api.example/apk/wnl_version.json";
        // onHandleError is empty, so a failed request ends the check without any message.
        request(getHttp().getVersionName(versionNameUrl), new BaseObserver<VersionEntity>() {
            @Override
            protected void onHandleSuccess(VersionEntity response) {
                String versionName2 = response.getVersion();
                // Nothing happens unless the server reports success and returns a non-null version
                // string.
                if (!response.getSuccess()) {
                    return;
                }
                if (versionName2 != null) {
                    boolean update = response.getUpdate();
                    String versionName1 = Tools.getVersionName(MainActivity.this);
                    // A server update flag shows the download dialog and starts the download at
                    // once. Otherwise, a notice dialog appears only when UpdateAPK2.isUpdateAPK
                    // returns true for the installed and remote version names.
                    if (update) {
                        UpdateAPK2.setContext(MainActivity.this);
                        UpdateAPK2.showDownloadDialog();
                        UpdateAPK2.downloadApk();
                    } else {
                        if (UpdateAPK2.isUpdateAPK(versionName1, versionName2)) {
                            UpdateAPK2.setContext(MainActivity.this);
                            UpdateAPK2.showNoticeDialog(versionName1, versionName2);
                        }
                    }
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
            }
        }, false, false);
    }
}
