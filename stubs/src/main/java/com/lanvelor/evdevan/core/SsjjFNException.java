/*
 * Stand-in for the game SDK's SsjjFNException: the failure SsjjFNUtility.openUrl throws.
 */
package com.lanvelor.evdevan.core;

public class SsjjFNException extends Exception {

    public SsjjFNException(String msg) {
        super(msg);
    }
}
