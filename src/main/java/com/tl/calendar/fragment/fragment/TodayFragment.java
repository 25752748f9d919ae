/*
 * Shows one calendar day: the Gregorian date, the Tibetan-calendar (藏历) and lunar (农历) dates, the
 * weekday, a DaoGe text picked by day count, and day content fetched from the server. getParameter
 * fills year, month, day, pos and type from the arguments. initView reads that month's data
 * through ReadFileInIndex, fills the labels for the current language type, and hands the same
 * month data to getTodayData. getTodayData picks the DaoGe entry and posts the day's calendar
 * fields as a request. Location tracking, the language popup and the okhttp query in getResult are
 * separate paths that share no state with the date display.
 */
package com.tl.calendar.fragment.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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
    @BindView(R.id.img1)
    NetImageView img1;

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;

    @BindView(R.id.tv_week)
    TextView tv_week;

    @BindView(R.id.n_day)
    TextView n_day;
    @BindView(R.id.n_date)
    TextView n_date;

    @BindView(R.id.o_date)
    TextView o_date;
    @BindView(R.id.o_day)
    TextView o_day;

    @BindView(R.id.o_week)
    TextView o_week;

    @BindView(R.id.today_content_tv)
    TextView today_content_tv;

    @BindView(R.id.daoge_tv)
    TextView daoge_tv;

    @BindView(R.id.daoge_title)
    TextView daoge_title;

    /**
     * Gregorian date of the page; month and day are 1-based, since later code indexes with day - 1
     * and calls calendar.set(year, month - 1, day).
     */
    private int year;
    private int month;
    private int day;
    /**
     * Read from the "type" argument; nothing shown here reads it back.
     */
    private int calendarType = 0;
    /**
     * Read from the "pos" argument; getTodayData declares its own local pos, which hides this
     * field there.
     */
    int pos = 0;

    @Override
    public int getLayout() {
        return R.layout.fragment_taday;
    }

    @Override
    public void getParameter(Bundle bundle) {
        // Bundle.getInt returns 0 for an absent key, and initView indexes day - 1, so the caller
        // must pass day of at least 1.
        year = bundle.getInt("year");
        month = bundle.getInt("month");
        day = bundle.getInt("day");
        pos = bundle.getInt("pos");
        calendarType = bundle.getInt("type");
    }

    /**
     * Last successful fix; written only through setLocation, which the location listener calls.
     */
    AMapLocation location;

    public void setLocation(AMapLocation location) {
        this.location = location;
        if (location != null) {
            String city = location.getDistrict();
        }
    }

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Continuous locating in high-accuracy mode, with a fix every 2000 ms, a 30000 ms network
        // timeout, and reverse-geocoded address fields. Continuous mode is why the listener has to
        // stop the client itself.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // A static setter, so the protocol choice applies to every AMapLocationClientOption, not
        // only mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {

                    stopLocation();
                    setLocation(location);
                }
            }
        }
    };
    /**
     * Set to true in onViewCreated.
     */
    private boolean isInitView = false;

    public void showPop(View view) {
        // Builds a new popup on every tap of tv_right2. Each of its two entries switches the
        // language through MultiLanguageUtil and then dismisses the popup.
        PopupWindow popupWindow = new PopupWindow(getContext());
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_language, null);
        popupWindow.setContentView(v);
        // An empty ColorDrawable background together with setOutsideTouchable lets a tap outside
        // the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.getContentView().findViewById(R.id.tv_zw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_CHINESE_ZW);
                popupWindow.dismiss();
            }
        });
        popupWindow.getContentView().findViewById(R.id.tv_zh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_CHINESE_TRADITIONAL);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        // Opens below the anchor, shifted 30dp right and 10dp up.
        popupWindow.showAsDropDown(view, Tools.dp2px(getContext(), 30), -Tools.dp2px(getContext(), 10));
    }

    private List<Integer> image_list = new ArrayList<>();
    /**
     * Used only to parse the two dates whose day gap selects the DaoGe entry.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * initView declares its own local calendar, so this field is not the one used for the weekday.
     */
    Calendar calendar = Calendar.getInstance();

    CalendarEntity data;

    /**
     * Passing null makes the method read the month file itself; initView passes the month it has
     * already read.
     */
    public void getTodayData(CalendarAllEntity calendarAllEntity) {
        String lan = "zh";
        String jr = "";
        // Only the ZW language type maps to "zw"; every other type, English included, sends "zh".
        int type = MultiLanguageUtil.getInstance().getLanguageType();
        if (type == LanguageType.LANGUAGE_CHINESE_ZW) {
            lan = "zw";
        }
        HashMap<String, String> params = getParams(true);

        CalendarAllEntity data;
        if (calendarAllEntity == null) {
            data = ReadFileInIndex.getYear(getContext(), year, month);
        } else {
            data = calendarAllEntity;
        }
        try {
            // count is the TimeTool gap between 0001-01-01 and the shown date. The date string is
            // not zero-padded, for example "2024-3-5".
            int count = TimeTool.getGapCount(sdf.parse("0001-01-01"), sdf.parse(Integer.toString(year) + "-" + Integer.toString(month) + "-" + Integer.toString(day)));
            int daogeType = 1;
            // The parity of count picks the DaoGe list, so consecutive days alternate between list
            // 1 and list 2.
            if (count % 2 == 0) {
                daogeType = 1;
            } else {
                daogeType = 2;
            }
            List<DaoGeEntity> list = ReadFileInIndex.getDaoGeList(getContext(), daogeType);
            if (list != null && list.size() > 0) {
                int pos = 0;
                // Each list moves on one entry every two days. For example, count 10 gives list 1
                // at index 5 and count 11 gives list 2 at index 6.
                if (daogeType == 1) {
                    pos = count / 2;
                } else {
                    pos = (count + 1) / 2;
                }
                // Wraps around the list, so a list of 4 with pos 6 uses index 2.
                pos = pos % list.size();
                DaoGeEntity bean = list.get(pos);
                if (bean != null) {
                    // Builds the title plus one line per text item, and the last line also ends in
                    // "\n". The ZW type uses the ZW fields; all other types use the CH fields.
                    if (lan.equals("zw")) {
                        daoge_title.setText(bean.getZW());
                        List<DaoGeEntity.DaoGeBean> list_data = bean.getData();
                        StringBuilder sb = new StringBuilder();
                        if (list_data != null && list_data.size() > 0) {
                            for (DaoGeEntity.DaoGeBean daoGeBean : list_data) {
                                sb.append(daoGeBean.getText_ZW());
                                sb.append("\n");
                            }
                        }
                        daoge_tv.setText(sb.toString());
                    } else {
                        daoge_title.setText(bean.getCH());
                        List<DaoGeEntity.DaoGeBean> list_data = bean.getData();
                        StringBuilder sb = new StringBuilder();
                        if (list_data != null && list_data.size() > 0) {
                            for (DaoGeEntity.DaoGeBean daoGeBean : list_data) {
                                sb.append(daoGeBean.getText_CH());
                                sb.append("\n");
                            }
                        }
                        daoge_tv.setText(sb.toString());
                    }
                }

            }
        } catch (ParseException e) {
            // On a parse failure the DaoGe views keep their old text, and the rest of the method
            // still runs.
            e.printStackTrace();
        }


        // The local data is the whole month and this.data is the field, so this stores the chosen
        // day's entry (index day - 1) on the fragment.
        this.data = data.getData().get(day - 1);

        // Every festival on this day is appended with a trailing space, so two matches give "A B
        // ". "zh" takes getText and "zw" takes getText_z.
        List<FestivalEntity.DataBean> festival = data.getFestivaData();
        if (festival != null && festival.size() > 0) {
            for (FestivalEntity.DataBean bean : festival) {
                if (bean.getDay() == day) {
                    if (lan.equals("zh")) {
                        jr = jr + bean.getText() + " ";
                    } else {
                        jr = jr + bean.getText_z() + " ";
                    }
                }
            }
        }


        // The server receives the day's Tibetan year, month and day, its lunar month and day, the
        // weekday, and the month-level leap flag.
        params.put("zlY", "" + this.data.year_z);
        params.put("zlM", "" + this.data.month_z);
        params.put("zlD", "" + this.data.calendar_z);
        params.put("nlM", "" + this.data.month_n);
        params.put("nlD", "" + this.data.calendar_n);
        params.put("week", "" + this.data.week);
        params.put("isLeap", "" + data.getLead_z());

        // isDouble carries the c_z value of the following day. When the day's calendar value
        // equals the month's entry count it comes from the first nextData entry; otherwise
        // get(day) is the next day, because the list is 0-based. For example, day 5 reads index 5,
        // which is day 6.
        if (this.data.calendar == data.getData().size()) {
            params.put("isDouble", data.getNextData().get(0).c_z + "");
        } else {
            params.put("isDouble", data.getData().get(day).c_z + "");
        }

        params.put("lan", lan);
        params.put("jr", jr);
        // On success the dayInfo HTML is rendered into today_content_tv. A failed or unsuccessful
        // response leaves the old text in place, and only an error shows a toast.
        request(getHttp().getTodayContent(params), new BaseObserver<TodayContentEntity>() {
            @Override
            protected void onHandleSuccess(TodayContentEntity todayContentEntity) {
                if (todayContentEntity != null && todayContentEntity.isSuccess()) {
                    today_content_tv.setText(Html.fromHtml(todayContentEntity.getDayInfo()));
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                ToastUtil.showMessage("获取今日内容失败");
            }
        }, false, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume goes true here and false in onStop.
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
        // Marks the view as created, then calls initView2, whose body is empty.
        isInitView = true;
        initView2();
    }

    boolean isViewInit = false;
    boolean isResume = false;
    boolean istoUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Set to true whether isVisibleToUser is true or false.
        istoUser = true;
        initView2();
    }

    /**
     * Has an empty body, so the three lifecycle calls into it do nothing.
     */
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

    @Override
    public void initView() {
        // Text sizes and line spacing depend on the language; ZW gets tighter spacing (0.8) than
        // the other types (1.8).
        int type = MultiLanguageUtil.getInstance().getLanguageType();
        if (type == LanguageType.LANGUAGE_CHINESE_ZW) {
            o_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44f);
            n_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44f);
            today_content_tv.setLineSpacing(0f, 0.8f);
        } else {
            o_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 44f);
            n_day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f);
            today_content_tv.setLineSpacing(0f, 1.8f);
        }
        // The month is read once and passed on to getTodayData. dayEntity is index day - 1, so day
        // must be between 1 and the month's entry count.
        CalendarAllEntity data = ReadFileInIndex.getYear(getContext(), year, month);
        CalendarEntity dayEntity = data.getData().get(day - 1);
        getTodayData(data);
        // tv_right2 opens the language popup under itself.
        findViewById(R.id.tv_right2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(v);
            }
        });

        // 获取当前系统使用的语言
        int languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // This calendar is moved to the shown date only when year > 0. Otherwise it keeps the
        // current time, and the weekday below is then today's.
        Calendar calendar = Calendar.getInstance();
        String strY = "年";
        String strM = "月";
        String zYear = "";
        String zMonth = "";
        // The English branch only changes the year and month suffixes; o_date, n_date and o_day
        // are not filled for English in this method.
        if (languageType == LanguageType.LANGUAGE_EN) {
            strM = "M";
            strY = "Y";
        } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            //文字信息
            zMonth = Tools.getNumStrZW(dayEntity.month_z);
            String z_day = Tools.getNumStrZW(dayEntity.calendar_z);
            // isLeadDay mode 2 drives the Tibetan-month leap label and mode 1 drives the
            // lunar-month label.
            if (ReadFileInIndex.isLeadDay(getContext(), year, month, day, 2)) {
                o_date.setText("བོད་ཟླ་" + zMonth + "ཕྱི་མ།");
            } else {
                o_date.setText("བོད་ཟླ་" + zMonth);
            }
            if (ReadFileInIndex.isLeadDay(getContext(), year, month, day, 1)) {
                n_date.setText("རྒྱ་ཟླ་" + StringUtils.getZWNumStr(dayEntity.month_n) + "ཕྱི་མ།");
            } else {
                n_date.setText("རྒྱ་ཟླ་" + StringUtils.getZWNumStr(dayEntity.month_n));
            }
            o_day.setText(z_day);
            strM = "ཟླ་";
            strY = "ལོ།";
            actionBarView.setTitle("སྤྱི་ལོ།" + zYear + strY + zMonth + strM);
        } else {

            if (ReadFileInIndex.isLeadDay(getContext(), year, month, day, 2)) {
                o_date.setText("藏历闰" + dayEntity.month_z + "月");
            } else {
                o_date.setText("藏历" + dayEntity.month_z + "月");
            }
            if (ReadFileInIndex.isLeadDay(getContext(), year, month, day, 1)) {
                // Tools.month is indexed with month_n - 1, so month_n must be 1 or more.
                n_date.setText("农历闰" + Tools.month[dayEntity.month_n - 1]);
            } else {
                n_date.setText("农历" + Tools.month[dayEntity.month_n - 1]);
            }
            o_day.setText(dayEntity.calendar_z + "");
            actionBarView.setTitle("公元" + year + strY + month + strM);
        }
        // For English, this title replaces the one set in the branch above.
        if (year > 0) {
            calendar.set(year, month - 1, day);
            if (languageType == LanguageType.LANGUAGE_EN) {

                actionBarView.setTitle(year + "," + Tools.monthToEN(month));
            }
        }
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = dateFormat2.format(calendar.getTime());
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and each value has its own branch
        // below.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String week = "";
        String week2 = "";
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            n_day.setText(StringUtils.getZWNumStr(dayEntity.calendar_n));

        } else {
            n_day.setText(Tools.dayToN(dayEntity.calendar_n));
        }

        String timeStr = year + "-" + month + "-" + day;
        // For year 0 or below, the left image is hidden and the title is rebuilt the same way,
        // without the calendar.set step.
        if (year <= 0) {
            actionBarView.hideLeftImage();
            actionBarView.setTitle("公元" + year + strY + month + strM);
            if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                strM = "ཟླ་";
                strY = "ལོ།";
                actionBarView.setTitle("སྤྱི་ལོ།" + zYear + strY + zMonth + strM);
            } else if (languageType == LanguageType.LANGUAGE_EN) {

                actionBarView.setTitle(year + "," + Tools.monthToEN(month));
            }

        }
        // o_week always gets the Tibetan-script weekday. week follows the language, and week2
        // always stays Chinese.
        if (Calendar.SUNDAY == dayOfWeek) {
            o_week.setText("གཟའ་ཉི་མ།");
            week = "星期日";
            week2 = "星期日";
            if (languageType == LanguageType.LANGUAGE_EN) {
                week = "Sun";
                week2 = "星期日";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                week = "གཟའ་ཉི་མ།";
                week2 = "星期日";
            }
        } else if (Calendar.MONDAY == dayOfWeek) {
            o_week.setText("གཟའ་ཟླ་བ།");
            week = "星期一";
            week2 = "星期一";
            if (languageType == LanguageType.LANGUAGE_EN) {
                week = "Mon";
                week2 = "星期一";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                week = "གཟའ་ཟླ་བ།";
                week2 = "星期一";
            }
        } else if (Calendar.TUESDAY == dayOfWeek) {
            o_week.setText("གཟའ་མིག་དམར།");
            week = "星期二";
            week2 = "星期二";
            if (languageType == LanguageType.LANGUAGE_EN) {
                week = "Tue";
                week2 = "星期二";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                week = "གཟའ་མིག་དམར།";
                week2 = "星期二";
            }
        } else if (Calendar.WEDNESDAY == dayOfWeek) {
            o_week.setText("གཟའ་ལྷག་པ།");
            week = "星期三";
            week2 = "星期三";
            if (languageType == LanguageType.LANGUAGE_EN) {
                week = "Wed";
                week2 = "星期三";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                week = "གཟའ་ལྷག་པ།";
                week2 = "星期三";
            }
        } else if (Calendar.THURSDAY == dayOfWeek) {
            o_week.setText("གཟའ་ཕུར་བུ།");
            week = "星期四";
            week2 = "星期四";
            if (languageType == LanguageType.LANGUAGE_EN) {
                week = "Thu";
                week2 = "星期四";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                week = "གཟའ་ཕུར་བུ།";
                week2 = "星期四";
            }
        } else if (Calendar.FRIDAY == dayOfWeek) {
            o_week.setText("གཟའ་པ་སངས།");
            week = "星期五";
            week2 = "星期五";
            if (languageType == LanguageType.LANGUAGE_EN) {
                week = "Fri";
                week2 = "星期五";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                week = "གཟའ་པ་སངས།";
                week2 = "星期五";
            }
        } else if (Calendar.SATURDAY == dayOfWeek) {
            o_week.setText("གཟའ་སྤེན་པ།");
            week = "星期六";
            week2 = "星期六";
            if (languageType == LanguageType.LANGUAGE_EN) {
                week = "Sat";
                week2 = "星期六";
            } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
                week = "གཟའ་སྤེན་པ།";
                week2 = "星期六";
            }
        }
        // num2 shows the plain day number in English and Chinese, and the ZW numeral in ZW.
        if (languageType == LanguageType.LANGUAGE_EN) {
            num1.setText(Tools.monthToEN(month) + "," + day);
            num2.setText(day + "");
        } else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            // Tools.zwNums is indexed from zero, so month and day must be at least 1.
            num1.setText(Tools.zwNums[month - 1] + "ཟླ་" + Tools.zwNums[day - 1] + "ཉི");
            num2.setText(Tools.getNumStrZW(day));
        } else {
            // Chinese form, for example month 3 and day 5 read as NumTool.getDateNumStr(3) + "月" +
            // NumTool.getDateNumStr(5) + "日".
            num1.setText(NumTool.getDateNumStr(month) + "月" + NumTool.getDateNumStr(day) + "日");
            num2.setText(day + "");
        }
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW) {
            // Only ZW shows the language-specific weekday; English and Chinese both show the
            // Chinese week2 text.
            tv_week.setText(week);
        } else {
            tv_week.setText(week2);
        }
        tv_week.setVisibility(View.VISIBLE);

        if (MultiLanguageUtil.getInstance().getLanguageType() == LanguageType.LANGUAGE_CHINESE_ZW) {

        }
    }

    public void getResult(String daystr) {

        // Each call builds a new OkHttpClient. The date string is appended to the query as given.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .get()
                .url("http://calendar-api.example/app/yiji?date=" + daystr)
                .build();
        final Call call = okHttpClient.newCall(request);
        // enqueue runs the call on an okhttp worker thread, so both callbacks switch to the UI
        // thread before touching views or toasts.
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
                // The body is read on the worker thread, before the switch, because reading it
                // does network I/O.
                final String responseStr = response.body().string();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseStr != null) {
                            // The parsed Result is only printed to standard output; no view is
                            // updated.
                            final Result result = JsonUtil.fromJson(responseStr, Result.class);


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
     * Holds the two text values, ji and yi, parsed from the response; getY and setY read and write
     * yi.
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
     * 设置定位参数
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(MApplication.getInstance().getApplicationContext());
        // Uses the application context and attaches the listener. startLocation and stopLocation
        // dereference locationClient, so this method must run before them.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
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
        // The null check makes repeated calls, or a call before initLocation, do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the location client before the base fragment is torn down.
        destroyLocation();
        super.onDestroy();
    }
}
