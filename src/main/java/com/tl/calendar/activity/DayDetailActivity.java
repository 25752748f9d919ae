/*
 * Hosts one TodayFragment in R.id.li_content and copies the CalendarEntity from the "data" intent
 * extra into the fragment's arguments.
 */
package com.tl.calendar.activity;

import android.os.Bundle;

import com.tl.calendar.R;
import com.tl.calendar.base.BaseFragmentActivity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.fragment.TodayFragment;

public class DayDetailActivity extends BaseFragmentActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_day_detail;
    }

    @Override
    public void initView() {
        setTitle("");
        TodayFragment todayFragment = new TodayFragment();
        //传递数据
        CalendarEntity data = (CalendarEntity) getIntent().getSerializableExtra("data");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        todayFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction().replace(R.id.li_content, todayFragment).commit();
    }
}
