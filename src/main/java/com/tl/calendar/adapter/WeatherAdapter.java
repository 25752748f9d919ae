/*
 * Shows a list of daily weather forecasts, one row per LocalDayWeatherForecast, with the date, the
 * day's weather text and the day and night temperatures. The language is read once in the
 * constructor and decides how the date is written. Rows are created in initItemView and filled in
 * bindData. bindData parses the forecast's date string with stringToDate, and Tools maps the
 * weather text to a localized name, falling back to the raw text when no mapping exists.
 */
package com.tl.calendar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseRecyclerViewAdapter;
import com.tl.calendar.entity.WeatherResource;
import com.tl.calendar.tools.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeatherAdapter extends BaseRecyclerViewAdapter<LocalDayWeatherForecast> {

    /**
     * Default suffixes written after the month and day numbers in tv_time; the one-argument
     * constructor replaces them for English and for LANGUAGE_CHINESE_ZW.
     */
    String strY = "年", strM = "月",strDay = "日";
    int languageType;
    /**
     * Only this constructor reads the language; the list constructor below leaves languageType at
     * 0 and keeps the default suffixes.
     */
    public WeatherAdapter(Object object) {
        super(object);
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // 1: English, 4: Tibetan
        if(languageType == LanguageType.LANGUAGE_EN){
            strM = "M";
            strY = "Y";
        }else if(languageType == LanguageType.LANGUAGE_CHINESE_ZW){
            strM = "ཟླ་";
            strY = "ལོ།";
            strDay = "ཉི";
        }
    }

    public WeatherAdapter(Object object, List<LocalDayWeatherForecast> dataList) {
        super(object, dataList);
    }

    @Override
    public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root layout params from the XML, so full width
        // and wrapped height are set explicitly on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather,null,false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new MyHolder(view);
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor, through the generated
     * MyHolder binding class.
     */
    public class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_weather)
        TextView tv_weather;
        @BindView(R.id.tv_tem)
        TextView tv_tem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Returns null when the text does not match the pattern; the ParseException is printed, not
     * rethrown. The pattern is applied in the device's default locale.
     */
    public Date stringToDate(String strTime, String strFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strFormat);
        Date date = null;
        try {
            date = simpleDateFormat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses the input as yyyy-MM-dd and re-renders it with the given pattern. It returns an empty
     * string rather than null when parsing fails.
     */
    public String formatString(String time, String format){
        Date date = stringToDate(time,"yyyy-MM-dd");
        String temp="";
        if (date != null) {
            SimpleDateFormat sdf=new SimpleDateFormat(format);
            temp=sdf.format(date);
        }
        return temp;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        LocalDayWeatherForecast forecast = getItem(position);

        // Day temperature first, then night: day "25" and night "18" give "25~18℃".
        myHolder.tv_tem.setText(forecast.getDayTemp()+"~"+forecast.getNightTemp()+"℃");

        Calendar calendar = Calendar.getInstance();
        Date date = stringToDate(forecast.getDate(),"yyyy-MM-dd");
        calendar.setTime(date);
        // Calendar months are zero-based, so one is added to get the calendar month number.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Written as month, month suffix, day, day suffix, e.g. month 3 and day 5 give "3" + strM
        // + "5" + strDay. For English the text is then replaced by the month name from Tools, a
        // comma and the day.
        myHolder.tv_time.setText(month+strM+day+strDay);
        if(languageType == LanguageType.LANGUAGE_EN){
            myHolder.tv_time.setText(Tools.monthToEN(month) + ","+day);
        }
        // The mapped name is taken in the current language; when the weather text has no
        // WeatherResource, the raw text from the forecast is shown as is.
        WeatherResource weather = Tools.getWeatherResource(forecast.getDayWeather());
        if(weather!=null){
            myHolder.tv_weather.setText(weather.getName(MultiLanguageUtil.getInstance().getLanguageType()));
        }else {
            myHolder.tv_weather.setText(forecast.getDayWeather());
        }
    }
}
