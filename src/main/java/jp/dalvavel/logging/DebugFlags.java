/*
 * Logger copies this flag once, when Logger is loaded; later changes here do not reach it.
 */
package jp.dalvavel.logging;

public class DebugFlags {
	public static boolean enabled = false;
}
