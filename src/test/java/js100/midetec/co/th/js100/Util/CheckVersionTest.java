/*
 * Tests CheckVersion in two ways. checkAppVersion takes the current, latest and minimum versions
 * and gives UP_TO_DATE, HAVE_NEW_VERSION or REQUIRED_UPDATE. The map layers' version is stored
 * with an expiry time through updateMapPreferences and then read back with isMapUpToDate.
 */
package js100.midetec.co.th.js100.Util;

import static js100.midetec.co.th.js100.Util.CheckVersion.HAVE_NEW_VERSION;
import static js100.midetec.co.th.js100.Util.CheckVersion.REQUIRED_UPDATE;
import static js100.midetec.co.th.js100.Util.CheckVersion.UP_TO_DATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The version check of the start, and the map layers' stored version that MainActivity reads. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionTest {

    @Test
    public void comparesVersionsPartByPartAsNumbers() {
        assertEquals(UP_TO_DATE, CheckVersion.checkAppVersion("3.0.0", "3.0.0", "3.0.0"));
        assertEquals(HAVE_NEW_VERSION, CheckVersion.checkAppVersion("3.0.0", "3.0.1", "2.9.9"));
        // The last parts compare as numbers, 9 < 10, so 3.0.10 is newer. Compared as text, "9" >
        // "10" would call it up to date.
        assertEquals(HAVE_NEW_VERSION, CheckVersion.checkAppVersion("3.0.9", "3.0.10", "3.0.0"));
        assertEquals(REQUIRED_UPDATE, CheckVersion.checkAppVersion("3.0.0", "3.2.0", "3.1.0"));
        // Current 3.0.9 is below the minimum 3.0.10, again by numeric parts, so the update is
        // required.
        assertEquals(REQUIRED_UPDATE, CheckVersion.checkAppVersion("3.0.9", "3.0.11", "3.0.10"));
        // the current version is the minimum: supported
        assertEquals(HAVE_NEW_VERSION, CheckVersion.checkAppVersion("3.0.0", "4.0.0", "3.0.0"));
        // newer than the server's: nothing to do
        assertEquals(UP_TO_DATE, CheckVersion.checkAppVersion("3.1.0", "3.0.0", "2.0.0"));
        // what cannot be read goes on
        assertEquals(UP_TO_DATE, CheckVersion.checkAppVersion("3.0.0", "", ""));
        // Two-part versions count as unreadable and give UP_TO_DATE, even though 3.1 is above
        // 3.0.0.
        assertEquals(UP_TO_DATE, CheckVersion.checkAppVersion("3.0.0", "3.1", "3.0"));
    }

    @Test
    public void theMapLayersAreCurrentForTheirVersionUntilTheirTime() {
        Context context = RuntimeEnvironment.getApplication();
        // Each Robolectric test starts with empty preferences, so no map version is stored yet.
        assertFalse(CheckVersion.isMapUpToDate(context, "7"));
        CheckVersion.updateMapPreferences(context, "7", System.currentTimeMillis() + 60_000);
        assertTrue(CheckVersion.isMapUpToDate(context, "7"));
        assertFalse(CheckVersion.isMapUpToDate(context, "8"));
        // An expiry 1 ms in the past is no longer current, even for the same version.
        CheckVersion.updateMapPreferences(context, "7", System.currentTimeMillis() - 1);
        assertFalse(CheckVersion.isMapUpToDate(context, "7"));
    }
}
