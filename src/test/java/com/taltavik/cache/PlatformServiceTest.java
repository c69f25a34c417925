/*
 * Checks PlatformService's string hash against values worked out by hand, and checks the rules of
 * its static error queue with the app launched. The queue outlives each test, so it is emptied
 * after every test.
 */
package com.taltavik.cache;

import com.taltavik.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The hash the UUID and animations rest on, and the rules of the error-report queue. */
@RunWith(RobolectricTestRunner.class)
public class PlatformServiceTest {
    @After
    public void emptyQueue() {
        PlatformService.errors.clear();
    }

    @Test
    public void hashIsBase31FromSeed17AndNeverNegative() {
        // An empty string gives the seed alone. 'a' gives 17 * 31 + 97 = 624, and 'ab' gives 624 *
        // 31 + 98 = 19442.
        assertEquals(17, PlatformService.hashString(""));
        assertEquals(17 * 31 + 'a', PlatformService.hashString("a"));
        assertEquals((17 * 31 + 'a') * 31 + 'b', PlatformService.hashString("ab"));
        assertEquals(PlatformService.hashString("idle"), PlatformService.hashString("idle"));
        int overflowing = PlatformService.hashString("a long animation name that overflows");
        // Once the sum wraps past the int range, only the sign is checked.
        assertTrue(overflowing >= 0);
    }

    @Test
    public void reportsAreQueuedOnceEachAndAtMostEleven() {
        new Driver();
        // The queue is emptied after the launch, so the counts below cover only the reports made
        // here.
        PlatformService.errors.clear();
        PlatformService.reportError("same", new Exception("boom"));
        PlatformService.reportError("same", new Exception("boom"));
        // Two exceptions with the same message print alike, so ErrorReport's equals drops the
        // second one.
        assertEquals(1, PlatformService.errors.size());
        PlatformService.reportError("same", new Exception("other"));
        PlatformService.reportError("other", new Exception("boom"));
        assertEquals(3, PlatformService.errors.size());
        for (int i = 0; i < 20; i++) PlatformService.reportError("report " + i, new Exception());
        // Twenty distinct reports on top of the three already queued stop the queue at eleven.
        assertEquals(11, PlatformService.errors.size());
    }
}
