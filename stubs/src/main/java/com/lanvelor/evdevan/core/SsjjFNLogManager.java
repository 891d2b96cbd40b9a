/*
 * Stand-in for the game SDK's log collection: an event is logged, not sent.
 */
package com.lanvelor.evdevan.core;

import android.content.Context;

public class SsjjFNLogManager {

    private static final SsjjFNLogManager instance = new SsjjFNLogManager();

    public static SsjjFNLogManager getInstance() {
        return instance;
    }

    public void sendEvent(Context context, String event, String value) {
        LogUtil.i("event: " + event + " " + value);
    }
}
