/*
 * Static settings naming the tencent share plugin by id and tag, plus the QQ app id and login
 * scope.
 */
package com.lanvelor.evdevan.share.tencent;

public class FNShareConfig {

	public static String fn_pluginId="10";
	public static String fn_pluginTag = "tencent";
	public static String qqAppId="YOUR_QQ_APP_ID";
	public static String qqLoginScope = "get_simple_userinfo";
}
