/*
 * Static settings for the wechat share plugin: id, tag, app key, app id and login scope.
 */
package com.lanvelor.evdevan.share.wechat;

public class FNShareConfig {

	public static String fn_pluginId="8";
	public static String fn_pluginTag = "wechat";
	public static String wxAppKey="YOUR_WX_APP_KEY";
	public static String wxAppId="";
	public static String wxLoginScope = "snsapi_userinfo";
}
