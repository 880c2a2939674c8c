package js100.midetec.co.th.js100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import js100.midetec.co.th.js100.MainMenu.MapTransparentFragment;
import js100.midetec.co.th.js100.Setting.Account;
import js100.midetec.co.th.js100.Setting.ProfileActivity;
import js100.midetec.co.th.js100.Setting.RegisterActivity;
import js100.midetec.co.th.js100.Util.UtilApp;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "the app starts and reaches its main screen": from the launcher activity, through the
 * app's own routing, to MainActivity showing the map home; and "a user signs in" there, with Google
 * or with Facebook, through to that user's profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsAndReachesTheMapHome() throws Exception {
        Activity main = new Launcher.Host(null).run();

        assertTrue(main instanceof MainActivity);
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
        assertTrue(home instanceof MapTransparentFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_map).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llyMainMenu).getVisibility());
        // started for a result by the sign-in screen, it knows its caller as on a device
        assertEquals(new ComponentName(main, RegisterActivity.class), main.getCallingActivity());
    }

    @Test
    public void signsInWithGoogleThroughToTheProfile() throws Exception {
        signsInThroughToTheProfile(R.id.btnGPlus, "Anan", "gpid", "117730985521604483902", "Anan", "Sukjai", "anan.sukjai@gmail.example", "");
    }

    @Test
    public void signsInWithFacebookThroughToTheProfile() throws Exception {
        signsInThroughToTheProfile(R.id.btnFacebook, "Suda", "fbid", "100000000000002", "Suda", "Rakdee", "suda.rakdee@mail.example", "04/07/1985");
    }

    /** The user picks the account with that button; the server registers it, the terms follow, Settings opens its profile (Graph's MM/dd/yyyy birthday shown dd/MM/yyyy). */
    private static void signsInThroughToTheProfile(int button, String account, String idKey, String id, String first, String last,
                                                   String email, String birthday) throws Exception {
        Launcher.Host host = new Launcher.Host(null).signIn(button, account);
        host.run();
        String sosuserid = UtilApp.md5hash(id);
        JSONObject user = Account.api("RegisterService", "login", "{\"sosuser\":{\"sosuserid\":\"" + sosuserid + "\"}}").getJSONObject("sosuser");
        assertEquals(id, user.getString(idKey));
        assertEquals(first + " " + last + " " + email, user.getString("firstname") + " " + user.getString("lastname") + " " + user.getString("email"));
        assertTrue(Account.state().getJSONArray("terms accepted").toString().contains(sosuserid));

        host.tap(R.id.btnBack, "Back (to the menu)");
        host.tap(R.id.imvSetting, "Settings");
        Activity profile = host.tap(R.id.llyProfile, "Profile");
        assertTrue(profile instanceof ProfileActivity);
        assertEquals(first, ((TextView) profile.findViewById(R.id.txvFirstName)).getText().toString());
        assertEquals(last, ((TextView) profile.findViewById(R.id.txvLastName)).getText().toString());
        assertEquals(email, ((TextView) profile.findViewById(R.id.txvEmail)).getText().toString());
        assertEquals(birthday, ((TextView) profile.findViewById(R.id.txvBirthDay)).getText().toString());
    }
}
