/*
 * Adds a fixed tag and an arrow to the front of each message, then logs it through LogUtil at info
 * or error level.
 */
package com.lanvelor.evdevan.tool.fnpopweb.util;

import com.lanvelor.evdevan.core.LogUtil;

public class LogTool {

    private static final String PRE_TAG = "43WebView";

    public static void i(String msg) {
        LogUtil.i(PRE_TAG + "->" + msg);
    }

    public static void e(String msg) {
        LogUtil.e(PRE_TAG + "->" + msg);
    }
}
