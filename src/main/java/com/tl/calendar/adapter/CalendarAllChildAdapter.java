/*
 * RecyclerView adapter that inflates the same cell layout as CalendarAllAdapter2 and binds it
 * through Butter Knife in the holder's constructor. setData stores an entity and an index and asks
 * for a full redraw. The list reports five rows, and each bound row shows a red 闰 marker followed
 * by 12月.
 */
package com.tl.calendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tl.calendar.R;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;

import java.util.List;

public class CalendarAllChildAdapter extends RecyclerView.Adapter {


    Context context;
    CalendarAllEntity calendarAllEntity;
    int index;

    public CalendarAllChildAdapter(Context context) {
        this.context = context;
    }

    public void setData(CalendarAllEntity calendarAllEntity, int index) {
        this.calendarAllEntity = calendarAllEntity;
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so layout params are set by hand: full width and
        // wrapped height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_all_child, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new CalendarAllChildAdapter.MyHolder(view);
    }


    /**
     * Returns null when the list is null or the position is at or beyond its size.
     */
    public CalendarEntity getItem(List<CalendarEntity> data, int position) {
        int count = data == null ? 0 : data.size();
        return position < count ? data.get(position) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder mHolder = (MyHolder) holder;
        mHolder.text1.setText(Html.fromHtml("<font color='#ff2a00'>闰</font>12月"));

    }


    public void bindData(final MyHolder myHolder, CalendarEntity data, int position) {
    }

    @Override
    public int getItemCount() {
        return 5;
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text1)
        TextView text1;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills text1 through the generated binding; this must happen before onBindViewHolder
            // writes to text1.
            ButterKnife.bind(this, itemView);

        }
    }
}
