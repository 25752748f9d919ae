package com.tl.calendar;

import com.tl.calendar.tools.PrefrersUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new Application but keeps the static fields of one JVM. Called
 * before a test that starts the app, this drops what earlier tests left there, as a new process
 * would: PrefrersUtil's settings file of the last Application, EventBus's subscribers (old
 * activities that the language event would recreate) and ButterKnife's click debounce, which
 * stays off when a test ends before the main looper runs its re-enable.
 */
public final class NewProcess {

    private NewProcess() {
    }

    public static void start() throws Exception {
        set(PrefrersUtil.class, "instance", null);
        set(EventBus.class, "defaultInstance", null);
        set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
