/*
 * Stand-in for the game SDK's SsjjFNUtility.openUrl: real HTTP to the URL it is given, the
 * parameters URL-encoded (query for GET, form body otherwise); returns the body.
 */
package com.lanvelor.evdevan.core;

import android.content.Context;

import com.lanvelor.evdevan.core.entity.SsjjFNParameters;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SsjjFNUtility {

    public static String openUrl(Context context, String url, String method, SsjjFNParameters params) throws SsjjFNException {
        String query = params == null ? "" : params.encode();
        boolean get = "GET".equalsIgnoreCase(method);
        try {
            if (get && query.length() > 0) {
                url += (url.indexOf('?') < 0 ? "?" : "&") + query;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(get ? "GET" : "POST");
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new SsjjFNException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            in.close();
            conn.disconnect();
            return body;
        } catch (SsjjFNException e) {
            throw e;
        } catch (Exception e) {
            throw new SsjjFNException(e.toString());
        }
    }
}
