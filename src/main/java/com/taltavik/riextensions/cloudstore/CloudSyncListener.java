/*
 * An interface with no members; CloudSyncManager.setCloudSyncListener takes implementations of it.
 */
package com.taltavik.riextensions.cloudstore;

public interface CloudSyncListener
{

}
