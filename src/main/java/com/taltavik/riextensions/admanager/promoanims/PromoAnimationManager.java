/*
 * Keeps promo animation state in static fields, with a fixed table of nine PromoAnimation entries
 * named after game screens, from menu to credits. Spot changes, promo clicks and listener
 * registration arrive through static methods. Each of those methods only hands a message naming
 * itself to StubDebug.debugPrint. The table is built when the class is initialised, so
 * PromoAnimation's constructor runs nine times at that point, before any method here returns.
 */
package com.taltavik.riextensions.admanager.promoanims;

import com.taltavik.StubDebug;

import java.io.File;

public class PromoAnimationManager
{
	/**
	 * No method here assigns either value, so both stay at the int default of 0.
	 */
	protected static int currentSpot, spotCount;
	protected static PromoAnimation currentPromo;
	public static File cacheDirectory;
	public static File cacheFile;
	/**
	 * Has no members; setPromoAnimationEventListener takes an instance of it and does not keep it.
	 */
	public interface PromoAnimationEventListener {}
	/**
	 * Left at the defaults false and 0.0f, since no method here assigns them.
	 */
	protected static boolean running;
	protected static float elapsedTime;
	
	protected static void init2()
	{
		StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.promoanims.PromoAnimationManager._init()");
	}
	
	
	
	public static void onSpotChanged(int id)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.promoanims.PromoAnimationManager.onSpotChanged(int)");
	}
	public static void onPromoClicked()
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.promoanims.PromoAnimationManager.onPromoClicked()");
	}
	public static void setPromoAnimationEventListener(PromoAnimationEventListener listener)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.admanager.promoanims.PromoAnimationManager.setPromoAnimationEventListener(com.taltavik.riextensions.admanager.promoanims.PromoAnimationManager$PromoAnimationEventListener)");
	}
	
	/**
	 * Protected, so only this package and subclasses can create an instance; every other member is
	 * static.
	 */
	protected PromoAnimationManager()
	{
            StubDebug.debugPrint("Empty stub constructor : com.taltavik.riextensions.admanager.promoanims.PromoAnimationManager()");
	}
	
	/**
	 * All entries share the same 21 arguments after the name: false, nulls, zeros and two 1f
	 * values. Only the leading name differs, for example index 0 is "menu" and index 8 is
	 * "credits".
	 */
	public static PromoAnimation[] promoAnimations = new PromoAnimation[] 
	{
		new PromoAnimation("menu", false, null, 0, 0, 0, 1f, 1f, null, null, 0, 0, null, 0, 0, 0, null, null, null, 0, 0, null),
		new PromoAnimation("level_select", false, null, 0, 0, 0, 1f, 1f, null, null, 0, 0, null, 0, 0, 0, null, null, null, 0, 0, null),
		new PromoAnimation("character_select", false, null, 0, 0, 0, 1f, 1f, null, null, 0, 0, null, 0, 0, 0, null, null, null, 0, 0, null),
		new PromoAnimation("level_loading", false, null, 0, 0, 0, 1f, 1f, null, null, 0, 0, null, 0, 0, 0, null, null, null, 0, 0, null),
		new PromoAnimation("level_pause", false, null, 0, 0, 0, 1f, 1f, null, null, 0, 0, null, 0, 0, 0, null, null, null, 0, 0, null),
		new PromoAnimation("level_complete", false, null, 0, 0, 0, 1f, 1f, null, null, 0, 0, null, 0, 0, 0, null, null, null, 0, 0, null),
		new PromoAnimation("level_over", false, null, 0, 0, 0, 1f, 1f, null, null, 0, 0, null, 0, 0, 0, null, null, null, 0, 0, null),
		new PromoAnimation("help", false, null, 0, 0, 0, 1f, 1f, null, null, 0, 0, null, 0, 0, 0, null, null, null, 0, 0, null),
		new PromoAnimation("credits", false, null, 0, 0, 0, 1f, 1f, null, null, 0, 0, null, 0, 0, 0, null, null, null, 0, 0, null),
	};
}
