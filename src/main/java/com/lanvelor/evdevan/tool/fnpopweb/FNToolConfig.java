/*
 * Process-wide mutable settings read by the adapter and FNPopPage; keFuProtocol starts empty until
 * a kefu call sets it, and isDefaultSelect takes the codes "0", "1" or "2".
 */
package com.lanvelor.evdevan.tool.fnpopweb;

public class FNToolConfig {
    public static String fn_pluginId = "30";
    public static String fn_pluginTag = "fnpopweb";
    public static String pluginKey = "";

    public static String secretProtocol = "http://fnapi.api-host.example/sdk/api/privacy.php";
    public static String userProtocol = "http://fnapi.api-host.example/sdk/api/user_agreement.php";

    public static String keFuProtocol = "";
    public static String isDefaultSelect = "0";
}
