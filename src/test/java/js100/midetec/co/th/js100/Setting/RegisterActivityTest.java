/*
 * Drives RegisterActivity in two ways: opened directly with action MAIN_ACT by open(), or through
 * Account.register when a Launcher.Host follows a Facebook sign-in. The outcomes checked are the
 * next started screen, the sosuserid and user_fb_id preferences, and the server's list of users.
 */
package js100.midetec.co.th.js100.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in: Skip, declined terms after a Facebook sign-in, the sign-in of a deleted account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterActivityTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = Account.prefs(Account.start());
    }

    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent().setAction("MAIN_ACT")).setup().get();
    }

    /** Next screen: the terms page (for a user who has not accepted them) or the main screen. */
    private Intent next(RegisterActivity a) throws Exception {
        Intent[] next = {null};
        // getNextStartedActivity hands out each recorded intent once. The assignment inside the
        // condition therefore keeps the intent that ended the wait.
        Account.waitFor("the next screen", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void skipLeadsToTermsOrMain() throws Exception {
        RegisterActivity a = open();
        a.findViewById(R.id.btnSkip).performClick();
        Intent next = next(a);
        // Either screen is accepted, depending on whether this user has accepted the terms. The
        // terms branch must use action REGISTER and carry the terms page in the TermsOfService
        // extra.
        if (next.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
            assertEquals("REGISTER", next.getAction());
            assertTrue(next.getStringExtra("TermsOfService").contains("mobileapp.service.example/app_terms/terms"));
        } else {
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // When the main screen opens instead, isFirstOpen must have been stored as false.
            assertFalse(prefs.getBoolean("isFirstOpen", true));
        }
    }

    @Test
    public void declinedTermsClearTheAccount() throws Exception {
        Launcher.Host host = new Launcher.Host(null).signIn(R.id.btnFacebook, Account.facebookAccount(""));
        host.follow(Account.register(RuntimeEnvironment.getApplication()), top -> top instanceof WebViewActivity);
        assertTrue(prefs.contains("sosuserid"));
        // Closing the terms must leave RegisterActivity on top and drop the stored sign-in.
        assertTrue(host.tap(R.id.btnClose, "Close (the terms declined)") instanceof RegisterActivity);
        assertFalse(prefs.contains("sosuserid"));
        assertFalse(prefs.contains("user_fb_id"));
    }

    @Test
    public void loginOfADeletedAccountShowsTheNotice() throws Exception {
        // A unique email gives this test an account of its own, which it then deletes through
        // ProfileActivity.
        String account = Account.facebookAccount("gone" + System.nanoTime() + "@mail.example");
        new Launcher.Host(null).signIn(R.id.btnFacebook, account).follow(Account.register(RuntimeEnvironment.getApplication()),
                top -> top instanceof WebViewActivity);
        String id = prefs.getString("sosuserid", "");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.btnDeleteAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Account.waitFor("the deletion", profile::isFinishing);

        // Signs in again with the same deleted account and follows until a showing AlertDialog
        // appears. That dialog must carry the deleted-account notice, and the sign-in must store
        // no id and not recreate the user on the server.
        Activity top = new Launcher.Host(null).signIn(R.id.btnFacebook, account).follow(Account.register(RuntimeEnvironment.getApplication()),
                a -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(top.getString(R.string.account_has_been_delete_email)));
        assertTrue(top instanceof RegisterActivity);
        assertFalse(prefs.contains("sosuserid"));
        assertFalse(Account.state().getJSONArray("users").toString().contains(id));
    }
}
