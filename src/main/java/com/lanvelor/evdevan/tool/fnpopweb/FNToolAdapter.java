/*
 * Exposes the web-page tools through invoke. Display functions are posted to the UI thread and
 * handed to the shared FNPopPage. The consent-checkbox functions answer from
 * FNToolConfig.isDefaultSelect and a flag saved in SharedPreferences. isSurportFunc reports which
 * function names are available, and the three typed webview names depend on their URLs in
 * FNToolConfig being non-empty. The remaining overrides do nothing beyond logging and keeping the
 * activity or uid.
 */
package com.lanvelor.evdevan.tool.fnpopweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanvelor.evdevan.core.LogUtil;
import com.lanvelor.evdevan.core.SsjjFNAdapter;
import com.lanvelor.evdevan.core.SsjjFNListener;
import com.lanvelor.evdevan.core.SsjjFNLogManager;
import com.lanvelor.evdevan.core.SsjjFNParams;
import com.lanvelor.evdevan.core.entity.SsjjFNProduct;
import com.lanvelor.evdevan.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.evdevan.core.listener.SsjjFNExitListener;
import com.lanvelor.evdevan.core.listener.SsjjFNInitListener;
import com.lanvelor.evdevan.core.listener.SsjjFNPayListener;
import com.lanvelor.evdevan.core.listener.SsjjFNUpdateListener;
import com.lanvelor.evdevan.core.listener.SsjjFNUserListener;

public class FNToolAdapter extends SsjjFNAdapter {
    private static String PREFER_FILE = "fnpopweb_file";
    /**
     * The key begins with a space; changing it would stop reading flags already saved under it.
     */
    private static String PREFER_KEY_HAS_SELECT = " prefer_key_has_select";
    private Activity mActivity;
    private String mUid = "0";

    /**
     * Returns false until saveSelectYinSiXieYi has stored a value.
     */
    public static boolean hasSelectYinSiXieYi(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
        return pref.getBoolean(PREFER_KEY_HAS_SELECT, false);
    }

    public static void saveSelectYinSiXieYi(Context context, boolean val) {
        SharedPreferences pref = context.getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but later reads in the same process already see the
        // new value.
        pref.edit().putBoolean(PREFER_KEY_HAS_SELECT, val).apply();
    }

    /**
     * Starts from isIn over five function names. For the kefu, user and yinsi webview names, it
     * replaces that result with whether the matching URL in FNToolConfig is non-empty.
     * keFuProtocol starts empty, so kefu stays unsupported until a kefu showWebview call supplies
     * a URL.
     */
    @Override
    public boolean isSurportFunc(String func) {
        boolean ret = isIn(func, FNWebApi.FUNC_showPopPage, FNWebApi.FUNC_SHOW_WEBVIEW, FNWebApi.FUNC_SHOW_WEBIVEW2,
                FNWebApi.FUNC_IS_DEFAULT_SELECT, FNWebApi.FUNC_SAVE_SELECT_YINSI_USER);

        if (func.equalsIgnoreCase(FNWebApi.FUNC_SHOW_WEBVIEW_TYPE_KEFU)) {
            if (TextUtils.isEmpty(FNToolConfig.keFuProtocol)) {
                ret = false;
            } else {
                ret = true;
            }
        } else if (func.equalsIgnoreCase(FNWebApi.FUNC_SHOW_WEBVIEW_TYPE_USER)) {
            if (TextUtils.isEmpty(FNToolConfig.userProtocol)) {
                ret = false;
            } else {
                ret = true;
            }
        } else if (func.equalsIgnoreCase(FNWebApi.FUNC_SHOW_WEBVIEW_TYPE_YINSI)) {
            if (TextUtils.isEmpty(FNToolConfig.secretProtocol)) {
                ret = false;
            } else {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * initPlugin runs on the UI thread with its duration logged; any exception it throws is
     * printed and swallowed.
     */
    @Override
    public void init(final Activity activity, final SsjjFNInitListener initListener) {
        LogUtil.i("tool: init -> " + FNToolConfig.fn_pluginTag);
        mActivity = activity;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity = activity;
                long t1 = System.currentTimeMillis();
                try {
                    initPlugin(activity);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                long t2 = System.currentTimeMillis();
                LogUtil.i("initPlugin -> " + (t2 - t1) + "ms");

            }
        });
    }

    private void initPlugin(Activity activity) {
    }

    /**
     * Returns true for each recognised function name, even though display work runs later on the
     * UI thread and its outcome reaches only the listener. An unknown name returns false. A
     * Throwable is printed, and ret is returned as it stood at that point.
     */
    @Override
    public boolean invoke(final Activity activity, String func, final SsjjFNParams params, final SsjjFNListener listener) {
        boolean ret = false;
        try {

            if (FNWebApi.FUNC_showPopPage.equalsIgnoreCase(func)) {
                ret = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 日志收集
                        SsjjFNLogManager.getInstance().sendEvent(activity, "plugin_showPopPage", "");

                        FNPopPage.getInstance().showPopPage(activity, listener);
                    }
                });
            } else if (FNWebApi.FUNC_showX5PopPage.equalsIgnoreCase(func)) {
                ret = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (FNWebApi.FUNC_SHOW_WEBVIEW.equalsIgnoreCase(func)) {
                ret = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // showWebview and showWebView both reach the params-based
                        // FNPopPage.showPopPage.
                        FNPopPage.getInstance().showPopPage(activity, params, listener);
                    }
                });
            } else if (FNWebApi.FUNC_SHOW_WEBIVEW2.equalsIgnoreCase(func)) {
                ret = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FNPopPage.getInstance().showPopPage(activity, params, listener);
                    }
                });
            } else if (FNWebApi.FUNC_IS_DEFAULT_SELECT.equalsIgnoreCase(func)) {
                // Answered synchronously on the calling thread. "0", an empty setting or an
                // unknown setting gives selected; "1" uses the saved flag; "2" gives not selected.
                // The listener gets code 0 for selected and 1 otherwise.
                ret = true;

                boolean isSelect = true;

                if (!TextUtils.isEmpty(FNToolConfig.isDefaultSelect)) {
                    if (FNToolConfig.isDefaultSelect.equalsIgnoreCase("0")) { // 默认勾选
                        isSelect = true;
                    } else if (FNToolConfig.isDefaultSelect.equalsIgnoreCase("1")) { // 记录上次点击之后的结果
                        isSelect = hasSelectYinSiXieYi(activity);
                    } else if (FNToolConfig.isDefaultSelect.equalsIgnoreCase("2")) { // 默认不勾选
                        isSelect = false;
                    }
                }

                if (listener != null) {
                    if (isSelect) {
                        listener.onCallback(0, "默认勾选用户协议和用户隐私", new SsjjFNParams());
                    } else {
                        listener.onCallback(1, "默认不勾选勾选用户协议和用户隐私", new SsjjFNParams());
                    }
                }

            } else if (FNWebApi.FUNC_SAVE_SELECT_YINSI_USER.equalsIgnoreCase(func)) {
                ret = true;

                boolean isSelect = true;
                if (params != null) {
                    // A missing key defaults to "true", but Boolean.valueOf saves false for
                    // anything except "true" in any case, for example "1" or "yes". With null
                    // params the flag is saved as true.
                    String isSelectStr = params.get("isSelect", "true");
                    isSelect = Boolean.valueOf(isSelectStr);
                }

                // This is the flag read back when isDefaultSelect is "1".
                saveSelectYinSiXieYi(activity, isSelect);
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ret;
    }

    @Override
    public void exit(SsjjFNExitListener listener) {
        LogUtil.i("tool: exit");
    }

    @Override
    public void setOauthData(Activity activity, String dataMap) {
    }

    @Override
    public void logLoginFinish(String uid) {
        mUid = uid;
        LogUtil.i("tool: logLoginFinish(" + uid + ")");
    }

    @Override
    public void login(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void logout(Activity activity) {
    }

    @Override
    public void pay(Activity activity, SsjjFNProduct productInfo,
            SsjjFNPayListener listener) {
    }

    @Override
    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
    }

    @Override
    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
    }

    @Override
    public void logRoleLevel(String roleLevel, String serverId) {
    }

    @Override
    public void logSelectServer(String roleLevel, String userName, String serverId) {
    }

    @Override
    public void setUserListener(SsjjFNUserListener listener) {
    }

    @Override
    public void checkAndUpdateVersion(Activity activity,
            SsjjFNUpdateListener updateListener) {
    }

    @Override
    public void switchUser(Activity activity) {
    }

    @Override
    public void showUserCenter(Activity activity) {
    }

    @Override
    public void share(Activity activity) {

    }

    @Override
    public void hideFloatBar(Activity activity) {

    }

    @Override
    public void showFloatBar(Activity activity) {

    }

    @Override
    public void showBBS(Activity activity) {

    }

    @Override
    public void showGameCenter(Activity activity) {

    }

    @Override
    public void showPlatformExitDialog(SsjjFNExitDialogListener exitListener) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
