package com.lanvelor.evdevan.tool.fnpopweb.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WebUtil {

    /**
     * Hands the url to the system browser.
     */
    public static void openUrlBySystemBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String urlEncode(String s) {
        // null becomes an empty value, so encodeUrl writes "k=" for a key without a string.
        if (s == null) {
            return "";
        }
        // Spaces become "+": "a b&c" gives "a+b%26c".
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /**
     * The bundle's string values as "k=v&k2=v2", keys and values URL-encoded.
     */
    public static String encodeUrl(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Pairs follow the bundle's key order; an empty bundle gives "".
        for (String key : bundle.keySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(urlEncode(key)).append("=").append(urlEncode(bundle.getString(key)));
        }
        return sb.toString();
    }
}
