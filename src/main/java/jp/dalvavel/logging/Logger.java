/*
 * Writes debug messages under one fixed tag, only when the flag copied from DebugFlags is true.
 */
package jp.dalvavel.logging;

import android.util.Log;

public class Logger {
	private static String tag = "dalvavel";
	private static boolean enabled = DebugFlags.enabled;

	public static void log(String s) {
		if (enabled) {
			Log.d(tag, s);
		}
	}
}
