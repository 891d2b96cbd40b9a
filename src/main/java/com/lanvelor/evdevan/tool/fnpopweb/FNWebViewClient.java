/*
 * Extends WebViewClient to report finished pages to one optional listener, log load errors and
 * route URLs. URLs starting with http or ftp stay in the web view; any other URL is parsed as an
 * intent and handed to an activity.
 */
package com.lanvelor.evdevan.tool.fnpopweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvelor.evdevan.core.LogUtil;

import java.net.URISyntaxException;

public class FNWebViewClient extends WebViewClient {

    public interface OnStateChangeListener {
        void onLoadFinished();
    }

    /**
     * Stays null until set; FNWebDialog sets it back to null in release().
     */
    private OnStateChangeListener onStateChangeListener = null;
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (onStateChangeListener != null) {
            onStateChangeListener.onLoadFinished();
        }
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.i("shouldOverrideUrlLoading url is " + url);

        // Non-web schemes are handed to other apps as intents
        boolean flag = true;
        // This is a plain prefix test, so a URL such as "tel:123" takes the intent path.
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
            flag = false;
        } else {
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                LogUtil.i("URISyntaxException");
                // Returning false on an unparsable URL leaves it to the WebView to load.
                return false;
            }

            // drop any explicit component and selector from the parsed intent,
            // and only target activities that accept browsable intents
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.i("ActivityNotFoundException");
                // When no activity can handle the intent, flag becomes false and the WebView tries
                // the URL itself.
                flag = false;
            }
        }

        // true means an activity was started and the WebView does not load the URL.
        return flag;
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtil.i("onReceivedError, errorCode = " + errorCode + ", url = " + failingUrl + ", description = " + description);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }
}
