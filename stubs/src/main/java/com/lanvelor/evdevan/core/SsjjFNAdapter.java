/*
 * Stand-in for the game SDK's SsjjFNAdapter: what a plugin (a tool such as fnpopweb) answers,
 * called by the SsjjEVDEVAN host.
 */
package com.lanvelor.evdevan.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.evdevan.core.entity.SsjjFNProduct;
import com.lanvelor.evdevan.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.evdevan.core.listener.SsjjFNExitListener;
import com.lanvelor.evdevan.core.listener.SsjjFNInitListener;
import com.lanvelor.evdevan.core.listener.SsjjFNPayListener;
import com.lanvelor.evdevan.core.listener.SsjjFNUpdateListener;
import com.lanvelor.evdevan.core.listener.SsjjFNUserListener;

public abstract class SsjjFNAdapter {

    /** Whether func is one of names. */
    protected static boolean isIn(String func, String... names) {
        for (String name : names) {
            if (name.equals(func)) {
                return true;
            }
        }
        return false;
    }

    public abstract boolean isSurportFunc(String func);

    public abstract void init(Activity activity, SsjjFNInitListener initListener);

    public abstract boolean invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener);

    public abstract void exit(SsjjFNExitListener listener);

    public abstract void setOauthData(Activity activity, String dataMap);

    public abstract void logLoginFinish(String uid);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener);

    public abstract void logCreateRole(String roleId, String roleName, String serverId, String serverName);

    public abstract void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName);

    public abstract void logRoleLevel(String roleLevel, String serverId);

    public abstract void logSelectServer(String roleLevel, String userName, String serverId);

    public abstract void setUserListener(SsjjFNUserListener listener);

    public abstract void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener updateListener);

    public abstract void switchUser(Activity activity);

    public abstract void showUserCenter(Activity activity);

    public abstract void share(Activity activity);

    public abstract void hideFloatBar(Activity activity);

    public abstract void showFloatBar(Activity activity);

    public abstract void showBBS(Activity activity);

    public abstract void showGameCenter(Activity activity);

    public abstract void showPlatformExitDialog(SsjjFNExitDialogListener exitListener);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onStart();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();
}
