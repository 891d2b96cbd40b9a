/*
 * Passes a WebView's chrome events to its host: progress goes to an optional callback, and a
 * page's full-screen video is moved into videoView while nonVideoView is hidden. onShowCustomView
 * stores the video view and its callback, and onHideCustomView and onBackPressed read those two
 * fields to know whether a video is showing and to undo the swap.
 */
package com.lanvelor.evdevan.tool.fnpopweb;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Reports page progress, and shows a page's full-screen video in videoView while nonVideoView is
 * hidden, until the video is hidden or back is pressed.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ProgressCallback {
        void onProgress(int newProgress);
    }

    private final View nonVideoView;
    private final ViewGroup videoView;
    private final View loadingView;
    private ProgressCallback progressCallback;
    /**
     * Non-null only between onShowCustomView and onHideCustomView; onBackPressed tests it to
     * decide whether back is used up by the video.
     */
    private View fullScreenView;
    private CustomViewCallback fullScreenCallback;

    public VideoEnabledWebChromeClient(View nonVideoView, ViewGroup videoView, View loadingView, WebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoView = videoView;
        this.loadingView = loadingView;
    }

    public void setOnProgressCallBack(ProgressCallback callback) {
        progressCallback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressCallback != null) {
            progressCallback.onProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        fullScreenView = view;
        fullScreenCallback = callback;
        nonVideoView.setVisibility(View.INVISIBLE);
        videoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // With no stored view there is nothing to remove, and fullScreenCallback would be null as
        // well.
        if (fullScreenView == null) {
            return;
        }
        videoView.setVisibility(View.INVISIBLE);
        videoView.removeView(fullScreenView);
        nonVideoView.setVisibility(View.VISIBLE);
        fullScreenCallback.onCustomViewHidden();
        // Both fields are cleared after the callback is used, so the next onBackPressed returns
        // false and back reaches the page.
        fullScreenView = null;
        fullScreenCallback = null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // A null loadingView falls back to WebChromeClient's own view.
        return loadingView != null ? loadingView : super.getVideoLoadingProgressView();
    }

    /**
     * @return true when back closed a full-screen video
     */
    public boolean onBackPressed() {
        if (fullScreenView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
