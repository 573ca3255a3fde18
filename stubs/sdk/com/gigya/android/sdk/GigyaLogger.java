// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk;

import android.util.Log;

public final class GigyaLogger {
    private static volatile boolean debugMode;

    private GigyaLogger() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Used by the stand-in itself; writes only in debug mode. */
    static void debug(String tag, String message) {
        if (debugMode) {
            Log.d(tag, message);
        }
    }
}
