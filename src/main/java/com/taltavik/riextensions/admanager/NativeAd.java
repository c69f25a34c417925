/*
 * Abstract base for an ad view that is shown at a position and size, moved, and removed when the
 * view changes. The constructor and each method only hand a message naming themselves to
 * StubDebug.debugPrint, so subclasses inherit no layout behaviour from it.
 */
package com.taltavik.riextensions.admanager;

import com.taltavik.StubDebug;

public abstract class NativeAd
{
	
	public NativeAd()
	{
            StubDebug.debugPrint("Empty stub constructor : com.taltavik.riextensions.admanager.NativeAd()");
	}
	
	public void showAdView(float x, float y, float w, float h)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.NativeAd.showAdView(float,float,float,float)");
	}
	
	/**
	 * Takes only a new position, while showAdView also takes a width and a height.
	 */
	public void updateAdView(float x, float y)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.NativeAd.updateAdView(float,float)");
	}
	
	public void removeLayoutOnViewChange()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.NativeAd.removeLayoutOnViewChange()");
	}
	
}
