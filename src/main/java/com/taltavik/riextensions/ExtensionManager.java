/*
 * Takes the host activity's lifecycle, back-key and activity-result events through static methods,
 * and holds static settings for extension code. Each method only hands a fixed message naming
 * itself to StubDebug.debugPrint. No method reads its arguments or changes a field, so the fields
 * keep their initial values: null objects and list, request id -1, a 3000 ms timeout and both
 * flags false. AndroidLauncher calls init from onCreate and then the event methods from its
 * matching callbacks.
 */
package com.taltavik.riextensions;

import com.taltavik.StubDebug;
import com.taltavik.riextensions.utilities.DictionaryKeyValue;

import java.util.ArrayList;

public class ExtensionManager
{
	/* ######## Generic variables ########## */
	public static String adApiUrl = "http://studio.example/adManager/adapi2.php";
	public static Object host = null;
	public static Object platformData = null;
	public static DictionaryKeyValue parameters = null;
	/**
	 * Starts at -1, and no method here changes it.
	 */
	public static int pendingRequestId = -1;
	public static ArrayList<Object> pendingList = null;
    /**
     * Going by the name, 3000 milliseconds is three seconds.
     */
    public static int timeoutMillis = 3000;
	/**
	 * Both flags start false, and no method here sets them.
	 */
	public static boolean paused = false, initialized = false;

	/**
	 * The launcher passes its activity, a new dictionary and its root layout, and all three are
	 * ignored here.
	 */
	public static void init(Object platformData, DictionaryKeyValue parameters, Object host)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.ExtensionManager.init(java.lang.Object,com.taltavik.riextensions.utilities.DictionaryKeyValue,java.lang.Object)");
	}

	/**
	 * AndroidLauncher passes null for platformData here and in onResume, onExit and onBackKey.
	 */
	public static void onPause(Object platformData)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.ExtensionManager.onPause(java.lang.Object)");
	}

	public static void onResume(Object platformData)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.ExtensionManager.onResume(java.lang.Object)");
	}

	public static void onExit(Object platformData)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.ExtensionManager.onExit(java.lang.Object)");
	}

	public static void onBackKey(Object platformData)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.ExtensionManager.onBackKey(java.lang.Object)");
	}

	/**
	 * data is typed Object; AndroidLauncher passes the activity result Intent.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Object data)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.ExtensionManager.onActivityResult(int,int,java.lang.Object)");
	}

	public static void onStart()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.ExtensionManager.onStart()");
	}

	public static void onStop()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.ExtensionManager.onStop()");
	}

}
