/*
 * Static id, tag and app key settings for the weibo share plugin.
 */
package com.lanvelor.evdevan.share.weibo;

public class FNShareConfig {

	public static String fn_pluginId="12";
	public static String fn_pluginTag = "weibo";
	public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
}
