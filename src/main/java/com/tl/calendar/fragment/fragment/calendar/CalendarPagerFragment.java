/*
 * Hosts one month's calendar page, keeping six child fragments in li_content and showing at most
 * one at a time. Five are CalendarElseFragment instances typed 0 to 4, and one is a
 * CalendarAllFragment. getParameter reads year and month, then initView builds the children, picks
 * the visible one from the app's calendar setting, and hands all six the month's
 * CalendarAllEntity. getData switches the visible child when MainFragment.type differs from the
 * type last shown. getYear reloads the data off the main thread, and showFragment tracks
 * currentFragment and type so a switch hides the old child.
 */
package com.tl.calendar.fragment.fragment.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.fragment.fragment.MainFragment;
import com.tl.calendar.tools.ReadFileInIndex;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CalendarPagerFragment extends BaseFragment {
    /**
     * year and month go into every child's arguments and into ReadFileInIndex.getYear, so they
     * must be set before initView runs.
     */
    private int year;
    private int month;
    private CalendarAllFragment calendarAllFragment;
    private CalendarElseFragment calendarElseFragment;
    private CalendarElseFragment calendarElseFragment2;
    private CalendarElseFragment calendarElseFragment3;
    private CalendarElseFragment calendarElseFragment4;
    private CalendarElseFragment calendarElseFragment5;
    private CalendarAllEntity calendarAllEntity;
    private int calendarSetting;
    /**
     * Child currently shown; null until the first showFragment call, so the first switch has
     * nothing to hide.
     */
    private Fragment currentFragment;
    private String theme = "";
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Container that the child fragments are added into.
     */
    @BindView(R.id.li_content)
    LinearLayout li_content;

    @Override
    public void getParameter(Bundle arguments) {
        year = arguments.getInt("year");
        month = arguments.getInt("month");
        position = arguments.getInt("position");
    }


    /**
     * Returns a new two-element array of year then month on every call.
     */
    public int[] getTime() {

        return new int[]{year, month};
    }

    /**
     * Only updates the fields: children already built keep the old year and month in their
     * arguments, and data is not reloaded until getYear or initView runs.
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
        // Empties the container before new children are built for it.
        li_content.removeAllViews();
        // This child gets only year and month, without the type key that getALLFragment would add.
        calendarAllFragment = new CalendarAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        calendarAllFragment.setArguments(bundle);
        calendarElseFragment = getFragment(0);
        calendarElseFragment2 = getFragment(1);
        calendarElseFragment3 = getFragment(2);
        calendarElseFragment4 = getFragment(3);
        calendarElseFragment5 = getFragment(4);
        // Settings 0 to 4 show the CalendarElseFragment built with the same type, and 5 shows
        // calendarAllFragment. For example, setting 2 shows calendarElseFragment3 and type becomes
        // 2. Any other value shows nothing.
        calendarSetting = MApplication.getInstance().getCalendarSetting();
        if (calendarSetting == 0) {
            showFragment(calendarElseFragment, calendarSetting);
        } else if (calendarSetting == 1) {
            showFragment(calendarElseFragment2, calendarSetting);
        } else if (calendarSetting == 2) {
            showFragment(calendarElseFragment3, calendarSetting);
        } else if (calendarSetting == 3) {
            showFragment(calendarElseFragment4, calendarSetting);
        } else if (calendarSetting == 4) {
            showFragment(calendarElseFragment5, calendarSetting);
        } else if (calendarSetting == 5) {
            showFragment(calendarAllFragment, calendarSetting);
        }

        // Loads synchronously on the calling thread; getYear does the same load on an io thread.
        calendarAllEntity = ReadFileInIndex.getYear(getContext(), year, month);

        // Every child gets the data, including those not yet added, so switching later needs no
        // reload.
        calendarAllFragment.setCalendarData(calendarAllEntity);
        calendarElseFragment2.setCalendarData(calendarAllEntity);
        calendarElseFragment3.setCalendarData(calendarAllEntity);
        calendarElseFragment4.setCalendarData(calendarAllEntity);
        calendarElseFragment5.setCalendarData(calendarAllEntity);
        calendarElseFragment.setCalendarData(calendarAllEntity);

    }


    public void getYear() {
        // The single "1" item only triggers the map step on the io scheduler; its value is
        // ignored.
        Observable.fromArray("1")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, CalendarAllEntity>() {
                    @Override
                    public CalendarAllEntity apply(String s) throws Exception {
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
                    public void onNext(CalendarAllEntity calendarAllEntity) {
                        calendarAllFragment.setCalendarData(calendarAllEntity);
                        calendarElseFragment2.setCalendarData(calendarAllEntity);
                        calendarElseFragment3.setCalendarData(calendarAllEntity);
                        calendarElseFragment4.setCalendarData(calendarAllEntity);
                        calendarElseFragment5.setCalendarData(calendarAllEntity);
                        calendarElseFragment.setCalendarData(calendarAllEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setdata2() {

    }

    int position;
    /**
     * Type of the child last shown; starts at 0 and is updated inside showFragment.
     */
    int type;

    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public void getData(boolean refresh) {
        // Switches only when the shared selection changed. For example, with type 1 and
        // MainFragment.type 4, calendarElseFragment5 is shown and type becomes 4. Values outside 0
        // to 5 change nothing.
        if (MainFragment.type != type) {
            if (MainFragment.type == 0) {
                type = 0;
                showFragment(calendarElseFragment, 0);
            }
            if (MainFragment.type == 1) {
                type = 1;
                showFragment(calendarElseFragment2, 1);
            }
            if (MainFragment.type == 2) {
                type = 2;
                showFragment(calendarElseFragment3, 2);
            }
            if (MainFragment.type == 3) {
                type = 3;
                showFragment(calendarElseFragment4, 3);
            }
            if (MainFragment.type == 4) {
                type = 4;
                showFragment(calendarElseFragment5, 4);
            }
            if (MainFragment.type == 5) {
                type = 5;
                showFragment(calendarAllFragment, 5);
            }
        }
    }

    /**
     * Same type-to-child mapping as initView, but without comparing to the stored type; the
     * private overload still skips a child that is already current.
     */
    public void showFragment(int type) {
        if (type == 4) {
            showFragment(calendarElseFragment5, type);
        }
        if (type == 0) {
            showFragment(calendarElseFragment, 0);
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

    private void showFragment(Fragment fragment, int type) {
        // Requesting the child already shown does nothing, so no empty transaction is committed.
        if (currentFragment != fragment) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (currentFragment != null) {
                // The previous child is hidden rather than removed, so it keeps its views and
                // state for the next switch.
                ft.hide(currentFragment);
            }
            currentFragment = fragment;
            // A child is added to li_content on first display and only shown afterwards; type is
            // recorded in both branches.
            if (!fragment.isAdded()) {
                this.type = type;
                ft
                        .add(R.id.li_content, fragment)
                        .show(fragment)
                        .commit();
            } else {
                this.type = type;
                ft
                        .show(fragment)
                        .commit();
            }
        }
    }


    /**
     * Builds a fresh CalendarElseFragment whose arguments carry the given type and the current
     * year and month.
     */
    public CalendarElseFragment getFragment(int type) {
        CalendarElseFragment calendarElseFragment = new CalendarElseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        calendarElseFragment.setArguments(bundle);
        return calendarElseFragment;
    }

    /**
     * Same as getFragment but for CalendarAllFragment, with the type key included.
     */
    public CalendarAllFragment getALLFragment(int type) {
        CalendarAllFragment calendarAllFragment = new CalendarAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        calendarAllFragment.setArguments(bundle);
        return calendarAllFragment;
    }


}
