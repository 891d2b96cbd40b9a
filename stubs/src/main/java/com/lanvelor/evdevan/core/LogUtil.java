/*
 * Stand-in for the game SDK's LogUtil: hands its lines to android.util.Log.
 */
package com.lanvelor.evdevan.core;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "FNSDK";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
