/*
 * An interface with no members; AdManager.setListener and AdManagerBridge.setAdListener take
 * implementations of it as ad event listeners.
 */
package com.taltavik.riextensions.admanager;

public interface AdManagerEvents
{
}
