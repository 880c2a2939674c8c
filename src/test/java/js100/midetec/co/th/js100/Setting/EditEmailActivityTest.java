/*
 * Each test prepares the application and its preferences through Account, signs a user in and
 * opens EditEmailActivity through save(), which types an address and taps save. It then waits for
 * a visible sign of the server's answer: the activity finishing on success, or its progress bar
 * going away on refusal. Success is checked three ways: RESULT_OK, the user_email preference, and
 * the email the server returns on a later login. A refusal must leave the screen open and the
 * preference empty. Addresses get a System.nanoTime suffix so that reruns against the same
 * in-memory server do not collide as already used.
 */
package js100.midetec.co.th.js100.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import js100.midetec.co.th.js100.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Email change: saved on the server and answered RESULT_OK; an address in use (409) or malformed stays on the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditEmailActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = Account.start();
        prefs = Account.prefs(app);
    }

    /**
     * Builds a new activity on each call. The click only starts the save, so callers wait for
     * finishing or for the progress bar before asserting results from the server.
     */
    private EditEmailActivity save(String email) {
        EditEmailActivity a = Robolectric.buildActivity(EditEmailActivity.class).setup().get();
        ((android.widget.EditText) a.findViewById(R.id.edtEmail)).setText(email);
        a.findViewById(R.id.btnSave).performClick();
        return a;
    }

    /**
     * The field's error text, or null when none is set.
     */
    private static String error(Activity a) {
        CharSequence e = ((TextInputLayout) a.findViewById(R.id.textField)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void newEmailIsSaved() throws Exception {
        String id = Account.signIn(app, "");
        String email = "malee" + System.nanoTime() + "@mail.example";
        EditEmailActivity a = save(email);
        Account.waitFor("the change", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(email, prefs.getString("user_email", ""));
        // The server's login answer for the same id must show the new address, so the change
        // reached the server and not only the preferences.
        assertEquals(email, Account.api("RegisterService", "login", "{\"sosuser\":{\"sosuserid\":\"" + id + "\"}}")
                .getJSONObject("sosuser").getString("email"));
    }

    @Test
    public void emailInUseIsRefusedAndNotKept() throws Exception {
        String taken = "taken" + System.nanoTime() + "@mail.example";
        Account.signIn(app, taken);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The first user, who holds the address, logs out through the profile screen, and the
        // confirm dialog is accepted before a second user signs in without an email.
        profile.findViewById(R.id.btnLogout).performClick(); // that user logs out, another signs in
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        Account.signIn(app, "");
        EditEmailActivity a = save(taken);
        View loading = a.findViewById(R.id.pgbEditEmail);
        // The progress bar going away marks the answer as handled, whether it was accepted or
        // refused.
        Account.waitFor("the answer", () -> loading.getVisibility() == View.GONE);
        assertEquals(a.getString(R.string.email_already), error(a));
        assertFalse(a.isFinishing());
        // The preference stays empty: the logout left no address, and the refused one is not
        // stored.
        assertEquals("", prefs.getString("user_email", ""));
    }

    @Test
    public void anAccountDeletedElsewhereIsNotSavedAsChanged() throws Exception {
        String id = Account.signIn(app, "");
        // the same account is deleted from another device
        HttpURLConnection c = (HttpURLConnection) new URL(Account.API + "MobileService.svc/rest/secret").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("\"test\"".getBytes(StandardCharsets.UTF_8));
        String token = new JSONObject(Account.http(Account.API + "MobileService.svc/rest/token", "\"" + c.getHeaderField("secretKey") + "\"")).getString("token");
        // Deleting only marks the user as deleted on the stub, so the later email change is
        // answered "User not found" and must not count as success.
        Account.api("RegisterService", "delete", "{\"token\":\"" + token + "\",\"sosuser\":{\"sosuserid\":\"" + id + "\"}}");
        EditEmailActivity a = save("malee" + System.nanoTime() + "@mail.example");
        View loading = a.findViewById(R.id.pgbEditEmail);
        Account.waitFor("the answer", () -> loading.getVisibility() == View.GONE);
        assertFalse(a.isFinishing());
        assertEquals("", prefs.getString("user_email", ""));
    }

    @Test
    public void aDomainWithCapitalsDigitsOrAHyphenIsSaved() throws Exception {
        Account.signIn(app, "");
        // Capitals, a digit and a hyphen in the domain must all pass the address check.
        EditEmailActivity a = save("malee" + System.nanoTime() + "@Mail-2.example");
        Account.waitFor("the change", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void addressRule() throws Exception {
        Account.signIn(app, "");
        // "malee@mail" has no dot after the @. The error is read right after the click without
        // waiting, so it must come from the activity's own check, before any server call.
        EditEmailActivity bad = save("malee@mail");
        assertEquals(bad.getString(R.string.email_address_is_incorrect), error(bad));
        assertEquals(bad.getString(R.string.email_address_is_incorrect), error(save("")));
        // A two-level domain such as .co.th passes, so no error is set, and the save then
        // completes.
        EditEmailActivity thai = save("malee" + System.nanoTime() + "@mail.co.th");
        assertEquals(null, error(thai));
        Account.waitFor("the change", thai::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(thai).getResultCode());
    }
}
