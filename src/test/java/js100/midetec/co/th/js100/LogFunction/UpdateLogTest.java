/*
 * Checks that the usage log is sent once it passes the threshold. Twenty-one createLog calls fill
 * the "log_history" string set in the shared prefs and reach the prefs XML file. checkCountToSend
 * then uploads the entries. The test waits until the set is empty, then checks that the count
 * Account.state() reports under "usage log entries" has grown by at least 21.
 */
package js100.midetec.co.th.js100.LogFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import js100.midetec.co.th.js100.Setting.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Usage log: entries are collected in the prefs (kept on disk), and more than 20 are sent compressed, then cleared. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLogTest {

    /** The prefs file as a restarted app would read it. */
    private static String onDisk(Application app) throws Exception {
        // Reads the raw XML file rather than the in-memory prefs, so the asserts see only what was
        // written to disk.
        return new String(Files.readAllBytes(new File(app.getDataDir(), "shared_prefs/JS_APP_PREFERENCES.xml").toPath()));
    }

    @Test
    public void moreThanTwentyEntriesAreSentAndCleared() throws Exception {
        Application app = Account.start();
        SharedPreferences prefs = Account.prefs(app);
        // Taken before logging, so the later check is relative and still holds when earlier tests
        // have already added entries.
        int before = Account.state().getInt("usage log entries");
        for (int i = 0; i < 21; i++) {
            UpdateLog.createLog(app, "Settings", "Login", "Facebook" + i, 13.75, 100.5, 5f);
        }
        assertEquals(21, prefs.getStringSet("log_history", Set.of()).size());
        assertTrue(onDisk(app).contains("Facebook20"));
        UpdateLog.checkCountToSend(app);
        // The upload does not finish within checkCountToSend, so the test waits on the condition
        // instead of asserting straight away.
        Account.waitFor("the upload", () -> prefs.getStringSet("log_history", Set.of()).isEmpty());
        assertTrue(Account.state().getInt("usage log entries") >= before + 21);
        // None of the 21 logged values is left in the file, so the clear reached disk and not only
        // memory.
        assertFalse(onDisk(app).contains("Facebook"));
    }
}
