/*
 * Shows a list of festival entries, each row with the entry's text, day number, weekday and month
 * label in the app's current language. The constructor reads the language type and picks the unit
 * strings, and bindData then uses that language for every row.
 */
package com.tl.calendar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseRecyclerViewAdapter;
import com.tl.calendar.entity.FestivalEntity;
import com.tl.calendar.tools.Tools;

import java.util.List;

public class FestivalAdapter extends BaseRecyclerViewAdapter<FestivalEntity.DataBean> {


    /**
     * Read again by the first constructor, which the second one calls for the label setup.
     */
    int languageType = MultiLanguageUtil.getInstance().getLanguageType();
    /**
     * Field initializers run before this body even though they are written below it, so the
     * English and LANGUAGE_CHINESE_ZW overrides here replace the defaults; other languages keep
     * the defaults.
     */
    public FestivalAdapter(Object context) {
        super(context);
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        if (languageType == LanguageType.LANGUAGE_EN){
            strM = "M";
            strY = "Y";
            strDay = "D";
        }
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW){
            strM = "\u0f5f\u0fb3\u0f0b";
            strY = "\u0f63\u0f7c\u0f0d";
            strDay = "\u0f49\u0f72";
        }
    }
    String strY = "年";
    String strM = "月";
    String strDay = "月";
    /**
     * Delegates to the one-argument constructor first, so the language and labels are set before
     * setData stores the list.
     */
    public FestivalAdapter(Object context, List<FestivalEntity.DataBean> data) {
        this(context);
        setData(data);
    }



    @Override
    public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
        // Inflating with parent and false gives the row the parent's layout params without
        // attaching it, because RecyclerView adds the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_festival, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, final int position) {
        final MyHolder mHolder = (MyHolder) holder;
        final FestivalEntity.DataBean data = getItem(position);
        mHolder.text.setText(data.getMText(languageType));
        mHolder.tv_day.setText(""+data.getDay());
        // Tools.month is indexed by month-1, so month must be 1 to 12; for example, month 1 reads
        // index 0.
        mHolder.tv_month.setText(Tools.month[data.month-1]);
        mHolder.tv_week.setText(Tools.getweekStr(languageType,data.getWeek()));


        // The two language branches overwrite the default month label: LANGUAGE_CHINESE_ZW puts
        // strM before the number, and English uses Tools.monthToEN.
        if (languageType == LanguageType.LANGUAGE_CHINESE_ZW){
            mHolder.tv_month.setText(strM + data.month);
        }else if (languageType == LanguageType.LANGUAGE_EN){
            mHolder.tv_month.setText(Tools.monthToEN(data.month));
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_day)
        TextView tv_day;
        @BindView(R.id.tv_week)
        TextView tv_week;
        @BindView(R.id.tv_month)
        TextView tv_month;
        @BindView(R.id.text)
        TextView text;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
