/*
 * Shows one month of the calendar in one of six child views, with only one visible at a time in
 * li_content. Five are CalendarElseFragment instances built with type 0 to 4, and one is a
 * CalendarAllFragment counted as type 5. initView builds the six children from the year and month
 * in the arguments and picks the first visible one from the application's calendar setting. It
 * then reads the month with ReadFileInIndex.getYear and hands that one entity to every child.
 * Later switches go through showFragment, which records the shown index in type, so getData only
 * switches when MainFragment.type differs from it.
 */
package com.tl.calendar.fragment.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.fragment.MainFragment;
import com.tl.calendar.tools.ReadFileInIndex;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CalendarPagerFragment extends BaseFragment {
    int position;


    @BindView(R.id.li_content)
    LinearLayout li_content;

    /**
     * calendarAllFragment is the type 5 child. month and year are the month this page shows; they
     * are set by getParameter or setTime and copied into each child's arguments when initView
     * builds it.
     */
    private CalendarAllFragment calendarAllFragment; private int month;

    /**
     * The child now visible, null until the first showFragment call; showFragment hides it before
     * showing another.
     */
    private Fragment currentFragment;
    private CalendarElseFragment calendarElseFragment1;
    private CalendarElseFragment calendarElseFragment2;
    private CalendarElseFragment calendarElseFragment3;
    private CalendarElseFragment calendarElseFragment4;
    private CalendarElseFragment calendarElseFragment5;
    private int year;
    /**
     * Copy of the application's calendar setting, read in initView; only the values 0 to 5 select
     * a child.
     */
    private int calendarSetting;
    private CalendarAllEntity calendarAllEntity;
    ArrayList<String> titles = new ArrayList<>();
    private String theme = "";

    @Override
    public void getParameter(Bundle bundle) {
        year = bundle.getInt("year");
        month = bundle.getInt("month");
        position = bundle.getInt("position");
    }

    /**
     * Returns a new two-element array, with year first and month second.
     */
    public int[] getTime() {
        return new int[]{year, month};
    }

    /**
     * Only updates the fields; children built earlier keep the year and month already in their
     * arguments until initView runs again.
     */
    public void setTime(int year, int month) {
        this.year = year;
        this.month = month;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_calendar_pager;
    }

    @Override
    public void initView() {

        // Clears the container before new children are placed in it, so a second initView does not
        // stack views from the first.
        li_content.removeAllViews();
        calendarAllFragment = new CalendarAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year",year);
        bundle.putInt("month",month);
        // Unlike getFragment, this puts no type in the arguments.
        calendarAllFragment.setArguments(bundle);
        calendarElseFragment1 = getFragment(0);
        calendarElseFragment2 = getFragment(1);
        calendarElseFragment3 = getFragment(2);
        calendarElseFragment4 = getFragment(3);
        calendarElseFragment5 = getFragment(4);
        calendarSetting = MApplication.getInstance().getCalendarSetting();
        // Example: a setting of 2 shows calendarElseFragment3 and records type 2. A value outside
        // 0 to 5 shows no child and leaves currentFragment null.
        if (calendarSetting == 0) {
            showFragment(calendarElseFragment1, 0);
        } else if (calendarSetting == 1) {
            showFragment(calendarElseFragment2, 1);
        } else if (calendarSetting == 2) {
            showFragment(calendarElseFragment3, 2);
        } else if (calendarSetting == 3) {
            showFragment(calendarElseFragment4, 3);
        } else if (calendarSetting == 4) {
            showFragment(calendarElseFragment5, 4);
        } else if (calendarSetting == 5) {
            showFragment(calendarAllFragment, 5);
        }

        // Read synchronously on the calling thread, and the same entity instance is passed to all
        // six children.
        calendarAllEntity = ReadFileInIndex.getYear(getContext(), year, month);
        calendarAllFragment.setCalendarData(calendarAllEntity);
        calendarElseFragment2.setCalendarData(calendarAllEntity);
        calendarElseFragment3.setCalendarData(calendarAllEntity);
        calendarElseFragment4.setCalendarData(calendarAllEntity);
        calendarElseFragment5.setCalendarData(calendarAllEntity);
        calendarElseFragment1.setCalendarData(calendarAllEntity);
    }

    /**
     * Does the same read as initView but on an IO thread, then sets the result on all six children
     * on the main thread. fromArray("1") emits once and its value is not used, and bindToLifecycle
     * ties the subscription to this fragment's lifecycle.
     */
    public void getYear(){
        // Read the month data on an IO thread and deliver it on the main thread
        Observable.fromArray("1")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, CalendarAllEntity>() {
                    @Override
                    public CalendarAllEntity apply(String s) {
                        return ReadFileInIndex.getYear(getContext(), year, month);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CalendarAllEntity>bindToLifecycle())
                .subscribe(new Observer<CalendarAllEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CalendarAllEntity s) {
                        calendarAllFragment.setCalendarData(s);
                        calendarElseFragment2.setCalendarData(s);
                        calendarElseFragment3.setCalendarData(s);
                        calendarElseFragment4.setCalendarData(s);
                        calendarElseFragment5.setCalendarData(s);
                        calendarElseFragment1.setCalendarData(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a read failure only the stack trace is printed, and the children keep
                        // whatever data they had.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    public void setdata2(){

    }
    @Override
    public boolean needRefresh() {
        return true;
    }
    /**
     * Index of the visible child: 0 to 4 for the CalendarElseFragment instances and 5 for
     * calendarAllFragment. showFragment writes it, and it starts at 0.
     */
    int type;
    @Override
    public void getData(boolean refresh) {
        // Acts only when the static MainFragment.type differs from the recorded type. Example:
        // with type 0 and MainFragment.type 5, it shows calendarAllFragment and sets type to 5,
        // and a second call with 5 then does nothing.
        if(MainFragment.type!=type) {
            if (MainFragment.type == 0) {
                type=0;
                showFragment(calendarElseFragment1, 0);
            }
            if (MainFragment.type == 1) {
                type=1;
                showFragment(calendarElseFragment2, 1);
            }
            if (MainFragment.type == 2) {
                type=2;
                showFragment(calendarElseFragment3, 2);
            }
            if (MainFragment.type == 3) {
                type=3;
                showFragment(calendarElseFragment4, 3);
            }
            if (MainFragment.type == 4) {
                type=4;
                showFragment(calendarElseFragment5, 4);
            }
            if (MainFragment.type == 5) {
                type=5;
                showFragment(calendarAllFragment, 5);
            }
        }
    }

    /**
     * Public entry that maps an index to its child with the same mapping as initView; an index
     * outside 0 to 5 does nothing.
     */
    public void showFragment(int type) {
        if (type == 4) {
            showFragment(calendarElseFragment5, 4);
        }
        if (type == 0) {
            showFragment(calendarElseFragment1, 0);
        }
        if (type == 1) {
            showFragment(calendarElseFragment2, 1);
        }
        if (type == 2) {
            showFragment(calendarElseFragment3, 2);
        }
        if (type == 3) {
            showFragment(calendarElseFragment4, 3);
        }
        if (type == 5) {
            showFragment(calendarAllFragment, 5);
        }
    }

    /**
     * Does nothing when the requested child is already current. Otherwise one transaction on the
     * child fragment manager hides the current child, then adds the new one to li_content on first
     * use or just shows it after that, so each child is added once and later only toggled.
     */
    private void showFragment(Fragment fragment,int type) {
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                this.type = type;
                // commit schedules the transaction on the main thread, so the swap appears after
                // the current main-thread work rather than at this line.
                transaction.add(R.id.li_content, fragment).show(fragment).commit();
            } else {
                this.type = type;
                transaction.show(fragment).commit();
            }
        }
    }

    /**
     * Builds a CalendarElseFragment whose arguments carry the given type and the current year and
     * month, so it must run after those fields are set.
     */
    public CalendarElseFragment getFragment(int type){
        CalendarElseFragment  calendarElseFragment = new CalendarElseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("year",year);
        bundle.putInt("month",month);
        calendarElseFragment.setArguments(bundle);
        return calendarElseFragment;
    }

    /**
     * Same as getFragment but builds a CalendarAllFragment, which also gets the type in its
     * arguments.
     */
    public CalendarAllFragment getALLFragment(int type){
         CalendarAllFragment  calendarAllFragment = new CalendarAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("year",year);
        bundle.putInt("month",month);
        calendarAllFragment.setArguments(bundle);
        return calendarAllFragment;
    }

}
