/*
 * Stand-in for the game SDK's SsjjFNPayListener.
 */
package com.lanvelor.evdevan.core.listener;

public interface SsjjFNPayListener {

    void onSucceed();
    void onFailed(String reason);
    void onCancel();
}
