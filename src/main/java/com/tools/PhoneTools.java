/*
 * Static helpers that read device identifiers, network, screen, memory, storage and CPU figures,
 * and that use the clipboard. Methods taking a Context accept null and then use the application
 * context of UnityPlayer.currentActivity. Memory amounts in bytes go through Format, which gives
 * two-decimal B, KB, MB or GB strings. Storage sizes come back as whole megabytes. The clipboard
 * methods share one static field: getFromClipboard can return text only after copyToClipboard's
 * UI-thread task has set that field.
 */
package com.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class PhoneTools {

	/**
	 * Null until the runnable in copyToClipboard has run, and getFromClipboard returns "" while it
	 * is null.
	 */
	private static ClipboardManager clipboard = null;

	/**
	 * 手机设备id
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("static-access")
	public static String getDeviceID(Context context) {
		if (context == null)
			context = UnityPlayer.currentActivity.getApplicationContext();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		// String 型 IMEI码
		if (imei != null) {
		} else {
			// A null IMEI is replaced by a fixed placeholder string, so callers never get null
			// here.
			imei = "0000000000000";
		}
		return imei;
	}

	/**
	 * 手机设备IMSI
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("static-access")
	public static String getIMSI(Context context) {

		if (context == null)
			context = UnityPlayer.currentActivity.getApplicationContext();
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		// String 型 IMSI码
		if (imsi != null) {
		} else {
			// Same placeholder approach as getDeviceID, with a longer string.
			imsi = "000000000000000";
		}
		return imsi;
	}

	/**
	 * 手机运营商
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("static-access")
	public static String getOperator(Context context) {
		if (context == null)
			context = UnityPlayer.currentActivity.getApplicationContext();

		// "" is what stays when an exception is thrown before getSimOperatorName assigns a value.
		String Operator = "";
		try {
			TelephonyManager tel = (TelephonyManager) context
					.getSystemService(context.TELEPHONY_SERVICE);
			Operator = tel.getSimOperatorName();
			// With no SIM operator name, the IMSI prefix picks a fixed name. An IMSI with any
			// other prefix leaves Operator as getSimOperatorName returned it.
			if (Operator == null || "".equals(Operator)) {
				String IMSI = tel.getSubscriberId();
				if (IMSI == null) {
					Operator = "";
				} else if (IMSI.startsWith("46000"))
					Operator = "中国移动";
				else if (IMSI.startsWith("46002"))
					Operator = "中国移动";
				else if (IMSI.startsWith("46001"))
					Operator = "中国联通";
				else if (IMSI.startsWith("46003"))
					Operator = "中国电信";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Operator;
	}

	/**
	 * 网络连接类型
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetWorkType(Context context) {

		if (context == null)
			context = UnityPlayer.currentActivity.getApplicationContext();
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// No active network gives "". Otherwise it is the platform's type name, such as "WIFI" or
		// "MOBILE".
		String type = "";
		if (ni != null) {
			type = ni.getTypeName();
		}
		return type;
	}

	/**
	 * mac地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
		if (context == null)
			context = UnityPlayer.currentActivity.getApplicationContext();
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	/**
	 * 屏幕宽高
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getWeithAndHeight(Context context) {
		if (context == null)
			context = UnityPlayer.currentActivity.getApplicationContext();
		String result = "";
		WindowManager mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// "weight" holds the width. For example, 1080 by 1920 gives "1080*1920".
		int weight = mWindowManager.getDefaultDisplay().getWidth();
		int height = mWindowManager.getDefaultDisplay().getHeight();
		result = weight + "*" + height;
		return result;
	}

	/**
	 * 内存大小
	 * 
	 * @param context
	 * @return
	 */
	public static String getMemory(Context context) {
		if (context == null)
			context = UnityPlayer.currentActivity.getApplicationContext();
		String str1 = "/proc/meminfo";// 系统内存信息文件
		String str2;
		long initial_memory = 0;
		String[] arrayOfString;
		String memTotal = ""; // 总内存大小
		try {
			FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			// 逐行读取meminfo，查找系统总内存大小
			while ((str2 = localBufferedReader.readLine()) != null) {
				// A line such as "MemTotal:  3840000 kB" becomes "3840000 kB" after splitting on
				// ':' and trimming. If more than one line matches, the last one wins.
				if (str2.contains("MemTotal")) {
					memTotal = str2.split(":")[1].trim();
				}
			}
			localBufferedReader.close();
			arrayOfString = memTotal.split(" "); // 获得系统总内存，单位是KB
			// The first token is the size in kB. With 3840000 kB, times 1024 is 3932160000 bytes,
			// and Format turns that into "3.66GB". If the file can't be read, the value stays 0
			// and the result is ".00B".
			initial_memory = Long.parseLong(arrayOfString[0].trim());
		} catch (IOException e) {
		}
		return Format(initial_memory * 1024);
	}

	/**
	 * 当前进程所占内存
	 * 
	 * @param context
	 * @return
	 */
	public static String getProccessMemory(Context context) {
		if (context == null)
			context = UnityPlayer.currentActivity.getApplicationContext();

		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		int[] pids = { pid };
		Debug.MemoryInfo[] memoryInfo = am.getProcessMemoryInfo(pids);// 根据进程ID来获取内存
		memoryInfo[0].getTotalSharedDirty();
		// 内存信息
		long memory = memoryInfo[0].getTotalPss() * 1024L;
		return Format(memory);

	}

	/**
	 * 获得系统当前空闲内存大小
	 * 
	 * @param context
	 * @return
	 */
	public static String getFreeMemory(Context context) {
		if (context == null)
			context = UnityPlayer.currentActivity.getApplicationContext();
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		am.getMemoryInfo(memInfo);
		// availMem is already in bytes, so no scaling is needed before Format.
		long freeMem = memInfo.availMem;
		return Format(freeMem);
	}

	/**
	 * The thresholds are 2^10, 2^20 and 2^30 bytes. For example, 1536 gives "1.50KB" and 512 gives
	 * "512.00B". Because "#.00" prints no leading zero, 0 gives ".00B".
	 */
	static String Format(long size) {
		String s = "";
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024)
			s = df.format((double) size) + "B";
		else if (size < 1048576)
			s = df.format(size / 1024.0) + "KB";
		else if (size < 1073741824)
			s = df.format(size / 1048576.0) + "MB";
		else
			s = df.format(size / 1073741824.0) + "GB";
		return s;
	}

	static long getTotalCpuTime() { // 获取系统总CPU使用时间
		String[] cpuInfos = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream("/proc/stat")), 1000);
			String load = reader.readLine();
			reader.close();
			// The first line starts "cpu" followed by two spaces, so splitting on single spaces
			// leaves an empty token at index 1. Indexes 2 to 8 are then user, nice, system, idle,
			// iowait, irq and softirq, in clock ticks.
			cpuInfos = load.split(" ");
		} catch (IOException ex) {
			// An unreadable stat file gives 0, as getMemory does.
			Log.i("sy4399", ex.getMessage());
			return 0;
		}
		long totalCpu = Long.parseLong(cpuInfos[2])
				+ Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4])
				+ Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[5])
				+ Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
		return totalCpu;
	}

	static long getAppCpuTime() { // 获取应用占用的CPU时间
		String[] cpuInfos = null;
		try {
			int pid = android.os.Process.myPid();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					new FileInputStream("/proc/" + pid + "/stat")), 1000);
			String load = reader.readLine();
			reader.close();
			cpuInfos = load.split(" ");
		} catch (IOException ex) {
			Log.i("sy4399", ex.getMessage());
			return 0;
		}
		// These are the 14th to 17th fields of the process stat line: user and system time, plus
		// the same for waited-for children, in clock ticks.
		long appCpuTime = Long.parseLong(cpuInfos[13])
				+ Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15])
				+ Long.parseLong(cpuInfos[16]);
		return appCpuTime;
	}

	public static String getAppCpuRate() {
		DecimalFormat df = new DecimalFormat("#.00");
		// Both totals are in clock ticks, so the units cancel in the ratio.
		long total = getTotalCpuTime();
		long app = getAppCpuTime();
		Log.i("sy4399", total + "/" + app);
		// The ratio is app time over total time since boot, not a recent sample. "#.00" gives
		// values such as ".05"; an unreadable total gives ".00".
		String result = df.format(total == 0 ? 0 : (double) app / total);
		return result;
	}

	/**
	 * 系统版本号
	 * 
	 * @return
	 */
	public static String getOSVersion() {
		return (android.os.Build.VERSION.RELEASE == null) ? ""
				: android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取操作系统名称
	 * 
	 * @return
	 */
	public static String getOSName() {
		return "android";
	}

	/**
	 * 获取手机品牌
	 * 
	 * @return
	 */
	public static String getPhoneBrand() {
		return android.os.Build.BRAND == null ? "" : android.os.Build.BRAND;
	}

	/**
	 * 获取手机型号
	 * 
	 * @return
	 */
	public static String getPhoneType() {
		return android.os.Build.MODEL == null ? "" : android.os.Build.MODEL;
	}

	public static void copyToClipboard(String content) {
		final String text = content;
		final Activity activity = UnityPlayer.currentActivity;
		// Getting and writing the clipboard runs on the UI thread. This method returns before the
		// clip is set, so an immediate getFromClipboard may not see the new text yet.
		Runnable runnable = new Runnable() {
			public void run() {
				if (activity != null) {
					clipboard = (ClipboardManager) activity
							.getSystemService(Context.CLIPBOARD_SERVICE);
					// The clip holds plain text under the label "data".
					ClipData clipData = ClipData.newPlainText("data", text);
					clipboard.setPrimaryClip(clipData);
				}
			}
		};
		UnityPlayer.currentActivity.runOnUiThread(runnable);
	}

	public static String getFromClipboard() {
		String str = "";
		// Only a plain-text primary clip is read, and only its first item.
		if (clipboard != null && clipboard.hasPrimaryClip()
				&& clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
			ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
			str = item.getText().toString();
		}
		return str;
	}

	/**
	 * 获取应用程序data目录
	 * 
	 * @return
	 */
	public static String getFilesDir() {

		File fileDir = UnityPlayer.currentActivity.getFilesDir();
		String str = "";
		try {
			// The canonical path resolves links. If it fails, the error is logged and "" is
			// returned.
			str = fileDir.getCanonicalPath();
		} catch (Exception e) {
			Log.e("PhoneTools", "can not get filesDir path: " + e.toString());
		}
		return str;
	}

	/**
	 * 返回内存容量MB
	 * 
	 * @return
	 */
	@TargetApi(9)
	@SuppressWarnings("deprecation")
	public static long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		long size = 0;
		long blockSize = 0;
		long count = 0;
		// From API 9 on, the usable space in bytes comes straight from the File. Older systems
		// multiply StatFs block size by available blocks. The integer division truncates, so
		// 1610612736 bytes gives 1536.
		if (Build.VERSION.SDK_INT >= 9) {
			size = path.getUsableSpace(); // byte
		} else {
			if (!path.exists())
				return 0;
			StatFs stat = new StatFs(path.getPath());
			blockSize = stat.getBlockSize();
			count = stat.getAvailableBlocks();
			size = blockSize * count; // byte
		}
		return size / 1024 / 1024;
	}

	/**
	 * 判断外部存储设备是否存在
	 * 
	 * @return
	 */
	public static boolean isAvailableExternalMemory() {
		// 首先判断是否存在sdk卡，使用API中的Environment.MEDIA_MOUNTED就行判断
		String sdState = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts as available, so a read-only mount returns false.
		if (sdState.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}

	/**
	 * 返回外存容量MB
	 * 
	 * @return
	 */
	@TargetApi(9)
	@SuppressWarnings("deprecation")
	public static long getAvailableExternalMemorySize() {
		if (isAvailableExternalMemory()) {
			File path = Environment.getExternalStorageDirectory();
			long size = 0;
			long blockSize = 0;
			long count = 0;
			if (Build.VERSION.SDK_INT >= 9) {
				size = path.getUsableSpace(); // byte
			} else {
				if (!path.exists())
					return 0;
				StatFs stat = new StatFs(path.getPath());
				blockSize = stat.getBlockSize();
				count = stat.getAvailableBlocks();
				size = blockSize * count; // byte
			}
			return size / 1024 / 1024; // MB
		} else {
			// Without mounted external storage, the internal figure is returned, so the caller
			// can't tell which one it got.
			return getAvailableInternalMemorySize();
		}
	}

}
