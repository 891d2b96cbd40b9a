/*
 * Stand-in for the game SDK's SsjjFNParameters: ordered name/value pairs for a request.
 */
package com.lanvelor.evdevan.core.entity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SsjjFNParameters {

    private final List<String[]> pairs = new ArrayList<String[]>();

    public void add(String name, String value) {
        pairs.add(new String[] { name, value });
    }

    /** "a=1&b=2", names and values URL-encoded. */
    public String encode() {
        StringBuilder sb = new StringBuilder();
        for (String[] pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair[0], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(pair[1] == null ? "" : pair[1], StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
