/*
 * Stand-in for the game SDK's SsjjFNExitDialogListener.
 */
package com.lanvelor.evdevan.core.listener;

public interface SsjjFNExitDialogListener {

    void onExit();
    void onCancel();
}
