/*
 * Stand-in for the game SDK's SsjjFNInitListener.
 */
package com.lanvelor.evdevan.core.listener;

public interface SsjjFNInitListener {

    void onSucceed();
    void onFailed(String msg);
}
