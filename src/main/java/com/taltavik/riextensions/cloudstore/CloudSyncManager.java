/*
 * A static cloud sync switch that starts false, plus listener registration. Registration only
 * hands a message naming the method to StubDebug.debugPrint and keeps no listener.
 */
package com.taltavik.riextensions.cloudstore;

import com.taltavik.StubDebug;

public class CloudSyncManager
{
	public static boolean enabled = false;

	public static void setCloudSyncListener(CloudSyncListener cloudSyncListener)
	{
            StubDebug.debugPrint("Empty stub method : com.taltavik.riextensions.cloudstore.CloudSyncManager.setCloudSyncListener(com.taltavik.riextensions.cloudstore.CloudSyncListener)");
	}
}
