/*
 * Stand-in for the game SDK's SsjjFNLang: the SDK's server addresses. They are settings: runs
 * and tests point them at a server on this machine.
 */
package com.lanvelor.evdevan.lang;

public class SsjjFNLang {

    public static String URL_FNS = "http://fns.api-host.example/";
    public static String URL_FNAPI = "http://fnapi.api-host.example/";

    /** base and path joined by exactly one "/". */
    public static String concat(String base, String path) {
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }
}
