package com.telvano.union;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test on Robolectric, with org.apache.http taken from the served httpclient rather than
 * from the few classes of it that the Android jar holds. Its helpers start the app as Android
 * starts its launcher activity, and read what reaches the Unity stand-in ("obj.method: msg" lines
 * under the log tag "Unity").
 */
public class UnityTestRunner extends RobolectricTestRunner {

    public UnityTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Packages left out of acquisition are loaded by the parent class loader, so Robolectric
        // neither instruments nor shadows the org.apache.http classes.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http").build();
    }

    public static EVDEVANUnityActivity startLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This gives null when the manifest has no launcher activity, and the next line then
        // throws a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> activity = Class.forName(launch.getComponent().getClassName())
                .asSubclass(android.app.Activity.class);
        // setup() runs the activity through create, start, postCreate, resume and visible. The
        // cast fails unless the launcher is an EVDEVANUnityActivity.
        return (EVDEVANUnityActivity) Robolectric.buildActivity(activity, launch).setup().get();
    }

    /** Every message sent to Unity so far. */
    public static List<String> unity() {
        return logs("Unity");
    }

    /** The lines logged under tag so far ("FNSDK": the SDK stand-in and its tools). */
    public static List<String> logs(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** The message of the last "obj.method" sent to Unity, or null. */
    public static String lastUnity(String objMethod) {
        String found = null;
        for (String line : unity()) {
            if (line.startsWith(objMethod + ": ")) {
                // Later matches replace earlier ones, so the last one wins. The +2 skips ": ", so
                // "A.b: hi" gives "hi".
                found = line.substring(objMethod.length() + 2);
            }
        }
        return found;
    }

    /** Runs the main looper until cond holds (background tasks post their results to it). */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> cond) throws Exception {
        // The deadline is wall-clock time, 10 s from now. If cond already holds, the looper is
        // never idled.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives background threads time to post to the main looper.
            Thread.sleep(20);
        }
    }
}
