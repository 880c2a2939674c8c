/*
 * Each test signs in a fresh user through Account and opens ProfileActivity for that user. Name
 * and photo edits are made through dialogs, Back is tapped, and the test waits for the screen to
 * finish before reading the server. serverUser reads the stored record back by logging in with the
 * sosuserid. Logout and deletion are confirmed through a dialog and checked in the preferences and
 * in the StubServer's user list. The last test runs DeleteAccountTask directly.
 */
package js100.midetec.co.th.js100.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.ScreenHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Profile: an edited field and a deleted photo are sent when the user goes back; logout; delete account (and its need of an email). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = Account.start();
        prefs = Account.prefs(app);
    }

    private static JSONObject serverUser(String id) throws Exception {
        // A login carrying only the sosuserid returns the server's copy of the user, whose fields
        // the tests compare.
        return Account.api("RegisterService", "login", "{\"sosuser\":{\"sosuserid\":\"" + id + "\"}}").getJSONObject("sosuser");
    }

    @Test
    public void editedNameIsSentOnBack() throws Exception {
        String id = Account.signIn(app, "");
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The shown first name comes from the Facebook account created by Account.facebookAccount.
        assertEquals("Malee", ((TextView) a.findViewById(R.id.txvFirstName)).getText().toString());
        a.findViewById(R.id.llyFirstName).performClick();
        // Clicking the row opens a dialog holding edtChange. The value saved there is checked on
        // the server only after Back.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edtChange)).setText("Manee");
        d.findViewById(R.id.btnSave).performClick();
        a.findViewById(R.id.btnBack).performClick();
        Account.waitFor("the update", a::isFinishing);
        assertEquals("Manee", prefs.getString("user_firstName", ""));
        assertEquals("Manee", serverUser(id).getString("firstname"));
    }

    @Test
    public void deletedPhotoIsGoneAtTheServerOnBack() throws Exception {
        String id = Account.signIn(app, "");
        ScreenHost.get(serverUser(id).getString("pictureurl")); // the Facebook photo is at the server
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        a.findViewById(R.id.btnEdit).performClick();
        // The edit button opens a dialog, and its delete entry removes the photo. The server's
        // pictureurl must be empty once the screen has finished.
        ShadowDialog.getLatestDialog().findViewById(R.id.txvDelete).performClick();
        a.findViewById(R.id.btnBack).performClick();
        Account.waitFor("the update", a::isFinishing);
        assertEquals("", serverUser(id).getString("pictureurl"));
    }

    @Test
    public void logoutClearsTheAccount() throws Exception {
        Account.signIn(app, "");
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        a.findViewById(R.id.btnLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        // Logout needs no server round trip here: one idle of the main looper is enough for the
        // screen to finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // Each key must be removed outright, not just emptied, since contains has to be false.
        for (String k : new String[]{"sosuserid", "user_fb_id", "user_firstName", "user_email", "emer_name"}) {
            assertFalse(k, prefs.contains(k));
        }
    }

    @Test
    public void deleteAccountRemovesItOnTheServer() throws Exception {
        // The user is given an email because deletion without one only asks for an address; the
        // next test shows that.
        String id = Account.signIn(app, "del" + System.nanoTime() + "@mail.example");
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        a.findViewById(R.id.btnDeleteAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Account.waitFor("the deletion", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(prefs.contains("sosuserid"));
        // The server's state must no longer list the id among its users.
        assertFalse(Account.state().getJSONArray("users").toString().contains(id));
    }

    @Test
    public void deleteWithoutEmailAsksForOne() throws Exception {
        String id = Account.signIn(app, "");
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        a.findViewById(R.id.btnDeleteAccount).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // With no email on the account, the delete button shows an AlertDialog with the
        // email_empty message. Its positive button leads on to EditEmailActivity.
        assertEquals(a.getString(R.string.email_empty), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.content.Intent next;
        // Walks the recorded intents, dropping those that have no component, such as the
        // permission request.
        do next = shadowOf(a).getNextStartedActivity(); while (next.getComponent() == null); // skips the permission request
        assertEquals(EditEmailActivity.class.getName(), next.getComponent().getClassName());
        // Asking for an email must leave the user on the server.
        assertTrue(Account.state().getJSONArray("users").toString().contains(id));
    }

    @Test
    public void deleteTaskWithoutEmailSendsNothing() throws Exception {
        // The result starts true, so the later assertFalse also fails if onPostExecute never ran.
        boolean[] result = {true};
        String[] service = {null};
        // The task is built with a null third argument and empty strings for most of the remaining
        // text fields.
        new DeleteAccountTask("someone", "1", null, "", "A", "B", "", null, null, null, "", "", "", "", "", false, false, app,
                new js100.midetec.co.th.js100.Service.CallServicePostListener() {
                    public void onSuccess(JSONObject o, int c, String m) {
                        service[0] = "success";
                    }

                    public void onError(JSONObject o, int c, String m) {
                        service[0] = "error";
                    }

                    public void onNetworkError() {
                        service[0] = "network";
                    }
                }, new DeleteAccountTask.Listener() {
                    public void onPreExecute() {
                    }

                    public void onPostExecute(boolean ok) {
                        result[0] = ok;
                    }
                }).execute();
        // The test waits for the service listener. It then requires the task to report false and
        // the service outcome to be anything but success.
        Account.waitFor("the task", () -> service[0] != null);
        assertFalse(result[0]);
        assertFalse("success".equals(service[0]));
    }
}
