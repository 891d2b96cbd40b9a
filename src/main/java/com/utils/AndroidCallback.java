/*
 * Declares a single callback that receives a command string and a message string.
 */
package com.utils;

public interface AndroidCallback {
	public void Response(String command, String msg);
}
