/*
 * Stand-in for the game SDK's SsjjFNExitListener.
 */
package com.lanvelor.evdevan.core.listener;

public interface SsjjFNExitListener {

    void onCompleted();
}
