/*
 * Static start and end of an analytics session; both only hand a message naming themselves to
 * StubDebug.debugPrint.
 */
package com.taltavik.riextensions.analytics;

import com.taltavik.StubDebug;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager
{
	/**
	 * Created empty at class load, and neither method reads or changes it.
	 */
	private static Map<String, String> sessionParams = new HashMap<String, String>();

	public static void startSession()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.analytics.AnalyticsManager.startSession()");
	}

	public static void endSession()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.analytics.AnalyticsManager.endSession()");
	}
}
