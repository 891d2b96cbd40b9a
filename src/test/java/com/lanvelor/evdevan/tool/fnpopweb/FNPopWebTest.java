/*
 * Robolectric tests of the web tools reached through SsjjEVDEVAN.invoke: showing urls in the SDK
 * dialog, in the browser or in FNWebActivity, fetching a pop page from a local server, the
 * default-selection flag, and the dialog's buttons and video. Listener answers collect in answers
 * as "code msg", and static settings a test changes are reset after it.
 */
package com.lanvelor.evdevan.tool.fnpopweb;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanvelor.evdevan.core.SsjjEVDEVAN;
import com.lanvelor.evdevan.core.SsjjFNListener;
import com.lanvelor.evdevan.core.SsjjFNParams;
import com.lanvelor.evdevan.lang.SsjjFNLang;
import com.lanvelor.evdevan.platform.FNConfig;
import com.sun.net.httpserver.HttpServer;
import com.synoren.tymylib.yinsi;
import com.telvano.union.EVDEVANUnityActivity;
import com.telvano.union.UnityTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.telvano.union.UnityTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(UnityTestRunner.class)
public class FNPopWebTest {

    private EVDEVANUnityActivity activity;
    private final List<String> answers = new ArrayList<String>();
    /**
     * Only code and msg are kept, and data is dropped, so assertions compare plain strings in call
     * order.
     */
    private final SsjjFNListener record = (code, msg, data) -> answers.add(code + " " + msg);

    @Before
    public void start() throws Exception {
        activity = startLauncher();
    }

    /**
     * Puts back the values that popPageFromTheServer and defaultSelection overwrite, so the tests
     * do not depend on run order.
     */
    @After
    public void restore() {
        FNConfig.fn_gameId = "YOUR_GAME_ID";
        FNToolConfig.isDefaultSelect = "0";
        SsjjFNLang.URL_FNAPI = "http://fnapi.api-host.example/";
    }

    /**
     * The key names are passed in, so tests can use both the web_type/web_url and the
     * webType/webUrl spellings; invoke must report the function as handled.
     */
    private void show(String key, String type, String urlKey, String url) {
        SsjjFNParams params = new SsjjFNParams();
        params.add(key, type);
        params.add(urlKey, url);
        assertTrue(SsjjEVDEVAN.getInstance().invoke(activity, "showWebview", params, record));
    }

    /**
     * Resolves the id from its resource name in the app's package, so dialog views are found
     * without R references; the cast to T is unchecked.
     */
    private <T extends View> T view(Dialog dialog, String name) {
        return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * The url last passed to loadUrl on the WebView of the newest dialog.
     */
    private String loadedUrl() {
        return shadowOf((WebView) view(ShadowDialog.getLatestDialog(), "evdevan_webview")).getLastLoadedUrl();
    }

    @Test
    public void openYinsiShowsTheProtocolPage() {
        assertTrue(yinsi.OpenYinsi(activity, "user"));
        String url = loadedUrl();
        // The protocol url gets a query string right after "?", holding the game id, FNConfig's
        // platform id 21 and package and SDK fields.
        assertTrue(url, url.startsWith(FNToolConfig.userProtocol + "?"));
        for (String param : new String[] { "client_id=YOUR_GAME_ID", "fnpid=21", "os=android", "sdk_version=3.1.8.26",
                "pkgName=com.quamevik.union.wdj" }) {
            assertTrue(url, url.contains(param));
        }
        assertTrue(yinsi.OpenYinsi(activity, null));
        assertTrue(loadedUrl().startsWith(FNToolConfig.secretProtocol + "?client_id="));
    }

    @Test
    public void showWebViewByType() {
        show("web_type", "url", "web_url", "http://example.com/a?x=1");
        // This url already has a query, so the SDK fields are joined with "&" rather than "?".
        assertTrue(loadedUrl().startsWith("http://example.com/a?x=1&client_id="));

        show("webType", "kefu", "webUrl", "http://example.com/kefu");
        assertTrue(loadedUrl().startsWith("http://example.com/kefu?"));

        // "browser" leaves the app: the next started intent is ACTION_VIEW with the url unchanged.
        show("webType", "browser", "webUrl", "http://example.com/b");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/b", browser.getDataString());

        SsjjFNParams params = new SsjjFNParams();
        params.add("webType", "activity");
        params.add("webUrl", "http://example.com/c");
        // "0" must give landscape in FNWebActivity, where only 1 means portrait.
        params.add("orientation", "0");
        SsjjEVDEVAN.getInstance().invoke(activity, "showWebView", params, record);
        Intent started = shadowOf(activity).getNextStartedActivity();
        FNWebActivity web = Robolectric.buildActivity(FNWebActivity.class, started).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://example.com/c", shadowOf(page).getLastLoadedUrl());

        // With type and url both empty no dialog opens, so the latest dialog stays the same one
        // and the refusal only shows in the log.
        Dialog last = ShadowDialog.getLatestDialog();
        show("webType", "", "webUrl", "");
        assertSame(last, ShadowDialog.getLatestDialog());
        assertTrue(logs("FNSDK").contains("43WebView->传入的type和url都为空"));
    }

    @Test
    public void popPageFromTheServer() throws Exception {
        List<String> queries = new ArrayList<String>();
        // A one-element array, so the handler lambda sees answers set later in the test.
        String[] answer = { "" };
        // Port 0 on loopback lets the system choose a free port, which is read back for URL_FNAPI.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sdk/api/inlinepage.php", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            // Length -1 tells HttpServer that no body follows, which an empty answer needs;
            // otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            SsjjFNLang.URL_FNAPI = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            FNConfig.fn_gameId = "";
            // With an empty game id the call fails at once with code 1, before any request, so no
            // waiting is needed.
            SsjjEVDEVAN.getInstance().invoke(activity, "showPopPage", null, record);
            assertEquals(List.of("1 gameId为空"), answers);

            FNConfig.fn_gameId = "YOUR_GAME_ID";
            SsjjEVDEVAN.getInstance().invoke(activity, "showPopPage", null, record);
            // The request runs asynchronously, so the looper is run until the second answer
            // arrives; an empty body is reported with code 1.
            idleUntil(() -> answers.size() == 2);
            assertEquals("1 获取网页为空", answers.get(1));
            assertTrue(queries.get(0), queries.get(0).startsWith("client_id=YOUR_GAME_ID&fnpid=21"));

            answer[0] = "http://127.0.0.1/pop.html";
            // "shipin" with an empty url makes the SDK fetch the page url from the server, showing
            // a loading dialog meanwhile.
            show("webType", "shipin", "webUrl", "");
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            idleUntil(() -> answers.size() == 3);
            assertEquals("0 获取网页成功，正在打开网页", answers.get(2));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(FNWebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("http://127.0.0.1/pop.html", started.getStringExtra("url"));
            // Creating FNWebActivity runs its onCreate, which hides that loading dialog.
            Robolectric.buildActivity(FNWebActivity.class, started).setup();
            assertFalse(loading.isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void defaultSelection() {
        SsjjFNParams no = new SsjjFNParams();
        no.add("isSelect", "false");
        // Trace: flag "0" answers code 0; flag "1" after saving isSelect=false answers 1; saving
        // with null params then answers 0; flag "2" answers 1. The two saveSelect calls add
        // nothing to answers, so only four entries are expected.
        SsjjEVDEVAN.getInstance().invoke(activity, "isDefaultSelect", null, record);
        FNToolConfig.isDefaultSelect = "1";
        SsjjEVDEVAN.getInstance().invoke(activity, "saveSelect", no, record);
        SsjjEVDEVAN.getInstance().invoke(activity, "isDefaultSelect", null, record);
        SsjjEVDEVAN.getInstance().invoke(activity, "saveSelect", null, record);
        SsjjEVDEVAN.getInstance().invoke(activity, "isDefaultSelect", null, record);
        FNToolConfig.isDefaultSelect = "2";
        SsjjEVDEVAN.getInstance().invoke(activity, "isDefaultSelect", null, record);
        assertEquals(List.of("0 默认勾选用户协议和用户隐私", "1 默认不勾选勾选用户协议和用户隐私", "0 默认勾选用户协议和用户隐私",
                "1 默认不勾选勾选用户协议和用户隐私"), answers);
    }

    @Test
    public void dialogControls() {
        show("webType", "url", "webUrl", "http://example.com/a");
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView webView = view(dialog, "evdevan_webview");
        ImageView back = view(dialog, "fn_webview_btn_back");
        ImageView refresh = view(dialog, "fn_webview_btn_refresh");
        ImageView close = view(dialog, "fn_webview_btn_close");
        ProgressBar progress = view(dialog, "evdevan_progressBar");

        // Progress below 100 shows the bar at that value; 100 hides it with GONE.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // A refresh click starts an animation on the button, and onPageFinished clears it.
        refresh.performClick();
        assertNotNull(refresh.getAnimation());
        // Two history entries make back possible and forward not, which shows as a state-list
        // drawable on back only.
        shadowOf(webView).pushEntryToHistory("http://example.com/b");
        shadowOf(webView).pushEntryToHistory("http://example.com/a");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://example.com/a");
        assertNull(refresh.getAnimation());
        assertTrue(back.getDrawable() instanceof StateListDrawable);
        assertFalse(((ImageView) view(dialog, "fn_webview_btn_forward")).getDrawable() instanceof StateListDrawable);

        // A close click right after refresh clears the refresh animation and leaves the dialog
        // open.
        refresh.performClick();
        close.performClick();
        assertNull(refresh.getAnimation());
        assertTrue(dialog.isShowing());

        View video = new View(activity);
        // A full-screen video shows video_fullView and hides the page frame; the first back only
        // ends the video and detaches its view.
        shadowOf(webView).getWebChromeClient().onShowCustomView(video, () -> { });
        assertEquals(View.VISIBLE, view(dialog, "video_fullView").getVisibility());
        assertEquals(View.INVISIBLE, view(dialog, "evdevan_webview_frame").getVisibility());
        dialog.onBackPressed();
        assertEquals(View.VISIBLE, view(dialog, "evdevan_webview_frame").getVisibility());
        assertNull(video.getParent());
        // The second back goes to the previous history entry instead of closing the dialog.
        dialog.onBackPressed();
        assertEquals("http://example.com/b", webView.getUrl());
        assertTrue(dialog.isShowing());

        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherSchemesGoToOtherApps() {
        WebView webView = new WebView(activity);
        FNWebViewClient client = new FNWebViewClient();
        // An https url stays in the WebView (false); another scheme is handed to another app as a
        // browsable intent carrying the url, and is reported as handled.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business/?t=1"));
        Intent handedOn = shadowOf(activity).getNextStartedActivity();
        assertEquals("weixin://dl/business/?t=1", handedOn.getDataString());
        assertTrue(handedOn.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
