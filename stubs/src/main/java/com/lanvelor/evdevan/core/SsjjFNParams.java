/*
 * Stand-in for the game SDK's SsjjFNParams: named string and object values.
 */
package com.lanvelor.evdevan.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class SsjjFNParams {

    final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void addObj(String key, Object value) {
        values.put(key, value);
    }

    public Object getObj(String key) {
        return values.get(key);
    }

    public String get(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public String get(String key, String defValue) {
        String value = get(key);
        return value == null ? defValue : value;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
