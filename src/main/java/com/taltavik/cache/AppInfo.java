/*
 * Supplies the app's name, platform and device name, plus apply and refresh hooks.
 */
package com.taltavik.cache;

public interface AppInfo
{
    void apply(Object obj);
    void refresh();

    String getName();
    String getPlatform();
    String getDeviceName();
}
