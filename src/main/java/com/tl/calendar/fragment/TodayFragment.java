/*
 * Shows one date's detail page, with that date passed in through the fragment arguments. The page
 * holds the Gregorian day, its Tibetan-calendar and lunar month and day, the weekday, an entry
 * from ReadFileInIndex.getDaoGeList, and server-supplied day content, with labels switched among
 * Chinese, Tibetan and English through MultiLanguageUtil. getParameter stores year, month and day
 * from the bundle; initView then loads that month's entries with ReadFileInIndex.getYear, fills
 * the date views and calls getTodayData. getTodayData picks the DaoGe entry from the date's gap
 * count and posts the day's calendar fields as request parameters; in Tibetan mode the returned
 * text is reflowed after layout. A location client is configured and released through private
 * helpers, and onDestroy releases it.
 */
package com.tl.calendar.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galrivex.fastreader.utils.StringUtils;
import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.entity.DaoGeEntity;
import com.tl.calendar.entity.FestivalEntity;
import com.tl.calendar.entity.JsonUtil;
import com.tl.calendar.entity.TodayContentEntity;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.tools.NumTool;
import com.tl.calendar.tools.ReadFileInIndex;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.ToastUtil;
import com.tl.calendar.tools.Tools;
import com.tl.calendar.view.NetImageView;
import com.tl.calendar.view.actionbar.ActionBarView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TodayFragment extends BaseFragment {

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;

    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.o_date)
    TextView o_date;
    @BindView(R.id.o_day)
    TextView o_day;
    @BindView(R.id.n_date)
    TextView n_date;
    @BindView(R.id.n_day)
    TextView n_day;


    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.o_week)
    TextView o_week;


    @BindView(R.id.img1)
    NetImageView img1;

    @Override
    public int getLayout() {
        return R.layout.fragment_taday;
    }


    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.daoge_title)
    TextView daoge_title;
    ;
    @BindView(R.id.daoge_tv)
    TextView daoge_tv;
    ;

    /**
     * Entry for the shown day, set by getTodayData from the month list at index day - 1.
     */
    CalendarEntity data;
    @BindView(R.id.today_content_tv)
    TextView today_content_tv;
    ;
    /**
     * Used by getTodayData to parse both ends of the gap count; when parsing, "yyyy-MM-dd" also
     * accepts unpadded months and days such as 2024-3-5.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Calendar calendar = Calendar.getInstance();
    /**
     * year, month and day are the shown Gregorian date, with month and day 1-based; arrays and
     * lists are indexed with month - 1 and day - 1 throughout.
     */
    private int year;
    private int month;
    private int day;
    private boolean isInitView = false;
    private List<Integer> image_list = new ArrayList<>();
    private int calendarType = 0;


    int pos = 0;

    /**
     * Reads the date and the extra keys from the arguments; Bundle.getInt yields 0 for any missing
     * key, and a day of 0 would make the later day - 1 lookups use index -1.
     */
    @Override
    public void getParameter(Bundle bundle) {
        year = bundle.getInt("year");

        month = bundle.getInt("month");
        day = bundle.getInt("day");
        pos = bundle.getInt("pos");
        calendarType = bundle.getInt("type");

    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    AMapLocation location;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Called by the location client; only a result with error code 0 stops further updates and
        // reaches setLocation, so failed fixes leave the client running at its interval.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功
                if (location.getErrorCode() == 0) {

                    stopLocation();
                    setLocation(location);
                }
            }
        }
    };


    /**
     * Keeps the latest successful fix in the location field.
     */
    public void setLocation(AMapLocation location) {
        this.location = location;
        if (this.location != null) {
            String addr = this.location.getDistrict();


        }

    }

    /**
     * Shows the language picker below the anchor, shifted 30dp right and 10dp up; each of the two
     * choices updates MultiLanguageUtil and then dismisses the popup.
     */
    public void showPop(View v) {
        final PopupWindow popupWindow = new PopupWindow(getContext());

        View contentView =
                LayoutInflater.from(getContext()).inflate(R.layout.dialog_language, null);
        popupWindow.setContentView(contentView);
        // The background drawable is set together with setOutsideTouchable so that touching
        // outside dismisses the popup on older Android versions, which ignore outside touches for
        // a popup without a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.getContentView().findViewById(R.id.tv_zw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_CHINESE_ZW);
                popupWindow.dismiss();
            }
        });
        popupWindow.getContentView().findViewById(R.id.tv_zh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_CHINESE_TRADITIONAL);
                popupWindow.dismiss();
            }
        });

        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(v, Tools.dp2px(getContext(), 30), -Tools.dp2px(getContext(), 10));
    }

    /**
     * Fills the date labels from the month data for the stored year and month, so getParameter
     * must already have run. Text sizes and line spacing are chosen by language first: Tibetan
     * keeps both day numbers at 44sp and tightens today_content_tv to 0.8x spacing, while other
     * languages shrink n_day to 40sp and use 1.8x.
     */
    @Override
    public void initView() {


        int lan = MultiLanguageUtil.getInstance().getLanguageType();
        if (lan == LanguageType.LANGUAGE_CHINESE_ZW) {
            o_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
            n_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
            today_content_tv.setLineSpacing(0, 0.8f);
        } else {
            o_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44);
            n_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            today_content_tv.setLineSpacing(0, 1.8f);
        }
        // getYear returns the entries for one month, indexed by day - 1, so day 5 reads element 4;
        // the same object is passed to getTodayData, which reloads the month only when it receives
        // null.
        CalendarAllEntity yearEntity = ReadFileInIndex.getYear(getContext(), year, month);
        CalendarEntity dayEntity = yearEntity.getData().get(this.day - 1);

        getTodayData(yearEntity);

        // The action bar's tv_right2 opens the language popup.
        findViewById(R.id.tv_right2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPop(view);

            }
        });


        int languageType = MultiLanguageUtil.getInstance().getLanguageType();
        Calendar calendar = Calendar.getInstance();


        // Year and month suffixes for the action bar title: Chinese characters by default, Y and M
        // for English, and Tibetan syllables in Tibetan mode.
        String strM = "月";
        String strY = "年";
        String z_month = "";
        String z_day = "";
        String z_year = "";
        if (languageType == LanguageType.LANGUAGE_EN) {
            strM = "M";
            strY = "Y";
        }
        else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            // Tibetan mode: month and day numbers are converted with Tools.getNumStrZW or
            // StringUtils.getZWNumStr before they are joined with the Tibetan labels.
            z_month = Tools.getNumStrZW(dayEntity.month_z);
            z_day = Tools.getNumStrZW(dayEntity.calendar_z);
            strM = "ཟླ་";
            strY = "ལོ།";
            // isLeadDay with flag 2 decides the leap marker on the Tibetan-calendar label o_date,
            // and flag 1 the marker on the lunar label n_date; the same flag-2 call also feeds the
            // isLeap request parameter in getTodayData.
            if (ReadFileInIndex.isLeadDay(getContext(), year, month, day, 2)) {
                o_date.setText("བོད་ཟླ་" + z_month + "ཕྱི་མ།");
            } else {
                o_date.setText("བོད་ཟླ་" + z_month);
            }


            if (ReadFileInIndex.isLeadDay(getContext(), year, month, day, 1)) {
                n_date.setText("རྒྱ་ཟླ་" + StringUtils.getZWNumStr(dayEntity.month_n) + "ཕྱི་མ།");
            } else {
                n_date.setText("རྒྱ་ཟླ་" + StringUtils.getZWNumStr(dayEntity.month_n));
            }
            o_day.setText(z_day);
            actionBarView.setTitle("སྤྱི་ལོ།" + StringUtils.getZWNumStr(year) + strY + StringUtils.getZWNumStr(month) + strM);

        } else {
            // Chinese mode: o_date prints month_z as a plain number, and n_date looks up the lunar
            // month name in Tools.month at month_n - 1, so month_n must run from 1 to the array
            // length.
            if (ReadFileInIndex.isLeadDay(getContext(), year, month, day, 2)) {
                o_date.setText("藏历闰" + dayEntity.month_z + "月");
            } else {
                o_date.setText("藏历" + dayEntity.month_z + "月");
            }

            if (ReadFileInIndex.isLeadDay(getContext(), year, month, day, 1)) {
                n_date.setText("农历闰" + Tools.month[dayEntity.month_n - 1]);
            } else {
                n_date.setText("农历" + Tools.month[dayEntity.month_n - 1]);
            }

            o_day.setText(dayEntity.calendar_z + "");
            actionBarView.setTitle("公元" + year + strY + month + strM);

        }

        // Only a positive year moves the local calendar to the shown date, using month - 1 because
        // Calendar months count from 0 (March is 2); the weekday below is read from this calendar.
        if (year > 0) {
            calendar.set(year, month - 1, day);
            if (languageType == LanguageType.LANGUAGE_EN) {
                actionBarView.setTitle(year + "," + Tools.monthToEN(month));
            }

        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.format(calendar.getTime());

        int curD = calendar.get(Calendar.DAY_OF_WEEK);

        // n_day shows the lunar day number, as Tibetan numerals in Tibetan mode or through
        // Tools.dayToN otherwise.
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            n_day.setText(StringUtils.getZWNumStr(dayEntity.calendar_n));
        } else {
            n_day.setText(Tools.dayToN(dayEntity.calendar_n));
        }


        String dateStr = year + "-" + month + "-" + day;

        String weekStr = "";
        String weekStr2 = "";


        // Non-positive years hide the action bar's left image and rebuild the title; the Chinese
        // title is set first and then replaced for Tibetan or English.
        if (year <= 0) {
            actionBarView.hideLeftImage();
            actionBarView.setTitle("公元" + year + strY + month + strM);
            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                actionBarView.setTitle("སྤྱི་ལོ།" + StringUtils.getZWNumStr(year) + strY + StringUtils.getZWNumStr(month) + strM);
            } else if (languageType == LanguageType.LANGUAGE_EN) {
                actionBarView.setTitle(year + "," + Tools.monthToEN(month));
            }
        }

        //1、周日，2、周一，3、周二，4、周三，5、周四，6、周五、7、周六
        if (Calendar.SUNDAY == curD) {
            // o_week gets the Tibetan weekday name in each of the seven branches; weekStr takes
            // the Chinese, English or Tibetan form by language, while weekStr2 holds the Chinese
            // form in every branch.
            o_week.setText("གཟའ་ཉི་མ།");
            weekStr = "星期日";
            weekStr2 = "星期日";
            if (languageType == LanguageType.LANGUAGE_EN) {
                weekStr = "Sun";
                weekStr2 = "星期日";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                weekStr = "གཟའ་ཉི་མ།";
                weekStr2 = "星期日";
            }

        } else if (Calendar.MONDAY == curD) {
            o_week.setText("གཟའ་ཟླ་བ།");
            weekStr = "星期一";
            weekStr2 = "星期一";
            if (languageType == LanguageType.LANGUAGE_EN) {
                weekStr = "Mon";
                weekStr2 = "星期一";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                weekStr = "གཟའ་ཟླ་བ།";
                weekStr2 = "星期一";
            }
        } else if (Calendar.TUESDAY == curD) {
            o_week.setText("གཟའ་མིག་དམར།");
            weekStr = "星期二";
            weekStr2 = "星期二";
            if (languageType == LanguageType.LANGUAGE_EN) {
                weekStr = "Tue";
                weekStr2 = "星期二";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                weekStr = "གཟའ་མིག་དམར།";
                weekStr2 = "星期二";
            }
        } else if (Calendar.WEDNESDAY == curD) {
            o_week.setText("གཟའ་ལྷག་པ།");
            weekStr = "星期三";
            weekStr2 = "星期三";
            if (languageType == LanguageType.LANGUAGE_EN) {
                weekStr = "Wed";
                weekStr2 = "星期三";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                weekStr = "གཟའ་ལྷག་པ།";
                weekStr2 = "星期三";
            }
        } else if (Calendar.THURSDAY == curD) {
            o_week.setText("གཟའ་ཕུར་བུ།");
            weekStr = "星期四";
            weekStr2 = "星期四";

            if (languageType == LanguageType.LANGUAGE_EN) {
                weekStr = "Thu";
                weekStr2 = "星期四";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                weekStr = "གཟའ་ཕུར་བུ།";
                weekStr2 = "星期四";
            }
        } else if (Calendar.FRIDAY == curD) {
            o_week.setText("གཟའ་པ་སངས།");
            weekStr = "星期五";
            weekStr2 = "星期五";

            if (languageType == LanguageType.LANGUAGE_EN) {
                weekStr = "Fri";
                weekStr2 = "星期五";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                weekStr = "གཟའ་པ་སངས།";
                weekStr2 = "星期五";
            }
        } else if (Calendar.SATURDAY == curD) {
            o_week.setText("གཟའ་སྤེན་པ།");
            weekStr = "星期六";
            weekStr2 = "星期六";

            if (languageType == LanguageType.LANGUAGE_EN) {
                weekStr = "Sat";
                weekStr2 = "星期六";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                weekStr = "གཟའ་སྤེན་པ།";
                weekStr2 = "星期六";
            }
        }

        // num1 shows month and day in the active language, for example Tools.monthToEN(3) + ",5"
        // for March 5 in English; num2 shows only the day.
        if (languageType == LanguageType.LANGUAGE_EN) {

            num1.setText(Tools.monthToEN(month) + "," + day);
            num2.setText(day + "");
        } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            // Tools.zwNums is indexed by month - 1 and day - 1, so both must be 1-based and within its
            // length.
            num1.setText(Tools.zwNums[month - 1] + "ཟླ་" + Tools.zwNums[day - 1] + "ཉི");
            num2.setText(Tools.getNumStrZW(day));
        } else {
            num1.setText(NumTool.getDateNumStr(month) + "月" + NumTool.getDateNumStr(day) + "日");
            num2.setText(day + "");
        }

        // tv_week takes weekStr only in Tibetan mode; every other language, English included,
        // shows weekStr2, the Chinese name.
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            tv_week.setText(weekStr);
        } else {
            tv_week.setText(weekStr2);
        }

        tv_week.setVisibility(View.VISIBLE);


        if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        initView2();
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInitView = true;
        initView2();
    }

    boolean isViewInit = false;
    boolean isResume = false;
    boolean istoUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        istoUser = true;
        initView2();
    }


    private void initView2() {
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Releases the location client before the fragment is torn down; destroyLocation does nothing
     * when no client exists.
     */
    @Override
    public void onDestroy() {
        destroyLocation();
        super.onDestroy();
    }

    /**
     * JSON target for getResult: getJi and setJi wrap ji, and getY and setY wrap yi.
     */
    class Result {
        String ji;
        String yi;

        public String getJi() {
            return ji;
        }

        public void setJi(String ji) {
            this.ji = ji;
        }

        public String getY() {
            return yi;
        }

        public void setY(String y) {
            this.yi = y;
        }
    }

    /**
     * Fills the DaoGe panel and requests today's content. allEntity may be null, in which case the
     * month is loaded again. lantype is zw in Tibetan mode and zh for every other language,
     * including English, and it selects the text fields used below and the lan parameter.
     */
    public void getTodayData(CalendarAllEntity allEntity) {
        String lantype = "zh";
        int lan = MultiLanguageUtil.getInstance().getLanguageType();
        if (lan == LanguageType.LANGUAGE_CHINESE_ZW) {
            lantype = "zw";
        }
        CalendarAllEntity yearEntity = allEntity;

        HashMap<String, String> params = getParams(true);

        if (yearEntity == null) {
            yearEntity = ReadFileInIndex.getYear(getContext(), year, month);
        }

        try {
            // The date is built from unpadded parts such as 2024-3-5 and measured against
            // 0001-01-01; the parity of the count chooses between list type 1 and type 2, so
            // consecutive dates alternate between the two lists.
            int count = TimeTool.getGapCount(sdf.parse("0001-01-01"), sdf.parse(Integer.toString(year) + "-" + Integer.toString(month) + "-" + Integer.toString(day)));
            int type;
            if (count % 2 == 0)
                type = 1;
            else
                type = 2;

            List<DaoGeEntity> daoGeEntityList = ReadFileInIndex.getDaoGeList(getContext(), type);
            if (daoGeEntityList != null && daoGeEntityList.size() > 0) {
                // x advances by one every two dates. Count 10 gives type 1 with x = 5, and count
                // 11 gives type 2 with x = 6; the modulo wraps x over the list, so with 4 entries
                // count 10 picks index 1.
                int x;
                if (type == 1)

                    x = count / 2;
                else
                    x = (count + 1) / 2;
                int index = x % daoGeEntityList.size();
                DaoGeEntity bean = daoGeEntityList.get(index);


                if (bean != null) {
                    // Tibetan mode uses the ZW title and text fields and other languages the CH
                    // fields; each item of getData becomes one line ending in a newline, and a
                    // null or empty list leaves the text empty.
                    if (lantype.equals("zw")) {
                        daoge_title.setText(bean.getZW());
                        List<DaoGeEntity.DaoGeBean> list = bean.getData();
                        StringBuilder builder = new StringBuilder();
                        if (list != null && list.size() > 0) {
                            for (DaoGeEntity.DaoGeBean data : list) {
                                builder.append(data.getText_ZW());
                                builder.append("\n");
                            }
                        }
                        daoge_tv.setText(builder.toString());
                    } else {
                        daoge_title.setText(bean.getCH());
                        List<DaoGeEntity.DaoGeBean> list = bean.getData();
                        StringBuilder builder = new StringBuilder();
                        if (list != null && list.size() > 0) {
                            for (DaoGeEntity.DaoGeBean data : list) {
                                builder.append(data.getText_CH());
                                builder.append("\n");
                            }
                        }
                        daoge_tv.setText(builder.toString());
                    }
                }


            }


        } catch (ParseException e) {
            // A date that fails to parse only skips the DaoGe panel; the content request below
            // still goes out.
            e.printStackTrace();
        }


        // Same day - 1 lookup as in initView; the entry is kept in the data field, and its fields
        // become the request parameters below.
        data = yearEntity.getData().get(this.day - 1);

        String jr = "";
        // Festival texts for this day number are joined, each followed by one space; getText is
        // used for zh and getText_z otherwise. With no match, jr is sent as an empty string.
        List<FestivalEntity.DataBean> list = yearEntity.getFestivaData();
        if (list != null && list.size() > 0) {
            for (FestivalEntity.DataBean bean : list)
                if (bean.getDay() == this.day) {
                    if (lantype.equals("zh")) {
                        jr += bean.getText() + " ";
                    } else {
                        jr += bean.getText_z() + " ";
                    }

                }
        }

        params.put("zlY", data.year_z + "");
        params.put("zlM", data.month_z + "");
        params.put("zlD", data.calendar_z + "");
        params.put("nlM", data.month_n + "");
        params.put("nlD", data.calendar_n + "");
        params.put("week", data.week + "");
        params.put("isLeap", ReadFileInIndex.isLeadDay(getContext(), year, month, day, 2) == true ? "1" : "0");
        // isDouble reads c_z from the following day. When this day's calendar field equals the
        // month's entry count (the last day, such as 31 of 31), it comes from the first entry of
        // getNextData; otherwise get(day) is the next element, because the list is 0-based.
        if (data.calendar == yearEntity.getData().size()) {
            params.put("isDouble", yearEntity.getNextData().get(0).c_z + "");
        } else {
            params.put("isDouble", yearEntity.getData().get(this.day).c_z + "");
        }
        params.put("lan", lantype);
        params.put("jr", jr);

        // BaseObserver delivers the reply: on success dayInfo is parsed as HTML into
        // today_content_tv, and on error a toast is shown. lan was read at the start of this
        // method, so a language change before the reply arrives does not alter how it is
        // displayed.
        request(getHttp().getTodayContent(params), new BaseObserver<TodayContentEntity>() {
            @Override
            protected void onHandleSuccess(TodayContentEntity response) {
                if (response != null && response.isSuccess()) {
                    String dayInfo = response.getDayInfo();
                    if (lan == LanguageType.LANGUAGE_CHINESE_ZW) {
                        today_content_tv.setText(Html.fromHtml(dayInfo));
                        // Once laid out, add a blank line after each wrapped line
                        today_content_tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first because the setText below
                                // triggers another layout; if it stayed registered, it would run
                                // again and add blank lines on every pass.
                                today_content_tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                if (today_content_tv.getLineCount()>0){
                                    Layout layout = today_content_tv.getLayout();
                                    String text = today_content_tv.getText().toString();
                                    int start = 0;
                                    String result = "";
                                    // Each laid-out line runs from start to getLineEnd(i); a
                                    // segment with no newline ended by wrapping and gets two
                                    // newlines, while a segment that contains one is kept as is.
                                    // For example, "ab cd\nef" laid out as "ab ", "cd\n", "ef"
                                    // becomes "ab \n\ncd\nef\n\n".
                                    for (int i = 0; i < today_content_tv.getLineCount(); i++) {
                                        int end = layout.getLineEnd(i);
                                        if (!text.substring(start, end).contains("\n")) {
                                            result += text.substring(start, end) + "\n" + "\n";
                                        } else {
                                            result += text.substring(start, end);
                                        }
                                        start = end;
                                    }
                                    System.out.print(result);
                                    // trim removes the newlines added after the last line; the
                                    // rebuilt text comes from getText().toString(), so it replaces
                                    // the HTML-styled text with plain characters, and the view
                                    // keeps at least 10 lines.
                                    result=result.trim();
                                    today_content_tv.setText(result);
                                    today_content_tv.setMinLines(10);

                                }else {
                                    System.out.print("d");

                                }

                            }
                        });


                    } else {
                        // Non-Tibetan content is shown as parsed HTML with no reflow and at least
                        // 5 lines.
                        today_content_tv.setText(Html.fromHtml(dayInfo));
                        today_content_tv.setMinLines(5);
                    }
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                ToastUtil.showMessage("获取今日内容失败");

            }
        }, false, false);
    }

    /**
     * Fetches a JSON day record for daystr with a new OkHttpClient. enqueue runs the callbacks on
     * an OkHttp worker thread, so the toasts and the parsing are posted to the UI thread through
     * getActivity(). The body is read into a string on the worker thread before posting, since a
     * response body can be read only once.
     */
    public void getResult(String daystr) {
        final OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url("http://calendar.example/app/yiji?date=" + daystr).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showMessage("获取数据失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseStr != null) {
                            Result result = JsonUtil.fromJson(responseStr, Result.class);
                            System.out.print(result);
                        } else {
                            ToastUtil.showMessage("数据为空");
                        }
                    }
                });
            }
        });
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(MApplication.getInstance().getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous high-accuracy updates every 2000 ms, with a 30000 ms network timeout, address
        // lookup and cached results. setLocationProtocol is a static call, so the HTTP protocol
        // applies to every client option, not only mOption.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Nulls the client and the option after onDestroy, so a second call does nothing;
        // startLocation and stopLocation need initLocation to have run first and destroyLocation
        // not yet.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    /**
     * Runnable that reads a TextView's layout and line count; getLayout returns null until the
     * view has been laid out, so it has to run after layout.
     */
    class LineContent implements Runnable {
        private TextView mTarget;

        public LineContent(TextView target) {
            mTarget = target;
        }

        @Override
        public void run() {
            GetEachLineContent();
        }

        private void GetEachLineContent() {
            Layout layout = mTarget.getLayout();
            int lines = mTarget.getLineCount();
            StringBuilder sb = new StringBuilder(mTarget.getText().toString());
            for (int i = 0; i < lines; i++) {
            }
        }
    }

}
