/*
 * Exposes a single static entry point that passes an ad event listener straight to
 * AdManager.setListener.
 */
package com.taltavik.bridge;

import com.taltavik.riextensions.admanager.AdManager;
import com.taltavik.riextensions.admanager.AdManagerEvents;

public abstract class AdManagerBridge
{
	public static void setAdListener(AdManagerEvents adManagerEvents)
	{
            AdManager.setListener(adManagerEvents);
	}

}
