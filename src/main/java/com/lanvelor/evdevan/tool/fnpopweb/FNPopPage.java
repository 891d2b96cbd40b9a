/*
 * Opens in-app web pages: the params-based showPopPage reads type, URL, orientation and
 * full-screen settings and routes them to a web dialog, the system browser or FNWebActivity. The
 * listener-only showPopPage and showX5PopPage instead fetch a page URL from the server on an
 * AsyncTask. The shared instance holds one loading dialog and at most one pending config task. The
 * task field acts as a busy flag: it is set when a request starts and cleared when the request
 * ends or the user backs out of the loading dialog. Results reach the caller through
 * SsjjFNListener, with code 0 for success and 1 for failure.
 */
package com.lanvelor.evdevan.tool.fnpopweb;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvelor.evdevan.core.FNInfo;
import com.lanvelor.evdevan.core.LogUtil;
import com.lanvelor.evdevan.core.SsjjFNException;
import com.lanvelor.evdevan.core.SsjjFNListener;
import com.lanvelor.evdevan.core.SsjjFNParams;
import com.lanvelor.evdevan.core.SsjjFNUtility;
import com.lanvelor.evdevan.core.entity.SsjjFNParameters;
import com.lanvelor.evdevan.lang.SsjjFNLang;
import com.lanvelor.evdevan.platform.FNConfig;
import com.lanvelor.evdevan.tool.fnpopweb.util.LogTool;
import com.lanvelor.evdevan.tool.fnpopweb.util.WebUtil;

import java.util.Iterator;
import java.util.Set;

public class FNPopPage {

	private static final int	STATE_SUCCESS	= 0;

	private static final int	STATE_FAILURE	= 1;

	private static final int	STATE_EXCEPTION	= 2;
	public static final int		WEB_TYPE_ANDROID	= 1;
	public static final int		WEB_TYPE_X5			= 2;

	/**
	 * Created lazily by showLoading and set to null by hideLoding, so the next request builds a
	 * new dialog for the activity it is given.
	 */
	private FNLoadingDialog		loadingDialog;
	private boolean				isShowingLoading	= false;

	/**
	 * When non-empty, the listener-only showPopPage skips the server request and opens this URL
	 * directly; being static, it applies to every later call until reset.
	 */
	private static String		testUrl				= "";

	public static void setTestUrl(String url) {
		testUrl = url;
	}

	/**
	 * Each assignment replaces the previous one only if its expression evaluates without throwing.
	 * The result is the URL_FNAPI-based address when available, else the URL_FNS-based one, else
	 * the literal.
	 */
	private static String getPageConfigUrl() {
		String url = "http://evdevan.api-host.example/sdk/api/inlinepage.php";
		try {
			url = SsjjFNLang.URL_FNS + "sdk/api/inlinepage.php";
		} catch (Throwable t) {

		}
		try {
			url = SsjjFNLang.concat(SsjjFNLang.URL_FNAPI, "sdk/api/inlinepage.php");
		} catch (Throwable t) {}
		return url;
	}

	private static final String URL_PopPage_CONFIG = "http://evdevan.api-host.example/sdk/api/inlinepage.php";

	/**
	 * Non-null while a config request is pending; both listener-only entry points refuse to start
	 * another request while it is set, and the refused call gets no callback.
	 */
	private GetPopPageConfigTask popPageConfigTask;

	private static FNPopPage instance;

	static FNPopPage getInstance() {
		if (instance == null) {
			synchronized (FNPopPage.class) {
				if (instance == null) {
					instance = new FNPopPage();
				}
			}
		}
		return instance;
	}

	/**
	 * Each setting is read from its snake_case key first, with the camelCase key as fallback. Null
	 * params, or an empty type together with an empty URL, only log an error and never call the
	 * listener.
	 */
	public void showPopPage(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		if (params == null) {
			LogTool.e("传入的参数pararm为空");
		} else {
			String type = "";
			if (params.get(FNWebApi.PARAM_WEBVIEW_TYPE) != null) {
				type = params.get(FNWebApi.PARAM_WEBVIEW_TYPE);
			} else {
				type = params.get(FNWebApi.PARAM_WEBVIEW_TYPE2);
			}

			String url = "";
			if (params.get(FNWebApi.PARAM_WEBVIEW_URL) != null) {
				url = params.get(FNWebApi.PARAM_WEBVIEW_URL);
			} else {
				url = params.get(FNWebApi.PARAM_WEBVIEW_URL2);
			}

			String orientationStr = "";
			if (params.get(FNWebApi.PARAM_WEB_ORIENTATION2) != null) {
				orientationStr = params.get(FNWebApi.PARAM_WEB_ORIENTATION2);
			} else {
				orientationStr = "1";
			}
			int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			try {
				// Only 0 (landscape) and 1 (portrait) are kept: "2" becomes portrait, and a
				// non-numeric value such as "abc" throws and leaves the portrait default.
				orientation = Integer.valueOf(orientationStr);
				if (orientation != 1 && orientation != 0) {
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				}
			} catch (Exception e) {}

			boolean isFullScreen = false;
			try {
				// Boolean.valueOf gives true only for "true" in any letter case, so a missing key
				// (null) or any other text keeps the page windowed.
				isFullScreen = Boolean.valueOf(params.get(FNWebApi.PARAM_WEB_SCREEN) != null ? params
						.get(FNWebApi.PARAM_WEB_SCREEN)
						: params.get(FNWebApi.PARAM_WEB_SCREEN2));
			} catch (Exception e) {}

			if (TextUtils.isEmpty(type) && TextUtils.isEmpty(url)) {
				LogTool.e("传入的type和url都为空");
			} else {
				showWebViewByType(activity, type, url, isFullScreen, orientation, listener);
			}
		}
	}

	/**
	 * 根据类型和url展示网页
	 */
	private void showWebViewByType(Activity activity, String type, String url, boolean isFullScreen, int orientation,
			SsjjFNListener listener) {
		// An empty type with a URL is treated as the url type. Types match ignoring case except
		// "activity", which must match exactly; an unrecognised type does nothing and calls no
		// listener.
		if ((TextUtils.isEmpty(type) && !TextUtils.isEmpty(url))
				|| FNWebApi.WEB_TYPE_URL.equalsIgnoreCase(type)) { // 指定url打开
			LogTool.i("自定义Url：" + url);
			showWebViewDialog(activity, type, url, isFullScreen);
		} else if (FNWebApi.WEB_TYPE_KEFU.equalsIgnoreCase(type)) { // 客服
			LogTool.i("客服Webview");
			if (!TextUtils.isEmpty(url)) {
				// Stored in the shared static config, so this URL also serves later kefu calls and
				// makes isSurportFunc report the kefu function as supported.
				FNToolConfig.keFuProtocol = url;
			}
			showWebViewDialog(activity, type, FNToolConfig.keFuProtocol, isFullScreen);
		} else if (FNWebApi.WEB_TYPE_USER_PROTOCOL.equalsIgnoreCase(type)) { // 用户协议
			LogTool.i("用户协议web:" + FNToolConfig.userProtocol);
			showWebViewDialog(activity, type, FNToolConfig.userProtocol, isFullScreen);
		} else if (FNWebApi.WEB_TYPE_SECRET_PROTOCOL.equalsIgnoreCase(type)) { // 隐私协议
			LogTool.i("隐私协议web:" + FNToolConfig.secretProtocol);
			showWebViewDialog(activity, type, FNToolConfig.secretProtocol, isFullScreen);
		} else if (FNWebApi.WEB_TYPE_VIDEO.equalsIgnoreCase(type)) { // 视频
			LogTool.i("视屏web...");
			// The video type ignores the passed URL and goes through the server config request
			// instead.
			showPopPage(activity, listener); // 读取网络配置
		} else if (FNWebApi.WEB_TYPE_BROWSER.equalsIgnoreCase(type)) { // 外部浏览器打开
			LogTool.i("外部浏览器打开..." + url);
			WebUtil.openUrlBySystemBrowser(activity, url);
		} else if (FNWebApi.WEB_TYPE_ACTIVITY.equals(type)) { // 启动actviity打开
			if (!TextUtils.isEmpty(url)) {
				LogTool.i("启动actviity打开..." + url + ",orientation:" + orientation);
				FNWebActivity.startActivity(activity, url, orientation);
			} else {
				LogTool.e("传入的url为空或非法，无法打开...");
			}
		}
	}

	private void showWebViewDialog(Activity activity, String type, String url, boolean isFullScreen) {
		FNWebDialog dialog = new FNWebDialog(activity, isFullScreen);
		dialog.setType(type);
		// Picks the joiner for the common query: "page" becomes "page?<params>", while "page?a=1"
		// becomes "page?a=1&<params>".
		String separator = url.indexOf("?") < 0 ? "?" : "&";

		Bundle bundle = new Bundle();
		bundle.putString("pkgName", activity.getPackageName());

		url = url + separator + addUrlCommonParam(bundle);
		LogUtil.i("打开URl:" + url);
		dialog.loadUrl(url);
		dialog.show();
	}

	/**
	 * Fills the common keys first, then copies every extra bundle entry over them, so an extra key
	 * with the same name replaces the common value before WebUtil.encodeUrl builds the query
	 * string.
	 */
	private String addUrlCommonParam(Bundle AddBundle) {
		Bundle bundle = new Bundle();
		bundle.putString("client_id", FNConfig.fn_gameId);
		bundle.putString("fnpid", FNConfig.fn_platformId);
		bundle.putString("os", "android");
		bundle.putString("osVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
		bundle.putString("device", Build.MODEL == null ? "" : Build.MODEL);
		bundle.putString("sdk_version", WebUtil.urlEncode("3.1.8.26"));

		if (AddBundle != null) {
			Set<String> keySet = AddBundle.keySet();
			Iterator<String> iterator = keySet.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();

				String value = AddBundle.getString(key);
				bundle.putString(key, value);
			}
		}

		String params = WebUtil.encodeUrl(bundle);
		return params;
	}

	/**
	 * A null listener returns at once. A set test URL bypasses both the game id check and the
	 * network request. An empty game id reports code 1 through runOnUiThread and starts nothing.
	 */
	void showPopPage(final Activity activity, final SsjjFNListener listener) {
		if (listener == null) { return; }

		if (!TextUtils.isEmpty(testUrl)) {
			Toast.makeText(activity,
					"打开测试链接： " + testUrl,
					Toast.LENGTH_LONG).show();

			int orientation = activity.getResources().getConfiguration().orientation; // 获取屏幕方向
			FNWebActivity.startActivity(activity, testUrl, orientation);
			return;
		}

		final String gameId = FNConfig.fn_gameId;
		if (TextUtils.isEmpty(gameId)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onCallback(1, "gameId为空", new SsjjFNParams());
				}
			});

			return;
		}

		// The task field is shared with showX5PopPage, so a call from either entry point is
		// ignored while any request is pending.
		if (popPageConfigTask == null) {
			showLoading(activity);
			// 获取在线配置的网页
			popPageConfigTask = new GetPopPageConfigTask(activity, gameId, WEB_TYPE_ANDROID, listener);

			popPageConfigTask.execute(new Void[] {});
		}
	}

	public void showX5PopPage(final Activity activity, final SsjjFNListener listener) {
		if (listener == null) { return; }

		final String gameId = FNConfig.fn_gameId;
		if (TextUtils.isEmpty(gameId)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onCallback(1, "gameId为空", new SsjjFNParams());
				}
			});

			return;
		}

		if (popPageConfigTask == null) {
			showLoading(activity);
			// 获取在线配置的网页
			popPageConfigTask = new GetPopPageConfigTask(activity, gameId, WEB_TYPE_X5, listener);

			popPageConfigTask.execute(new Void[] {});
		}
	}

	private void showLoading(final Activity activity) {
		if (loadingDialog == null) {
			// Backing out hides the dialog and cancels the pending request; clearing the field
			// lets the next call start a fresh one.
			loadingDialog = new FNLoadingDialog(activity) {
				@Override
				protected void onBackPressed() {
					hideLoding();

					// 停止网络请求
					if (popPageConfigTask != null) {
						popPageConfigTask.cancel(true);
						popPageConfigTask = null;
					}
				}
			};
		}

		if (!isShowingLoading) {
			loadingDialog.show();
			isShowingLoading = true;
		}
	}

	/**
	 * Does nothing when no dialog exists; nulling the field forces the next showLoading to build a
	 * new dialog.
	 */
	public void hideLoding() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			isShowingLoading = false;
			loadingDialog = null;
		}
	}

	private static class WebConfig {
		public int		state	= STATE_FAILURE;
		public String	result	= "";
	}

	private class GetPopPageConfigTask extends AsyncTask<Void, String, WebConfig> {

		private Activity			activity;
		private int					webType;
		private SsjjFNListener		listener;
		private SsjjFNParameters	getParams;
		private String				gameId;

		public GetPopPageConfigTask(Activity activity, String gameId, int webType, SsjjFNListener listener) {
			this.activity = activity;
			this.gameId = gameId;
			this.webType = webType;
			this.listener = listener;

			getParams = new SsjjFNParameters();
			getParams.add("client_id", gameId);
			getParams.add("fnpid", FNInfo.getFNPid());
			getParams.add("fnpidraw", FNInfo.getRawFNPid());
			getParams.add("did", FNInfo.getDeviceId(activity));
			getParams.add("device", FNInfo.getDeviceName());
		}

		@Override
		protected WebConfig doInBackground(Void... params) {
			WebConfig webConfig = new WebConfig();
			try {
				String ret = SsjjFNUtility.openUrl(activity, getPageConfigUrl(), "GET", getParams);
				LogUtil.i("onPostExecut result is " + ret);
				if (TextUtils.isEmpty(ret)) {
					webConfig.state = STATE_FAILURE;
					webConfig.result = "";
				} else {
					webConfig.state = STATE_SUCCESS;
					webConfig.result = ret;
				}

			} catch (SsjjFNException e) {
				e.printStackTrace();
				String msg = e.getMessage();
				if (TextUtils.isEmpty(msg)) {
					msg = "获取网页失败";
				}

				webConfig.state = STATE_EXCEPTION;
				webConfig.result = msg;
			}

			return webConfig;
		}

		@Override
		protected void onPostExecute(WebConfig webConfig) {
			if (isCancelled()) {
				activity = null;
				popPageConfigTask = null;
				return;
			}

			if (webConfig.state == STATE_FAILURE) {
				hideLoding();
				if (listener != null) {
					listener.onCallback(1, "获取网页为空", new SsjjFNParams());
				}
			} else if (webConfig.state == STATE_EXCEPTION) {
				hideLoding();
				if (listener != null) {
					String failMsg = webConfig.result;
					listener.onCallback(1, failMsg, new SsjjFNParams());
				}
			} else if (webConfig.state == STATE_SUCCESS) {
				if (listener != null) {
					listener.onCallback(0, "获取网页成功，正在打开网页", new SsjjFNParams());
				}

				String webUrl = webConfig.result;
				int orientation = activity.getResources().getConfiguration().orientation; // 获取屏幕方向

				if (webType == WEB_TYPE_ANDROID) {
					FNWebActivity.startActivity(activity, webUrl, orientation);
				} else if (webType == WEB_TYPE_X5) {
				}
			}

			activity = null;

			// Clearing the field lets either entry point start a new request.
			popPageConfigTask = null;
		}
	}

}
