/*
 * Builds SettingActivity after a fresh Account.start and checks what its screens show, through
 * texts, and what they store in the preferences. The language test follows the recreate that the
 * switch causes through the same ActivityController. The deletion test plays back
 * ProfileActivity's RESULT_OK and waits for the notice.
 */
package js100.midetec.co.th.js100.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import js100.midetec.co.th.js100.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Settings: the language switch, the alert switches, the notice after the account was deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = Account.start();
        prefs = Account.prefs(app);
    }

    /**
     * Depth-first concatenation of every TextView's text, each followed by '|'. For example, two
     * labels "A" and "B" give "A|B|", so contains("Language|") matches a label ending in that
     * word.
     */
    static String texts(View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) s.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    @Test
    public void languageSwitchShowsEnglishAndTellsTheCaller() throws Exception {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        // In the default locale the Thai label is shown and the language box starts unchecked.
        assertTrue(texts(c.get().getWindow().getDecorView()).contains("ภาษา|"));
        CheckBox chkLang = c.get().findViewById(R.id.chkLang);
        assertFalse(chkLang.isChecked());
        chkLang.performClick();
        // The condition is true at once, so this call only idles the main looper once. That runs
        // the recreate the click posted, and c.get() then returns the new instance.
        Account.waitFor("recreate", () -> true);
        Activity a = c.get();
        assertEquals("en", prefs.getString("AppLocale", ""));
        assertTrue(texts(a.getWindow().getDecorView()).contains("Language|"));
        assertTrue(((CheckBox) a.findViewById(R.id.chkLang)).isChecked());
        // back ends in the screen's own finish(), which answers the caller
        a.findViewById(R.id.btnBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void alertSwitchesAreStored() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.chkAlertMessage)).performClick();
        // Each click stores its value at once. The getBoolean defaults are the opposite of the
        // expected values, so a missing key fails the check.
        assertFalse(prefs.getBoolean("alertMessageEnable", true));
        ((CheckBox) a.findViewById(R.id.chkAlertNotification)).performClick();
        assertFalse(prefs.getBoolean("alertNotificationEnable", true));
        assertFalse(((CheckBox) a.findViewById(R.id.chkAlertNotification)).isChecked());
        ((CheckBox) a.findViewById(R.id.chkAlertNotification)).performClick();
        // A second click turns the notification alert back on and stores true.
        assertTrue(prefs.getBoolean("alertNotificationEnable", false));
    }

    @Test
    public void deletedAccountShowsTheNotice() throws Exception {
        Account.signIn(app, "");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = c.get();
        a.findViewById(R.id.llyProfile).performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Pausing, stopping and restarting the screen stands for leaving it for the profile and
        // coming back. RESULT_OK is then delivered as the profile's answer, as
        // deleteAccountRemovesItOnTheServer shows it gives after a deletion.
        c.pause().stop().restart();
        shadowOf(a).receiveResult(profile, Activity.RESULT_OK, null);
        c.resume();
        Account.waitFor("the notice", () -> texts(a.getWindow().getDecorView()).contains(a.getString(R.string.delete_account_success_message)));
    }
}
