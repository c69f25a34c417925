/*
 * A key-value lookup whose constructor and get only hand messages naming themselves to
 * StubDebug.debugPrint; nothing is stored.
 */
package com.taltavik.riextensions.utilities;

import com.taltavik.StubDebug;

public class DictionaryKeyValue
{
	public DictionaryKeyValue()
	{
            StubDebug.debugPrint("Empty stub constructor : com.taltavik.riextensions.utilities.DictionaryKeyValue()");	
	}
	
	/**
	 * Returns null for every key, so a caller cannot tell a missing key from a stored null.
	 */
	public Object get(Object key)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.utilities.DictionaryKeyValue.get(java.lang.Object)");
            return(null);
	}
}
