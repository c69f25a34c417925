/*
 * Static helpers for screen size, sleeping and UI-thread work, plus two public URL strings. Each
 * helper only hands a message naming itself to StubDebug.debugPrint. The four size getters return
 * 0 and sleepThread returns at once. runOnUIThread neither runs nor keeps the Runnable it
 * receives. The two URL strings are not read by any method in this class.
 */
package com.taltavik.riextensions.utilities;

import com.taltavik.StubDebug;

public class Utility
{
	public static String googleApiConnectUrl = "http://studio.example/iap/validate_iap/google_api_connect.php";
	public static String accessTokenUrl = "http://studio.example/iap/validate_iap/access_token.txt";
	
	/**
	 * Returns 0, the same as the other three size getters.
	 */
	public static int getGameScreenWidth()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.utilities.Utility.getGameScreenWidth()");
            return(0);
	}

	public static int getGameScreenHeight()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.utilities.Utility.getGameScreenHeight()");
            return(0);
	}
	
	public static int getScreenWidth()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.utilities.Utility.getScreenWidth()");
            return(0);
	}

	public static int getScreenHeight()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.utilities.Utility.getScreenHeight()");
            return(0);
	}
	
	/**
	 * millis is ignored, so the call returns without pausing for any value, including zero or a
	 * negative one.
	 */
	public static void sleepThread(int millis)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.utilities.Utility.sleepThread(int)");
	}
	
	/**
	 * PlatformHelper.refresh hands its invalidate Runnable to this method.
	 */
	public static void runOnUIThread(Runnable runnable)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.utilities.Utility.runOnUIThread(java.lang.Runnable)");
	}

}
