/*
 * Robolectric tests of the activity's Unity-facing SDK functions: voice upload and download, PCM
 * to MP3, image upload, pick and crop, share links, phone binding, channel and assistant APIs,
 * video ads and the test dialog. Each test starts the launcher, calls methods as a game would,
 * then reads lastUnity for the last message sent to a Unity object and method, or checks the FNSDK
 * log and toasts. The test phone binding is shared SDK state cleared after each test.
 */
package com.telvano.union;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdevan.add.SpecialApi4399;
import com.lanvelor.evdevan.core.SsjjEVDEVAN;
import com.lanvelor.evdevan.core.SsjjFNListener;
import com.lanvelor.evdevan.core.SsjjFNSpecial;
import com.lanvelor.evdevan.core.SsjjFNSpecialAdapter;
import com.lanvelor.evdevan.platform.FNTestDialogJmLib;
import com.synoren.tymylib.advertisement;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.telvano.union.UnityTestRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(UnityTestRunner.class)
public class SdkFunctionsTest {

    @After
    public void unbindPhone() {
        // Unbinds the test phone so boundPhone and testDialogButtons see no phone unless they bind
        // one.
        SsjjFNSpecial.getInstance().bindTestPhone(null);
    }

    /**
     * One second of 16-bit little-endian mono PCM at 16 kHz: 16000 samples of a 440 Hz sine at
     * amplitude 8000, 32000 bytes in all.
     */
    private static File pcm(File dir) throws Exception {
        byte[] pcm = new byte[16000 * 2];
        for (int i = 0; i < pcm.length / 2; i++) {
            // For example i = 10 gives 2π·440·10/16000 ≈ 1.728 rad, whose sine is about 0.988, so
            // the sample is 7901 after the cast truncates.
            short sample = (short) (8000 * Math.sin(i * 2 * Math.PI * 440 / 16000));
            pcm[2 * i] = (byte) sample;
            // The high byte comes from an arithmetic shift, so negative samples keep their
            // two's-complement form.
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        File file = new File(dir, "talk.pcm");
        Files.write(file.toPath(), pcm);
        return file;
    }

    /** Walks the file as back-to-back MPEG-2 layer III frames at 16 kHz; returns how many. */
    private static int mp3Frames(File file, int kbps) throws Exception {
        // MPEG-2 layer III bitrates in kbps, indexed by the header's 4-bit bitrate field; index 0
        // is free format.
        int[] rates = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };
        byte[] mp3 = Files.readAllBytes(file.toPath());
        int pos = 0;
        int frames = 0;
        // A header must start with sync byte 0xFF, then 0xF2 or 0xF3 (MPEG-2, layer III, either
        // protection bit), with sample-rate index 2, which for MPEG-2 is 16 kHz; any other bytes
        // stop the walk.
        while (pos + 4 <= mp3.length && (mp3[pos] & 0xFF) == 0xFF && (mp3[pos + 1] & 0xFE) == 0xF2
                && (mp3[pos + 2] >> 2 & 3) == 2) {
            // Every frame must carry the expected bitrate, so a variable-bitrate file fails here.
            assertEquals(kbps, rates[mp3[pos + 2] >> 4 & 15]);
            // Frame length is 72000·kbps/16000 plus the padding bit: 144 bytes at 32 kbps, 288 at
            // 64.
            pos += 72000 * kbps / 16000 + (mp3[pos + 2] >> 1 & 1);
            frames++;
        }
        // The walk must end exactly at the file's end, so trailing tags or other bytes fail the
        // test.
        assertEquals(mp3.length, pos);
        return frames;
    }

    @Test
    public void uploadAndDownloadVoice() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        // Upload answers JSON with the file path and a code, and that code is the key
        // DownloadVoice takes to write back identical bytes.
        File voice = pcm(activity.getCacheDir());
        activity.UploadVoice("r1", "s1", voice.getPath());
        JSONObject uploaded = new JSONObject(lastUnity("EVDEVANObj.UploadVoiceSuccess"));
        assertEquals(voice.getPath(), uploaded.getString("path"));

        File saved = new File(activity.getCacheDir(), "saved.pcm");
        activity.DownloadVoice("s1", uploaded.getString("code"), saved.getPath());
        assertEquals(uploaded.getString("code"), lastUnity("EVDEVANObj.DownloadVoiceSuccess"));
        assertArrayEquals(Files.readAllBytes(voice.toPath()), Files.readAllBytes(saved.toPath()));

        // A missing file and an unknown code both answer on the error methods with "[1]" first.
        activity.UploadVoice("r1", "s1", new File(activity.getCacheDir(), "none.pcm").getPath());
        assertTrue(lastUnity("EVDEVANObj.UploadVoiceError").startsWith("[1]"));
        activity.DownloadVoice("s1", "v-unknown", saved.getPath());
        assertTrue(lastUnity("EVDEVANObj.DownloadVoiceError").startsWith("[1]"));
    }

    @Test
    public void pcmToMp3() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        File voice = pcm(activity.getCacheDir());
        File simple = new File(activity.getCacheDir(), "simple.mp3");
        // Simple conversion of mono 16 kHz must give 32 kbps frames; one second at 576 samples a
        // frame is about 28 frames, hence more than 20.
        activity.PcmToMp3Simple(voice.getPath(), simple.getPath(), "1", "16000");
        assertEquals(simple.getPath(), lastUnity("EVDEVANObj.PcmToMp3Success"));
        assertTrue(mp3Frames(simple, 32) > 20);

        File advanced = new File(activity.getCacheDir(), "advanced.mp3");
        // The advanced form takes the bitrate, 64 here, which every frame must then carry.
        activity.PcmToMp3Advance(voice.getPath(), advanced.getPath(), "1", "16000", "64", "3", "2");
        assertEquals(advanced.getPath(), lastUnity("EVDEVANObj.PcmToMp3Success"));
        assertTrue(mp3Frames(advanced, 64) > 20);

        // An empty sample rate is reported by parameter name instead of being converted.
        activity.PcmToMp3Simple(voice.getPath(), simple.getPath(), "1", "");
        assertEquals("[1]缺少参数: sampleRate", lastUnity("EVDEVANObj.PcmToMp3Error"));
    }

    @Test
    public void uploadAndCheckImage() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        File image = new File(activity.getCacheDir(), "head.jpg");
        // Upload is expected to succeed on three arbitrary bytes, so the file need not be a
        // decodable image.
        Files.write(image.toPath(), new byte[] { 1, 2, 3 });
        activity.UploadImage(image.getPath(), "1");
        JSONObject uploaded = new JSONObject(lastUnity("EVDEVANObj.UploadImageSuccess"));
        assertEquals(image.getPath(), uploaded.getString("path"));

        // The code from the upload is passed to CheckImage and answers code "1"; the url below
        // gets an error naming an unknown image.
        activity.CheckImage(uploaded.getString("code"));
        assertEquals("1", new JSONObject(lastUnity("EVDEVANObj.CheckImageSuccess")).getString("code"));
        activity.CheckImage("http://fns.api-host.example/image/unknown.jpg");
        assertTrue(lastUnity("EVDEVANObj.CheckImageError").contains("未知的图片"));
    }

    @Test
    public void cameraAndGallery() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        // With an empty gallery the pick fails, before the camera has saved anything.
        activity.PickImageFromLocal();
        assertEquals("[1]相册中没有图片", lastUnity("EVDEVANObj.PickImageError"));

        activity.PickImageFromCamera();
        String shot = lastUnity("EVDEVANObj.PickImageSuccess");
        assertTrue(shot.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera/"));
        assertNotNull(BitmapFactory.decodeFile(shot));

        // A copy under Pictures, modified 5 s later than the shot, is the file PickImageFromLocal
        // must now return.
        File newer = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.png");
        newer.getParentFile().mkdirs();
        Files.write(newer.toPath(), Files.readAllBytes(new File(shot).toPath()));
        newer.setLastModified(new File(shot).lastModified() + 5000);
        activity.PickImageFromLocal();
        assertEquals(newer.getPath(), lastUnity("EVDEVANObj.PickImageSuccess"));
    }

    @Test
    public void cropIsSquareFromTheCentre() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.WHITE);
        // Paints the left 50 columns black on a white 300×200 image.
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 50; x++) {
                wide.setPixel(x, y, Color.BLACK);
            }
        }
        File input = new File(activity.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(input)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The centred square of side 200 spans x 50 to 249, so the black strip is cut away and the
        // 64×64 crop's left edge is white, red above 200 at (0, 32).
        activity.PickImageFromCrop(input.getPath(), "64");
        assertEquals(input.getPath() + "_crop.jpg", lastUnity("EVDEVANObj.CropImageSuccess"));
        Bitmap crop = BitmapFactory.decodeFile(input.getPath() + "_crop.jpg");
        assertEquals(64, crop.getWidth());
        assertEquals(64, crop.getHeight());
        assertTrue(Color.red(crop.getPixel(0, 32)) > 200);

        activity.PickImageFromCrop(new File(activity.getCacheDir(), "none.png").getPath(), "64");
        assertTrue(lastUnity("EVDEVANObj.CropImageError").startsWith("[1]"));
    }

    @Test
    public void shareLinks() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        activity.RequireShareUrl("u1", "r1", "角色", "3", "s1", "一服", "cb");
        activity.RequireInviteUrl("u1", "r1", "角色", "3", "s1", "一服", "cb");
        activity.RequirePuzzleUrl("u1", "r1", "角色", "3", "s1", "一服", "cb", "2");
        activity.RequieShareData("u1", "r1", "角色", "3", "s1", "一服", "season-cb-123");
        // Each pair is the Unity method answered and the path segment its url must hold after
        // /sdk/share/.
        String[][] answers = { { "OnGetShareUrl", "getShareUrl" }, { "OnGetInviteUrl", "getInviteUrl" },
                { "OnGetPuzzleUrl", "getPuzzleUrl" }, { "OnGetShareData", "getShareData" } };
        for (String[] answer : answers) {
            JSONObject json = new JSONObject(lastUnity("EVDEVANObj." + answer[0]));
            assertEquals(0, json.getInt("code"));
            assertTrue(json.getString("url").startsWith("http://fnapi.api-host.example/sdk/share/" + answer[1]));
            assertTrue(json.getString("fullurl").contains("roleId=r1"));
            assertEquals(json.getString("url"), json.getString("qrdata"));
            assertEquals("null", json.getString("title"));
        }
        // RequieShareData's last argument comes back inside fullurl as callbackInfo.
        assertTrue(new JSONObject(lastUnity("EVDEVANObj.OnGetShareData")).getString("fullurl")
                .contains("callbackInfo=season-cb-123"));
        // An empty uid gives only code 1, with no url fields.
        activity.RequireShareUrl("", "r1", "角色", "3", "s1", "一服", "cb");
        assertEquals("{\"code\":1}", lastUnity("EVDEVANObj.OnGetShareUrl"));
    }

    @Test
    public void boundPhone() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        // With no phone bound, BindPhone sends nothing to Unity and GetPhoneInfo sends an empty
        // string.
        activity.BindPhone();
        assertNull(lastUnity("EVDEVANObj.BindPhoneSuccess"));
        activity.GetPhoneInfo();
        assertEquals("", lastUnity("EVDEVANObj.GetPhoneSuccess"));

        SsjjFNSpecial.getInstance().bindTestPhone("13800000000");
        activity.BindPhone();
        assertEquals("13800000000", lastUnity("EVDEVANObj.BindPhoneSuccess"));
        activity.GetPhoneInfo();
        assertEquals("13800000000", lastUnity("EVDEVANObj.GetPhoneSuccess"));
    }

    @Test
    public void channelSpecialApis() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        // Before login the anti-addiction query logs 0, after login 2.
        activity.qihooQueryAntiAddiction();
        activity.login();
        activity.qihooQueryAntiAddiction();
        activity.qihooRegRealName();
        activity.ucShowVipPage();
        activity.setDebug("true");
        assertTrue(logs("FNSDK").containsAll(List.of("qihooQueryAntiAddiction -> 0", "qihooQueryAntiAddiction -> 2",
                "qihooRegRealName -> 1", "ucShowVipPage -> onExitPage")));

        // With no friends added the share fails; once a friend is added, shares succeed.
        activity.momoShareToFriend();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        SsjjFNSpecial.getInstance().addTestMomoFriend(new SsjjFNSpecialAdapter.MomoUserInfo("小明", "m1"));
        activity.momoGetFriendList();
        AlertDialog friends = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(friends).getMessage().toString().contains("小明\n"));
        activity.momoGetUserInfo("m1");
        assertEquals("name = 小明\nuserId = m1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // With no user id the info is the logged-in user's; an unknown id shows a failure toast.
        activity.momoGetUserInfo();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("name = " + EVDEVANUnityConfig.name));
        activity.momoGetUserInfo("nobody");
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        activity.momoShareToFriend();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        activity.momoShareToFeed();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.momoGetShareWithUiItent();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        activity.momoShowUserCenterLogo();
        activity.momoHideUserCenterLogo();
        activity.momoShowUserCenter();
        activity.momoFeedback();
        assertTrue(logs("FNSDK").containsAll(
                List.of("momoShowUserCenterLogo(2)", "momoHideUserCenterLogo", "momoShowUserCenter", "momoFeedback")));
        // No progress dialog shown during these calls may still be open at the end.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog) {
                assertFalse(dialog.isShowing());
            }
        }
    }

    @Test
    public void assistantPagesReachTheSdk() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        activity.specialApiShowOCS();
        activity.specialApiShowUser();
        activity.specialApiShowBBS();
        activity.specialApiShowHome();
        activity.specialApiShowGift();
        activity.specialApiShowSociety();
        // Each of the six calls must log its own id with code 1; the ids are checked as a set, not
        // by call order.
        for (int id : new int[] { 2003, 3001, 3002, 3004, 3006, 5001 }) {
            assertTrue(logs("FNSDK").contains("4399AssiSupportFunc -> 1 打开 " + id));
        }
    }

    @Test
    public void videoAds() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        // After the SDK has exited, CanShowAdvertisement answers "3".
        SsjjEVDEVAN.getInstance().exit(() -> { });
        advertisement.CanShowAdvertisement(activity);
        assertEquals("3", lastUnity("_SDKCenter.OnCanShowAdvertisement"));

        activity = startLauncher();
        advertisement.CanShowAdvertisement(activity);
        assertEquals("2", lastUnity("_SDKCenter.OnCanShowAdvertisement"));
        // With no ad loaded it answers "2", and showing finishes with "2".
        advertisement.ShowAdvertisement(activity);
        assertEquals("2", lastUnity("_SDKCenter.OnFinishAdvertisement"));

        // A loaded test ad answers "1"; one showing uses it up, so the next finishes with "2".
        SsjjEVDEVAN.getInstance().loadTestVideoAd();
        advertisement.CanShowAdvertisement(activity);
        assertEquals("1", lastUnity("_SDKCenter.OnCanShowAdvertisement"));
        advertisement.ShowAdvertisement(activity);
        assertEquals("1", lastUnity("_SDKCenter.OnFinishAdvertisement"));
        advertisement.ShowAdvertisement(activity);
        assertEquals("2", lastUnity("_SDKCenter.OnFinishAdvertisement"));
    }

    @Test
    public void specialApi4399() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        List<String> answers = new ArrayList<String>();
        // Records code and data rather than msg, so each entry reads like "1 {}".
        SsjjFNListener record = (code, msg, data) -> answers.add(code + " " + data);

        SpecialApi4399.uploadPicture(activity, "/sdcard/a.png", true, record);
        SpecialApi4399.uploadPicture(activity, null, true, record);
        SpecialApi4399.share(activity, new SpecialApi4399.ShareItem("t", "d", "http://example.com", null), "wechat_friend", record);
        SpecialApi4399.share(activity, null, "wechat_friend", record);
        // Trace: a path uploads with 1, null with 0; a share item gives 1, null 0; confirming
        // before loginByQRCode gives 0, after it 1; the support list comes back with code 1.
        SpecialApi4399.confirmQRCodeLogin(activity, record);
        SpecialApi4399.loginByQRCode(activity, "https://example.com/qr?c=1", record);
        SpecialApi4399.confirmQRCodeLogin(activity, record);
        SpecialApi4399.getAssiSupportFuncs(activity, record);
        assertEquals(List.of("1 {}", "0 {}", "1 {}", "0 {}", "0 {}", "1 {}", "1 {}"), answers.subList(0, 7));
        assertTrue(answers.get(7).startsWith("1 {4399_api_assi_funcs=[1001, 1002, 2001"));

        assertEquals("论坛", SpecialApi4399.AssiFunc.getNameById(SpecialApi4399.AssiFunc.WEB_BBS));
        // An id with no name gets a fallback name rather than null.
        assertEquals("新东西?", SpecialApi4399.AssiFunc.getNameById(9999));
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals text exactly; children
     * are tried in index order, and null means none matched.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void testDialogButtons() throws Exception {
        EVDEVANUnityActivity activity = startLauncher();
        SsjjFNSpecial.getInstance().bindTestPhone("13800000000");
        FNTestDialogJmLib dialog = new FNTestDialogJmLib(activity);
        dialog.show();
        // With a phone bound, this button toasts the number and dismisses the dialog.
        withText(dialog.getWindow().getDecorView(), "帐号设置").performClick();
        assertEquals("帐号成功手机： 13800000000", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // After login, the other button toasts the logged-in uid and username and also dismisses
        // the dialog.
        activity.login();
        dialog = new FNTestDialogJmLib(activity);
        dialog.show();
        withText(dialog.getWindow().getDecorView(), "获取静默帐号").performClick();
        assertEquals("静默帐号：{uid=" + EVDEVANUnityConfig.uid + ", username=" + EVDEVANUnityConfig.name + "}",
                ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
