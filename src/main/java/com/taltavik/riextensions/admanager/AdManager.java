/*
 * Static ad operations keyed by frame name: download, show, check download state and register a
 * listener. Each method only hands a message naming itself to StubDebug.debugPrint. Both state
 * checks return false for any frame name, null included, so a caller that waits for isDownloaded
 * to turn true never sees an ad as ready.
 */
package com.taltavik.riextensions.admanager;

import com.taltavik.StubDebug;

public class AdManager
{
	public static void downloadAd(String frameName)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.AdManager.downloadAd(java.lang.String)");
	}
	
	public static void showAd(String frameName)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.AdManager.showAd(java.lang.String)");
	}
	
	/**
	 * Returns false whatever frameName is given.
	 */
	public static boolean isDownloading(String frameName)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.AdManager.isDownloading(java.lang.String)");
            return(false);
	}
	
	public static boolean isDownloaded(String frameName)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.AdManager.isDownloaded(java.lang.String)");
            return(false);
	}
	
	/**
	 * The listener is not stored; AdManagerBridge.setAdListener sends its argument here.
	 */
	public static void setListener(AdManagerEvents listener)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.AdManager.setListener(com.taltavik.riextensions.admanager.AdManagerEvents)");
	}
}
