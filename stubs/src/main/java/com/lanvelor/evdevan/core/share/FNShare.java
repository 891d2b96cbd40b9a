/*
 * Stand-in for the game SDK's share service. The share apps are not here: init loads the share
 * plugins the app configures (the fn_pluginTag of each share.<name>.FNShareConfig), and a share
 * to a loaded one succeeds; any other, or one before init, fails.
 */
package com.lanvelor.evdevan.core.share;

import android.app.Activity;

import com.lanvelor.evdevan.core.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FNShare {

    private static final String[] PLUGINS = { "wechat", "tencent", "weibo" };

    private static final FNShare instance = new FNShare();

    private final List<String> loaded = new ArrayList<String>();

    public static FNShare getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        loaded.clear();
        for (String plugin : PLUGINS) {
            try {
                Class<?> config = Class.forName("com.lanvelor.evdevan.share." + plugin + ".FNShareConfig");
                loaded.add((String) config.getField("fn_pluginTag").get(null));
            } catch (Exception e) {
                LogUtil.i("share plugin not configured: " + plugin);
            }
        }
        LogUtil.i("share plugins: " + loaded);
    }

    public List<String> getSurportList() {
        return new ArrayList<String>(loaded);
    }

    public void share(Activity activity, String shareTo, FNShareItem item, FNShareListener listener) {
        item.shareTo = shareTo;
        if (loaded.contains(shareTo)) {
            LogUtil.i("share to " + shareTo + ": " + item.link + " " + item.imagePath);
            listener.onSucceed(item);
        } else {
            listener.onFail(item, "不支持的分享渠道: " + shareTo);
        }
    }

    public void share(Activity activity, List<String> shareToList, FNShareItem item, FNShareListener listener) {
        for (String shareTo : shareToList) {
            share(activity, shareTo, item, listener);
        }
    }
}
