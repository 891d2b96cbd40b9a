/*
 * Stand-in for the game SDK's FNInfo: platform ids from platform.FNConfig, the device's
 * ANDROID_ID and model.
 */
package com.lanvelor.evdevan.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lanvelor.evdevan.platform.FNConfig;

public class FNInfo {

    public static String getFNPid() {
        return FNConfig.fn_platformId;
    }

    public static String getRawFNPid() {
        return FNConfig.fn_platformId;
    }

    public static String getSYChannel() {
        return FNConfig.fn_platformTag;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }
}
