/*
 * Static helper that schedules work on the main thread from any thread.
 */
package com.zentetec.common.utils.thread;

import android.os.Handler;
import android.os.Looper;

public final class ThreadPool {
    /**
     * Tied to the main looper, so tasks run there whichever thread posts them.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadPool() {
    }

    /**
     * Runs the task on the main thread after the delay.
     */
    public static void runUITask(Runnable task, long delayMs) {
        UI_HANDLER.postDelayed(task, delayMs);
    }
}
