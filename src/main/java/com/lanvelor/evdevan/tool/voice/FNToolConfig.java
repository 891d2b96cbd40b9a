/*
 * Holds public, non-final static strings, so any code can reassign them at runtime.
 */
package com.lanvelor.evdevan.tool.voice;

public class FNToolConfig {
	//语音
	public static String fn_pluginId = "20";
	public static String fn_pluginTag = "voice";
	public static String oauthKey = "YOUR_OAUTH_KEY";
	public static String gameTag = "tymy";
	public static String gameId = "";

}
