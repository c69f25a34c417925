/*
 * Static promo animation settings: a dictionary created at class load, an enabled flag that starts
 * false and a label that starts null.
 */
package com.taltavik.riextensions.admanager.promoanims;

import com.taltavik.riextensions.utilities.DictionaryKeyValue;

public class PromoAnimationSettings
{
	public static DictionaryKeyValue dictionary = new DictionaryKeyValue();
	public static boolean enabled;
	public static String label;
}
