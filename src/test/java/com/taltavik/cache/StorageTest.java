/*
 * Launches the app, then reads, writes and reads back through Storage, and checks the same key in
 * the preferences file the activity opens by name.
 */
package com.taltavik.cache;

import android.content.Context;

import com.taltavik.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Storage keeps its values in the app's preferences, named after the platform. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Test
    public void valuesRoundTripThroughThePreferencesWithFirstRunDefaults() {
        Driver driver = new Driver();
        assertEquals("Player", Storage.readString("topName"));
        assertEquals("0", Storage.readString("topScore"));
        // A key with no first-run default reads as null, and readStringOrDefault supplies its own
        // value.
        assertNull(Storage.readString("missing"));
        assertEquals("fallback", Storage.readStringOrDefault("missing", "fallback"));
        Storage.writeString("topName", "Ann");
        assertEquals("Ann", Storage.readString("topName"));
        // Reading the file directly shows that the write reached the preferences and not only
        // Storage.
        assertEquals("Ann", driver.activity.getSharedPreferences("com.taltavik.cityrescue", Context.MODE_PRIVATE)
                .getString("topName", null));
    }
}
