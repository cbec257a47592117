/*
 * An unchecked exception with a message only.
 */
package com.ss.android.downloadlib.e;

/**
 * Stand-in for an unchecked exception type of an ad download library, which GuardedCalls lets
 * through unreported.
 */
public class a extends RuntimeException {
    public a(String message) {
        super(message);
    }
}
