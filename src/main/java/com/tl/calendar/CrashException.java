package com.tl.calendar;

import android.os.Process;
import android.util.Log;

/**
 * The process-wide handler of uncaught exceptions. It logs the throwable and passes it to the
 * handler it replaced, so a crash still ends the process as usual.
 */
public class CrashException implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashException";
    /**
     * The default handler at the time this one was created (the system's, which ends the process).
     */
    private final Thread.UncaughtExceptionHandler previous;

    public CrashException() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, "Uncaught exception in thread " + t.getName(), e);
        if (previous != null && previous != this) {
            previous.uncaughtException(t, e);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }
}
