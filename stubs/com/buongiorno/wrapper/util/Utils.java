// Stand-in for an outside SDK's helper that no registry serves: see README.
package com.buongiorno.wrapper.util;

import android.content.pm.PackageInfo;

public class Utils {
    /** Leaves the package info as it is. */
    public static void filterPackageInfo(PackageInfo packageInfo) {
    }
}
