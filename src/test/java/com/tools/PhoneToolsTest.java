/*
 * Checks the PhoneTools device-information helpers against Robolectric shadows of the telephony,
 * connectivity, clipboard and storage services. Each test first puts the shadow service into a
 * known state, such as permissions, SIM data, network, screen qualifiers or pid, and then compares
 * the helper's string or number with the value that state should produce. Clipboard and file tests
 * need UnityPlayer.currentActivity set before they call the helpers.
 */
package com.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.telvano.union.UnityTestRunner;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(UnityTestRunner.class)
public class PhoneToolsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void operatorFromSimNameOrImsiPrefix() {
        // READ_PHONE_STATE is granted first so the helpers reach the shadowed TelephonyManager
        // values this test sets.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty SIM operator name makes getOperator fall back to the IMSI prefix, which the
        // loop below exercises.
        shadowOf(tm).setSimOperatorName("");
        // Pairs of IMSI and expected operator: prefixes 46000 and 46002 share one name, 46001 and
        // 46003 get their own, and an unknown prefix such as 31026 gives an empty string.
        String[][] prefixes = { { "460001234567890", "中国移动" }, { "460021234567890", "中国移动" },
                { "460011234567890", "中国联通" }, { "460031234567890", "中国电信" }, { "310261234567890", "" } };
        for (String[] prefix : prefixes) {
            shadowOf(tm).setSubscriberId(prefix[0]);
            assertEquals(prefix[0], prefix[1], PhoneTools.getOperator(app));
        }
        // A non-empty SIM operator name is returned as-is, whatever the IMSI.
        shadowOf(tm).setSimOperatorName("SIM");
        assertEquals("SIM", PhoneTools.getOperator(app));
    }

    @Test
    public void deviceFacts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With no device id or subscriber id set, the helpers return the all-zero fallbacks of 13
        // and 15 digits.
        assertEquals("0000000000000", PhoneTools.getDeviceID(app));
        assertEquals("000000000000000", PhoneTools.getIMSI(app));
        shadowOf(tm).setDeviceId("866123456789012");
        shadowOf(tm).setSubscriberId("460001234567890");
        assertEquals("866123456789012", PhoneTools.getDeviceID(app));
        assertEquals("460001234567890", PhoneTools.getIMSI(app));
        assertNotNull(PhoneTools.getMacAddress(app));
        assertEquals("android", PhoneTools.getOSName());
        assertEquals(Build.VERSION.RELEASE, PhoneTools.getOSVersion());
        assertEquals(Build.BRAND, PhoneTools.getPhoneBrand());
        assertEquals(Build.MODEL, PhoneTools.getPhoneType());
    }

    @Test
    public void networkType() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The shadow's newInstance leaves the type name unset, so it is written by reflection to
        // give getNetWorkType something to report.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        assertEquals("WIFI", PhoneTools.getNetWorkType(app));
        // No active network yields an empty string rather than null.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("", PhoneTools.getNetWorkType(app));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenSize() {
        // 360dp by 640dp at xhdpi, a 2x scale, gives 720 by 1280 pixels, with width first.
        assertEquals("720*1280", PhoneTools.getWeithAndHeight(app));
    }

    @Test
    public void memory() {
        // Zero formats without a leading digit, so the integer part of the pattern is optional.
        assertEquals(".00B", PhoneTools.Format(0));
        assertEquals("512.00B", PhoneTools.Format(512));
        assertEquals("1.50KB", PhoneTools.Format(1536));
        assertEquals("1.00MB", PhoneTools.Format(1048576));
        // 3911564 KB is 3911564 / 1048576 ≈ 3.7303 GB, rounded to two places as 3.73GB.
        assertEquals("3.73GB", PhoneTools.Format(3911564L * 1024));
        assertTrue(PhoneTools.getMemory(app).matches("\\d+\\.\\d\\d(KB|MB|GB)"));
        assertTrue(PhoneTools.getFreeMemory(app).matches("\\d*\\.\\d\\d[KMG]?B"));
    }

    @Test
    public void cpuRateOfThisProcess() {
        // The shadow pid is set to the real JVM pid so the rate is measured for the running
        // process.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        String rate = PhoneTools.getAppCpuRate();
        assertTrue(rate, rate.matches("\\d*\\.\\d\\d"));
        assertTrue(rate, Double.parseDouble(rate) <= 1.0);
        // A pid with no matching process yields a zero rate of ".00".
        ShadowProcess.setPid(Integer.MAX_VALUE);
        assertEquals(".00", PhoneTools.getAppCpuRate());
    }

    @Test
    public void clipboardFilesAndSpace() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The clipboard and files-dir helpers take their context from this static field, so it
        // must be set before they are called.
        UnityPlayer.currentActivity = activity;
        assertEquals("", PhoneTools.getFromClipboard());
        PhoneTools.copyToClipboard("邀请码 42");
        assertEquals("邀请码 42", PhoneTools.getFromClipboard());

        assertEquals(activity.getFilesDir().getCanonicalPath(), PhoneTools.getFilesDir());
        // Usable bytes are divided by 1024 twice, giving whole megabytes.
        assertEquals(Environment.getDataDirectory().getUsableSpace() / 1024 / 1024, PhoneTools.getAvailableInternalMemorySize());
        // External storage must report mounted before the external size is compared.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().getUsableSpace() / 1024 / 1024,
                PhoneTools.getAvailableExternalMemorySize());
    }
}
