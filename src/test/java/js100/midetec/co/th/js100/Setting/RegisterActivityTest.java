package js100.midetec.co.th.js100.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.facebook.GraphRequest;

import java.lang.reflect.Field;

import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.CallServicePostListener;
import js100.midetec.co.th.js100.Util.UtilApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in: Skip, a Facebook login from the point where the SDK hands over the identity, a refused login, declined terms, a deleted account. */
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
        Account.waitFor("the next screen", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void skipLeadsToTermsOrMain() throws Exception {
        RegisterActivity a = open();
        a.findViewById(R.id.btnSkip).performClick();
        Intent next = next(a);
        if (next.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
            assertEquals("REGISTER", next.getAction());
            assertTrue(next.getStringExtra("TermsOfService").contains("mobileapp.service.example/app_terms/terms"));
        } else {
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(prefs.getBoolean("isFirstOpen", true));
        }
    }

    /** The SDK's "me" answer, as the request in onLoginSuccess asks for it, handed with the given id to the activity's callback. */
    private static void facebookAnswers(RegisterActivity a, String fbid) throws Exception {
        JSONObject me = new JSONObject(Account.http("https://graph.facebook.com/v16.0/me?access_token=t&fields="
                + "id,name,email,gender,picture,first_name,last_name,age_range,birthday", null));
        me.put("id", fbid);
        Field f = RegisterActivity.class.getDeclaredField("graphJSONObjectCallback");
        f.setAccessible(true);
        ((GraphRequest.GraphJSONObjectCallback) f.get(a)).onCompleted(me, null);
    }

    @Test
    public void facebookLoginRegistersTheUserAndOpensTheTerms() throws Exception {
        RegisterActivity a = open();
        String fbid = "1" + System.nanoTime();
        facebookAnswers(a, fbid);
        Intent next = next(a);

        String id = UtilApp.md5hash(fbid);
        assertEquals(id, prefs.getString("sosuserid", ""));
        assertEquals("Somchai", prefs.getString("user_firstName", ""));
        assertEquals("somchai@mail.example", prefs.getString("user_email", ""));
        assertEquals("15/01/1990 00:00:00", prefs.getString("user_birthday", ""));
        assertTrue(Account.state().getJSONArray("users").toString().contains(id));
        if (next.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
            assertTrue(next.getStringExtra("TermsOfService").contains("uid=" + id));
        } else {
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void declinedTermsClearTheAccount() throws Exception {
        Account.signIn(RuntimeEnvironment.getApplication(), "");
        open().onActivityResult(13000, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.contains("sosuserid"));
        assertFalse(prefs.contains("user_fb_id"));
    }

    @Test
    public void loginOfADeletedAccountShowsTheNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Account.signIn(app, "gone" + System.nanoTime() + "@mail.example");
        String fbid = prefs.getString("user_fb_id", "");
        boolean[] deleted = {false};
        new DeleteAccountTask(prefs.getString("sosuserid", ""), fbid, null, "", "Malee", "Test", prefs.getString("user_email", ""), null,
                null, null, "F", "", "", "", "", false, false, app, new CallServicePostListener() {
            public void onSuccess(JSONObject o, int c, String m) {
                deleted[0] = true;
            }

            public void onError(JSONObject o, int c, String m) {
            }

            public void onNetworkError() {
            }
        }, new DeleteAccountTask.Listener() {
            public void onPreExecute() {
            }

            public void onPostExecute(boolean ok) {
            }
        }).execute();
        Account.waitFor("the deletion", () -> deleted[0]);

        RegisterActivity a = open();
        facebookAnswers(a, fbid);
        Account.waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(a.getString(R.string.account_has_been_delete_email)));
        assertFalse(prefs.contains("sosuserid"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void refusedLoginShowsTheErrorAndKeepsNoAccount() throws Exception {
        RegisterActivity a = open();
        facebookAnswers(a, "");
        Account.waitFor("the error", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(a.getString(R.string.title_login_fail), title.getText().toString());
        assertFalse(prefs.contains("sosuserid"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
