package com.lanvelor.evdevan.platform;

public class FNConfig {

	/**
	 * The game id is required: the SDK's init fails while it is empty. Replace it before use.
	 */
	public static String fn_gameId = "YOUR_GAME_ID";
	/**
	 * Sent as fnpid in web page queries; the tests expect "21".
	 */
	public static String fn_platformId = "21";
	public static String fn_platformTag = "wdj";
}
