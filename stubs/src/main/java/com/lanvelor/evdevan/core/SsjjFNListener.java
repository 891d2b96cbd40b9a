/*
 * Stand-in for the game SDK's SsjjFNListener: the answer of an invoked function.
 */
package com.lanvelor.evdevan.core;

public interface SsjjFNListener {

    void onCallback(int code, String msg, SsjjFNParams data);
}
