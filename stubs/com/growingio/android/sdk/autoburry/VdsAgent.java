/*
 * Clicks only become Android info log lines.
 */
package com.growingio.android.sdk.autoburry;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for the GrowingIO analytics agent: a reported click is written to the log, nothing is
 * sent anywhere.
 */
public final class VdsAgent {
    public static final String TAG = "VdsAgent";

    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
        Log.i(TAG, "click on view " + view.getId() + " by " + listener.getClass().getName());
    }
}
