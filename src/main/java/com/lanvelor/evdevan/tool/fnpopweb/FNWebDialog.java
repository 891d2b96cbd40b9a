/*
 * Shows a web page in a dialog with back, forward, refresh and close buttons and a progress bar.
 * The constructors depend on the views that inflate() binds, looking each one up by resource name
 * in packageName. They then configure the web view and register this dialog as the listener on
 * both clients: page-finished events update the button images and stop the refresh spin, and
 * progress events drive the bar. While the refresh button's animation is running, the page counts
 * as loading, and both the refresh and close handlers check that. release() detaches the
 * listeners, destroys the web view and clears cookies before handing off to super.release().
 */
package com.lanvelor.evdevan.tool.fnpopweb;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class FNWebDialog extends FNDialog implements FNWebViewClient.OnStateChangeListener, VideoEnabledWebChromeClient.ProgressCallback {

    private RelativeLayout video_fullView;
    private RelativeLayout webview_frame;
    private ImageView btn_back, btn_forward, btn_refresh, btn_close;
    /**
     * Set to null by release(); the click handler, loadUrl and onLoadFinished check for null
     * before using it.
     */
    private VideoEnabledWebView evdevan_webview;
    private VideoEnabledWebChromeClient fnWebChromeClient;
    private FNWebViewClient fnWebViewClient;
    private ProgressBar evdevan_progressBar;
    /**
     * Set only through setType and read only in clearCookies, where the exact value "kefu" keeps
     * cookies.
     */
    private String mType;

    public FNWebDialog(Context context) {
        super(context);
        // initWebView reads evdevan_webview, so the superclass constructor must already have called
        // inflate(); initButton likewise needs the buttons bound.
        initWebView();
        initButton();
    }

    public FNWebDialog(Context context, boolean isFullScreen) {
        // The isFullScreen flag goes straight to the superclass; the initialisation order matches
        // the other constructor.
        super(context, isFullScreen);
        initWebView();
        initButton();
    }

    @Override
    protected void release() {
        // The guard means a second release() skips the web view but still clears cookies and calls
        // super.release().
        if (evdevan_webview != null) {
            // Listeners are detached before stopLoading and destroy, so callbacks fired during
            // teardown cannot reach this dialog.
            fnWebViewClient.setOnStateChangeListener(null);
            fnWebChromeClient.setOnProgressCallBack(null);
            evdevan_webview.setWebChromeClient(null);
            evdevan_webview.setWebViewClient(null);
            evdevan_webview.stopLoading();
            evdevan_webview.clearView();
            evdevan_webview.destroy();
            evdevan_webview = null;
        }

        clearCookies(context);
        super.release();
    }

    @Override
    protected int getResId() {
        // The layout is looked up by name at runtime; getIdentifier returns 0 when no resource has
        // that name.
        int id_layout_evdevan_webview_dialog_landscape = resources.getIdentifier("evdevan_webview_dialog", "layout",
                packageName);
        return id_layout_evdevan_webview_dialog_landscape;
    }

    @Override
    protected void inflate() {
        // All ids are looked up by name in packageName; a name that is not found gives id 0.
        int id_video_fullView = resources.getIdentifier("video_fullView", "id", packageName);
        int id_webview_frame  = resources.getIdentifier("evdevan_webview_frame", "id", packageName);
        int id_btn_back       = resources.getIdentifier("fn_webview_btn_back", "id", packageName);
        int id_btn_forward    = resources.getIdentifier("fn_webview_btn_forward", "id", packageName);
        int id_btn_refresh    = resources.getIdentifier("fn_webview_btn_refresh", "id", packageName);
        int id_btn_close      = resources.getIdentifier("fn_webview_btn_close", "id", packageName);
        int id_evdevan_webview  = resources.getIdentifier("evdevan_webview", "id", packageName);
        int id_evdevan_progressBar = resources.getIdentifier("evdevan_progressBar", "id", packageName);


        video_fullView            = (RelativeLayout) findViewById(id_video_fullView);
        webview_frame             = (RelativeLayout) findViewById(id_webview_frame);
        btn_back                  = (ImageView) findViewById(id_btn_back);
        btn_forward               = (ImageView) findViewById(id_btn_forward);
        btn_refresh               = (ImageView) findViewById(id_btn_refresh);
        btn_close                 = (ImageView) findViewById(id_btn_close);
        // The element with this id must be a VideoEnabledWebView, or the cast throws.
        evdevan_webview             = (VideoEnabledWebView) findViewById(id_evdevan_webview);
        evdevan_progressBar         = (ProgressBar) findViewById(id_evdevan_progressBar);

    }

    @Override
    protected void onBackPressed() {
        // The chrome client gets the back press first; if it returns true, nothing else happens.
        // Otherwise the press goes back in history, and on the first page, with no history, it
        // closes the dialog.
        if (!fnWebChromeClient.onBackPressed()) {
            if (evdevan_webview.canGoBack()) {
                evdevan_webview.goBack();
            } else {
                dismiss();
            }
        }
    }

    private void initWebView() {

        evdevan_webview.setVerticalScrollBarEnabled(false);
        evdevan_webview.setHorizontalScrollBarEnabled(false);
        evdevan_webview.getSettings().setJavaScriptEnabled(true);
        evdevan_webview.getSettings().setNeedInitialFocus(false);
        evdevan_webview.getSettings().setSavePassword(false);
        evdevan_webview.getSettings().setAllowFileAccess(true);
        evdevan_webview.getSettings().setDomStorageEnabled(true);
        evdevan_webview.getSettings().setUseWideViewPort(true);
        evdevan_webview.getSettings().setLoadWithOverviewMode(true);
        evdevan_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        evdevan_webview.getSettings().setSupportMultipleWindows(true);
        evdevan_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        evdevan_webview.getSettings().setBuiltInZoomControls(false);
        evdevan_webview.getSettings().setAppCacheEnabled(true); // 是否允许使用缓存

        // Removes these three named JavaScript interfaces from the web view, so page scripts
        // cannot call them.
        evdevan_webview.removeJavascriptInterface("searchBoxJavaBridge_");
        evdevan_webview.removeJavascriptInterface("accessibility");
        evdevan_webview.removeJavascriptInterface("accessibilityTraversal");

        FNWebViewClient webViewClient = new FNWebViewClient();
        // Goes through setFNWebViewClient so that registering this dialog as the state listener
        // happens in one place.
        setFNWebViewClient(webViewClient);

        // The chrome client receives the frame, the full-view container, null and the web view.
        // Its progress callback is set before it is attached, so no progress event arrives without
        // a listener.
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(webview_frame, video_fullView, null, evdevan_webview);
        fnWebChromeClient = webChromeClient;
        fnWebChromeClient.setOnProgressCallBack(this);
        evdevan_webview.setWebChromeClient(fnWebChromeClient);
    }

    private void initButton() {
        // All four buttons share one listener, which tells them apart by comparing identity in
        // onClick.
        btn_back.setOnClickListener(onClick);
        btn_forward.setOnClickListener(onClick);
        btn_refresh.setOnClickListener(onClick);
        btn_close.setOnClickListener(onClick);
    }

    private void setFNWebViewClient(FNWebViewClient webViewClient) {
        // Does nothing when the web view is null, and then fnWebViewClient stays unset.
        if (evdevan_webview != null) {
            fnWebViewClient = webViewClient;
            fnWebViewClient.setOnStateChangeListener(this);
            evdevan_webview.setWebViewClient(fnWebViewClient);
        }
    }

    public void loadUrl(String url) {
        // A null or empty url is ignored, and so is any url after release() has nulled the web
        // view.
        if (url != null && !"".equals(url)) {
            if (evdevan_webview != null) {
                evdevan_webview.loadUrl(url);
            }
        }
    }

    @Override
    public void onLoadFinished() {
        if (evdevan_webview != null) {
            // Each arrow shows its selector drawable when that direction is possible and the plain
            // drawable otherwise. For example, on the first page canGoBack() is false, so the
            // plain back image is shown.
            if (evdevan_webview.canGoBack()) {
                int id_drawable_btn_back_selector = resources.getIdentifier("evdevan_webview_btn_back_selector", "drawable",
                        packageName);
                btn_back.setImageResource(id_drawable_btn_back_selector);
            } else {
                int id_drawable_btn_back = resources.getIdentifier("evdevan_webview_btn_back", "drawable", packageName);
                btn_back.setImageResource(id_drawable_btn_back);
            }
            if (evdevan_webview.canGoForward()) {
                int id_drawable_btn_forward_selector = resources.getIdentifier("evdevan_webview_btn_forward_selector", "drawable",
                        packageName);
                btn_forward.setImageResource(id_drawable_btn_forward_selector);
            } else {
                int id_drawable_btn_forward = resources.getIdentifier("evdevan_webview_btn_forward", "drawable", packageName);
                btn_forward.setImageResource(id_drawable_btn_forward);
            }
        }
        if (btn_refresh != null) {
            // Clearing the spin here is what ends the loading state that the refresh and close
            // handlers check.
            if (btn_refresh.getAnimation() != null) {
                btn_refresh.clearAnimation();
            }
        }
    }

    private void clearCookies(Context context) {
        // The cookie sync manager instance is created before CookieManager is used. All cookies
        // are removed unless mType is exactly "kefu": null or "" removes them, and "kefu" keeps
        // them.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        if (TextUtils.isEmpty(mType) || !"kefu".equals(mType)) {
            cookieManager.removeAllCookie();
        }
    }

    @Override
    public void onProgress(int newProgress) {
        if (evdevan_progressBar != null) {
            // 100 hides the bar. Any other value shows the bar if it is gone and sets it; for
            // example, 30 shows the bar at 30, and a later 100 hides it.
            if (newProgress == 100) {
                evdevan_progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (evdevan_progressBar.getVisibility() == View.GONE) {
                    evdevan_progressBar.setVisibility(View.VISIBLE);
                }
                evdevan_progressBar.setProgress(newProgress);
            }
        }
    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == btn_back) {
                if (evdevan_webview != null && evdevan_webview.canGoBack()) {
                    evdevan_webview.goBack();
                }
            } else if (v == btn_forward) {
                if (evdevan_webview != null && evdevan_webview.canGoForward()) {
                    evdevan_webview.goForward();
                }
            } else if (v == btn_refresh) {
                if (evdevan_webview != null) {
                    // With no animation, a click starts the spin and reloads. A click while it
                    // spins only stops loading, and the spin is cleared later in onLoadFinished.
                    if (btn_refresh.getAnimation() == null) {
                        //刷新
                        RotateAnimation anim = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        // One full turn around the button centre every 500 ms, repeating without
                        // end (-1), at an even speed because of the linear interpolator.
                        anim.setDuration(500);
                        anim.setRepeatCount(-1);
                        anim.setRepeatMode(Animation.RESTART);
                        LinearInterpolator lin = new LinearInterpolator();
                        anim.setInterpolator(lin);

                        btn_refresh.startAnimation(anim);
                        evdevan_webview.reload();
                    } else {
                        //停止
                        evdevan_webview.stopLoading();
                    }
                }
            } else if (v == btn_close) {
                if (evdevan_webview != null) {
                	// While a refresh is spinning, close first cancels the spin and the loading;
                	// only a click with no spin closes the dialog.
                	if(btn_refresh.getAnimation() != null) {
                		btn_refresh.clearAnimation();
                		evdevan_webview.stopLoading();
                	} else {
                		dismiss();
                	}
                }
            }
        }
    };

    public void setType(String type) {
        this.mType = type;
    }
}
