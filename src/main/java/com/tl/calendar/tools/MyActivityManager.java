package com.tl.calendar.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open activities. BaseActivity and BaseFragmentActivity add themselves when created and
 * remove themselves when destroyed.
 */
public class MyActivityManager {
    private static MyActivityManager instance;
    /**
     * In the order they were added; the last one is the current activity.
     */
    private final List<Activity> activities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * An activity that is no longer tracked (for example one already finished through
     * finishActivity) is ignored.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently added activity that is still tracked, or null.
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every tracked activity of exactly this class and stops tracking it.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
