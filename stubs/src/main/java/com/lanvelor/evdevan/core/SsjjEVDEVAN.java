/*
 * Stand-in for the game SDK's SsjjEVDEVAN, the plugin host the game talks to.
 * init creates the tools named in the string resource fn_plugin_tool_list
 * (com.lanvelor.evdevan.tool.<name>.FNToolAdapter) and inits them; isSurportFunc and invoke go to
 * the first tool that supports a function, else to the stand-in's own functions (SsjjFNFuncs);
 * logs, lifecycle calls, setOauthData and exit reach every tool.
 * The channel's sign-in, payment and update check are not here: sign-in is a local guest
 * account, a payment is never made, there is never a new version.
 */
package com.lanvelor.evdevan.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.lanvelor.evdevan.core.entity.SsjjFNProduct;
import com.lanvelor.evdevan.core.entity.SsjjFNTag;
import com.lanvelor.evdevan.core.entity.SsjjFNUser;
import com.lanvelor.evdevan.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.evdevan.core.listener.SsjjFNExitListener;
import com.lanvelor.evdevan.core.listener.SsjjFNInitListener;
import com.lanvelor.evdevan.core.listener.SsjjFNPayListener;
import com.lanvelor.evdevan.core.listener.SsjjFNUpdateListener;
import com.lanvelor.evdevan.core.listener.SsjjFNUserListener;
import com.lanvelor.evdevan.platform.FNConfig;

import java.util.ArrayList;
import java.util.List;

public class SsjjEVDEVAN {

    private static final SsjjEVDEVAN instance = new SsjjEVDEVAN();

    private final List<SsjjFNAdapter> tools = new ArrayList<SsjjFNAdapter>();
    private boolean inited = false;
    private SsjjFNUserListener userListener;
    /** The signed-in account, null when nobody is. */
    SsjjFNUser user;

    public static SsjjEVDEVAN getInstance() {
        return instance;
    }

    public void init(Activity activity, SsjjFNInitListener listener) {
        tools.clear();
        inited = false;
        user = null;
        if (TextUtils.isEmpty(FNConfig.fn_gameId)) {
            listener.onFailed("fn_gameId为空");
            return;
        }
        int id = activity.getResources().getIdentifier("fn_plugin_tool_list", "string", activity.getPackageName());
        String list = id == 0 ? "" : activity.getString(id);
        for (String name : list.split(",")) {
            name = name.trim();
            if (name.length() == 0) {
                continue;
            }
            try {
                SsjjFNAdapter tool = (SsjjFNAdapter) Class.forName("com.lanvelor.evdevan.tool." + name + ".FNToolAdapter")
                        .getDeclaredConstructor().newInstance();
                tool.init(activity, null);
                tools.add(tool);
            } catch (Exception e) {
                LogUtil.e("tool " + name + " not loaded: " + e);
            }
        }
        inited = true;
        listener.onSucceed();
    }

    public boolean isSurportFunc(String func) {
        if (!inited) {
            return false;
        }
        for (SsjjFNAdapter tool : tools) {
            if (tool.isSurportFunc(func)) {
                return true;
            }
        }
        return SsjjFNFuncs.isSurport(func)
                || SsjjFNAdapter.isIn(func, SsjjFNTag.FUNC_logout, SsjjFNTag.FUNC_switchUser, SsjjFNTag.FUNC_showUserCenter);
    }

    public boolean invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        if (!inited) {
            SsjjFNFuncs.answer(listener, 1, "SDK未初始化", null);
            return false;
        }
        for (SsjjFNAdapter tool : tools) {
            if (tool.isSurportFunc(func)) {
                return tool.invoke(activity, func, params, listener);
            }
        }
        return SsjjFNFuncs.invoke(activity, func, params == null ? new SsjjFNParams() : params, listener);
    }

    /** Test only: loads one video ad, which fnadv_showVideoAD then plays. */
    public void loadTestVideoAd() {
        SsjjFNFuncs.videoLoaded = true;
    }

    public void setUserListener(SsjjFNUserListener listener) {
        userListener = listener;
    }

    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
        listener.onNotNewVersion();
    }

    public void login(Activity activity) {
        user = newGuest(activity);
        userListener.onLoginSucceed(user);
    }

    public void switchUser(Activity activity) {
        user = newGuest(activity);
        userListener.onSwitchUser(user);
    }

    public void logout(Activity activity) {
        if (user == null) {
            userListener.onLogoutException("没有已登录的账号");
            return;
        }
        user = null;
        userListener.onLogout();
    }

    private static SsjjFNUser newGuest(Activity activity) {
        SsjjFNUser guest = new SsjjFNUser();
        guest.uid = String.valueOf(10000000 + Math.abs((long) FNInfo.getDeviceId(activity).hashCode()) % 90000000);
        guest.name = "游客" + guest.uid;
        String token = guest.uid + ":" + System.currentTimeMillis();
        guest.ext = Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
        return guest;
    }

    public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
        listener.onFailed("未支付: productId=" + product.productId + ", productName=" + product.productName
                + ", price=" + product.price + ", productCount=" + product.productCount + ", uid=" + product.uid
                + ", serverId=" + product.serverId + ", roleId=" + product.roleId);
    }

    public void showUserCenter(Activity activity) {
        LogUtil.i("showUserCenter");
    }

    public void showBBS(Activity activity) {
        LogUtil.i("showBBS");
    }

    public void showGameCenter(Activity activity) {
        LogUtil.i("showGameCenter");
    }

    public void showFloatBar(Activity activity) {
        LogUtil.i("showFloatBar");
    }

    public void hideFloatBar(Activity activity) {
        LogUtil.i("hideFloatBar");
    }

    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
        LogUtil.i("showPlatformExitDialog: the channel has no exit dialog");
    }

    public void exit(SsjjFNExitListener listener) {
        for (SsjjFNAdapter tool : tools) {
            tool.exit(null);
        }
        tools.clear();
        inited = false;
        user = null;
        listener.onCompleted();
    }

    public void setOauthData(Activity activity, String data) {
        LogUtil.i("setOauthData(" + data + ")");
        for (SsjjFNAdapter tool : tools) {
            tool.setOauthData(activity, data);
        }
    }

    public void logLoginFinish(String uid) {
        LogUtil.i("logLoginFinish(" + uid + ")");
        for (SsjjFNAdapter tool : tools) {
            tool.logLoginFinish(uid);
        }
    }

    public void logSelectServer(String roleLevel, String userName, String serverId) {
        LogUtil.i("logSelectServer(" + roleLevel + ", " + userName + ", " + serverId + ")");
        for (SsjjFNAdapter tool : tools) {
            tool.logSelectServer(roleLevel, userName, serverId);
        }
    }

    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        LogUtil.i("logCreateRole(" + roleId + ", " + roleName + ", " + serverId + ", " + serverName + ")");
        for (SsjjFNAdapter tool : tools) {
            tool.logCreateRole(roleId, roleName, serverId, serverName);
        }
    }

    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        LogUtil.i("logEnterGame(" + roleId + ", " + roleName + ", " + roleLevel + ", " + serverId + ", " + serverName + ")");
        for (SsjjFNAdapter tool : tools) {
            tool.logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
        }
    }

    public void logRoleLevel(String roleLevel, String serverId) {
        LogUtil.i("logRoleLevel(" + roleLevel + ", " + serverId + ")");
        for (SsjjFNAdapter tool : tools) {
            tool.logRoleLevel(roleLevel, serverId);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("onActivityResult(" + requestCode + ", " + resultCode + ")");
        for (SsjjFNAdapter tool : tools) {
            tool.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        LogUtil.i("onNewIntent(" + intent + ")");
        for (SsjjFNAdapter tool : tools) {
            tool.onNewIntent(intent);
        }
    }

    public void onStart() {
        LogUtil.i("onStart");
        for (SsjjFNAdapter tool : tools) {
            tool.onStart();
        }
    }

    public void onRestart() {
        LogUtil.i("onRestart");
        for (SsjjFNAdapter tool : tools) {
            tool.onRestart();
        }
    }

    public void onResume() {
        LogUtil.i("onResume");
        for (SsjjFNAdapter tool : tools) {
            tool.onResume();
        }
    }

    public void onPause() {
        LogUtil.i("onPause");
        for (SsjjFNAdapter tool : tools) {
            tool.onPause();
        }
    }

    public void onStop() {
        LogUtil.i("onStop");
        for (SsjjFNAdapter tool : tools) {
            tool.onStop();
        }
    }

    public void onDestroy() {
        LogUtil.i("onDestroy");
        for (SsjjFNAdapter tool : tools) {
            tool.onDestroy();
        }
    }
}
