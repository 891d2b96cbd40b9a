package com.telvano.union;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;

import com.lanvelor.evdevan.platform.FNConfig;
import com.quamevik.union.wdj.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static com.telvano.union.UnityTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(UnityTestRunner.class)
public class EVDEVANUnityActivityTest {

    private static final String SEP = "\u0001";

    @After
    public void restoreGameId() {
        FNConfig.fn_gameId = "YOUR_GAME_ID";
    }

    @Test
    public void startInitsTheSdk() throws Exception {
        startLauncher();
        assertEquals("初始化成功", lastUnity("EVDEVANObj.InitSuccess"));
        assertEquals("1", EVDEVANUnityConfig.initState);
        assertEquals(FNConfig.fn_platformId, EVDEVANUnityConfig.platformId);
        assertTrue(logs("FNSDK").contains("tool: init -> fnpopweb"));
        assertTrue(logs("EVDEVANUnity").containsAll(
                Arrays.asList("evdevan: [demo]: 未发现新版本", "evdevan: [demo]: [Run Init] -> initBugly")));
    }

    @Test
    public void startWithoutGameIdFails() throws Exception {
        FNConfig.fn_gameId = "";
        startLauncher();
        assertEquals("fn_gameId为空", lastUnity("EVDEVANObj.InitFailed"));
        assertEquals("0", EVDEVANUnityConfig.initState);
    }

    @Test
    public void gameObjectNameAndDebug() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        activity.setGameObjectName("Game");
        activity.setDebug("TRUE");
        activity.login();
        activity.logout();
        assertEquals("注销成功", lastUnity("Game.LoginOutSuccess"));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        activity.setDebug("no");
        activity.login();
        activity.logout();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void loginSendsTheAccount() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        activity.login();
        String msg = lastUnity("EVDEVANObj.LoginSuccess");
        String[] fields = msg.split(SEP);
        assertEquals(3, fields.length);
        assertEquals("name = " + EVDEVANUnityConfig.name, fields[0]);
        assertEquals("uid = " + EVDEVANUnityConfig.uid, fields[1]);
        assertEquals("ext = " + EVDEVANUnityConfig.ext + "\n\n 正在进行登录验证...", fields[2]);
        assertFalse(EVDEVANUnityConfig.ext.isEmpty());
        assertFalse(String.join("\n", logs("EVDEVANUnity")).contains(EVDEVANUnityConfig.ext));
    }

    @Test
    public void switchUserAndLogout() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        activity.login();
        activity.switchUser();
        String msg = lastUnity("EVDEVANObj.LoginSuccess");
        assertTrue(msg, msg.startsWith("name = " + EVDEVANUnityConfig.name + "@uid = " + EVDEVANUnityConfig.uid + "@ext = "));
        assertFalse(String.join("\n", logs("EVDEVANUnity")).contains(EVDEVANUnityConfig.ext));

        activity.logout();
        assertEquals("注销成功", lastUnity("EVDEVANObj.LoginOutSuccess"));
        assertEquals("", EVDEVANUnityConfig.uid);

        activity.logout();
        assertEquals(1, unity().stream().filter(m -> m.contains("LoginOutSuccess")).count());
        assertTrue(logs("EVDEVANUnity").contains("evdevan: [demo]: 注销异常"));
    }

    @Test
    public void debugLoginChecksTheLoginOnTheMappedHost() throws Exception {
        try (ServerSocket server = new ServerSocket(443, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10000);
            EVDEVANUnityActivity activity = startLauncher();
            activity.setDebug("true");
            activity.login();
            try (Socket client = server.accept()) {
                byte[] hello = new byte[2048];
                int len = client.getInputStream().read(hello);
                assertTrue(new String(hello, 0, len, StandardCharsets.ISO_8859_1).contains("evdevan.4399sy.com"));
            }
        }
    }

    @Test
    public void checkSupportFunc() throws Exception {
        startLauncher().checkSupportFunc();
        assertEquals("hideFloatBar" + SEP + "false" + SEP + "logout" + SEP + "true" + SEP + "showBBS" + SEP + "false" + SEP
                + "showFloatBar" + SEP + "false" + SEP + "showGameCenter" + SEP + "false" + SEP + "showPlatformExitDialog"
                + SEP + "false" + SEP + "showUserCenter" + SEP + "true" + SEP + "switchUser" + SEP + "true",
                lastUnity("EVDEVANObj.CheckSupportFuncBack"));
    }

    @Test
    public void channelUiReachesTheSdk() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        activity.showUserCenter();
        activity.showBBS();
        activity.showGameCenter();
        activity.showFloatBar();
        activity.hideFloatBar();
        assertTrue(logs("FNSDK").containsAll(
                Arrays.asList("showUserCenter", "showBBS", "showGameCenter", "showFloatBar", "hideFloatBar")));
    }

    @Test
    public void exitDialog() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        activity.showExitDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        activity.showExitDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void restartSchedulesTheLauncher() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        activity.restartApplication();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent relaunch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(EVDEVANUnityActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    @Test
    public void payIsNotMade() throws Exception {
        startLauncher().requestPay("u1", "金币", "一袋金币", "6", "1", 10, "p60", "金币", "s1", "角色", "r1", "3", "cb");
        String answer = logs("").get(logs("").size() - 1);
        assertTrue(answer, answer.startsWith("订单失败"));
        assertTrue(answer, answer.contains("productId=p60") && answer.contains("productName=金币") && answer.contains("price=6"));
    }

    @Test
    public void sharePriceConfig() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        File image = new File(activity.getFilesDir(), "share.png");
        activity.getSharePriceConfig("u1", "r1", "角色", "3", "s1", "一服", "cb", "a", image.getPath());
        JSONObject json = new JSONObject(lastUnity("EVDEVANObj.SharePriceConfig"));
        assertEquals(0, json.getInt("code"));
        assertEquals(image.getPath(), json.getString("path"));
        assertTrue(json.getString("url").contains("getSharePriceConfig") && json.getString("url").contains("uid=u1"));
        assertTrue(image.length() > 0);

        activity.getSharePriceConfig("", "r1", "角色", "3", "s1", "一服", "cb", "a", image.getPath());
        json = new JSONObject(lastUnity("EVDEVANObj.SharePriceConfig"));
        assertEquals(1, json.getInt("code"));
        assertFalse(json.has("url"));

        activity.opSharePrice("u1", "r1", "角色", "3", "s1", "一服", "1", "cb");
        assertEquals(0, new JSONObject(lastUnity("EVDEVANObj.InitSharePrice")).getInt("code"));
    }

    @Test
    public void gameLogsReachTheTools() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        activity.logLoginFinish("u1");
        activity.logSelectServer("3", "玩家", "s1");
        activity.logCreateRole("r1", "角色", "s1", "一服");
        activity.logEnterGame("r1", "角色", "3", "s1", "一服");
        activity.logRoleLevel("4", "s1");
        assertTrue(logs("FNSDK").containsAll(Arrays.asList("tool: logLoginFinish(u1)", "logSelectServer(3, 玩家, s1)",
                "logCreateRole(r1, 角色, s1, 一服)", "logEnterGame(r1, 角色, 3, s1, 一服)", "logRoleLevel(4, s1)")));
    }

    @Test
    public void lifecycleReachesTheSdk() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<EVDEVANUnityActivity> controller = Robolectric.buildActivity(EVDEVANUnityActivity.class).setup();
        controller.newIntent(new Intent(app, EVDEVANUnityActivity.class));
        controller.get().SetOauthData("{\"token\":\"t\"}");
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertTrue(logs("FNSDK").containsAll(Arrays.asList("onStart", "onResume", "setOauthData({\"token\":\"t\"})",
                "onPause", "onStop", "onRestart", "onDestroy")));
        assertTrue(logs("FNSDK").stream().anyMatch(l -> l.startsWith("onNewIntent(")));
    }

    @Test
    public void shareToConfiguredAndUnknownApps() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        assertEquals(Arrays.asList("wechat", "tencent", "weibo"), activity.GetSurportList());

        activity.ShareLink("wechat", "标题", "描述", "http://example.com/s", "");
        assertEquals("{\"code\":0,\"msg\":\"\",\"shareTo\":\"wechat\"}", lastUnity("EVDEVANObj.OnAndroidShareFinish"));

        activity.ShareImage("line", "/sdcard/a.png");
        JSONObject json = new JSONObject(lastUnity("EVDEVANObj.OnAndroidShareFinish"));
        assertEquals(-2, json.getInt("code"));
        assertEquals("line", json.getString("shareTo"));

        activity.ShareImageWithText("", "/sdcard/a.png", "文字");
        assertEquals(4, unity().stream().filter(m -> m.contains("\"code\":0")).count());
    }

    @Test
    public void qrCodeIcon() {
        Bitmap qrcode = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        qrcode.eraseColor(Color.WHITE);
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);

        Bitmap out = EVDEVANUnityActivity.addQRCodeIcon(qrcode, icon);
        assertEquals(Color.RED, out.getPixel(150, 150));
        assertEquals(Color.RED, out.getPixel(249, 249));
        assertEquals(Color.WHITE, out.getPixel(149, 149));
        assertEquals(Color.WHITE, out.getPixel(250, 250));
        assertEquals(Color.WHITE, qrcode.getPixel(200, 200));

        assertSame(qrcode, EVDEVANUnityActivity.addQRCodeIcon(qrcode, icon, 1.5f));
        assertSame(qrcode, EVDEVANUnityActivity.addQRCodeIcon(qrcode, null));
        assertNull(EVDEVANUnityActivity.addQRCodeIcon(null, icon));
    }

    @Test
    public void base64ToBitmap() {
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);

        Bitmap decoded = EVDEVANUnityActivity.base64ToBitmap(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
        assertEquals(Color.BLUE, decoded.getPixel(1, 1));
    }

    @Test
    public void storageAndAssets() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        assertEquals(android.os.Environment.getExternalStorageDirectory().getPath(), activity.GetExternalStorageDirectory());

        File copy = new File(activity.getFilesDir(), "sample.txt");
        activity.CopyFileFromAssets("sample.txt", copy.getPath());
        try (InputStream asset = activity.getAssets().open("sample.txt")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void weChatEntryIsDeclaredAndFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, "com.quamevik.union.wdj.wxapi.WXEntryActivity");
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }
}
