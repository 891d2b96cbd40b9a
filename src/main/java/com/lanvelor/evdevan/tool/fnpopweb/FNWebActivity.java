/*
 * Opens a url in a WebView activity of its own: startActivity packs the url and an orientation
 * into the intent, and onCreate reads them back, first closing FNPopPage's loading dialog, then
 * fixing the orientation and loading the page.
 */
package com.lanvelor.evdevan.tool.fnpopweb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a url in a WebView of its own, in the orientation it is started with.
 */
public class FNWebActivity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_ORIENTATION = "orientation";

    /**
     * @param orientation 1 portrait; 0 (ActivityInfo) or 2 (Configuration) landscape
     */
    public static void startActivity(Activity activity, String url, int orientation) {
        Intent intent = new Intent(activity, FNWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ORIENTATION, orientation);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes the loading dialog FNPopPage shows while it fetches a url, so that dialog does
        // not stay behind this page.
        FNPopPage.getInstance().hideLoding();
        int orientation = getIntent().getIntExtra(EXTRA_ORIENTATION, 1);
        // Only 1 gives portrait; every other value, 0 and 2 included, gives landscape, and a
        // missing extra defaults to 1.
        setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new FNWebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
