/*
 * Walks the app through Launcher.Host, which runs the launcher route to MainActivity and then
 * performs taps, back presses and list picks. Each of these returns the activity now on top, or
 * null once the app has left. Tests check the screens reached, counters from ScreenHost, and
 * server-side state read through Account and ServiceHost; tearDown stops the services the host
 * started after every test. The incident-list helpers wait on the feed counter and the progress
 * view, then read the adapters of both pager pages. Both sign-in tests share one helper,
 * parameterised by button, account and the id field the server stores.
 */
package js100.midetec.co.th.js100;

import static js100.midetec.co.th.js100.ScreenHost.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import js100.midetec.co.th.js100.Alert.ServiceHost;
import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.Incident.Incident;
import js100.midetec.co.th.js100.Incident.IncidentFragment;
import js100.midetec.co.th.js100.Incident.ListHost;
import js100.midetec.co.th.js100.MainMenu.MapTransparentFragment;
import js100.midetec.co.th.js100.Radio.PlayFMService;
import js100.midetec.co.th.js100.Radio.RadioActivity;
import js100.midetec.co.th.js100.Setting.Account;
import js100.midetec.co.th.js100.Setting.ProfileActivity;
import js100.midetec.co.th.js100.Setting.RegisterActivity;
import js100.midetec.co.th.js100.Setting.SettingActivity;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.UtilApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The job "the app starts and reaches its main screen": from the launcher activity, through the
 * app's own routing, to MainActivity showing the map home. From there the user goes on to the radio,
 * to the language setting, to the incident list with the fix the start gave the device's GPS and
 * the location the user allowed, into an alert zone, or out of the app; and "a user signs in" on the sign-in
 * screen, with Google or with Facebook, through to that user's profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * One host per test instance, and JUnit makes a new instance for each test, so every test
     * starts its own route.
     */
    private final Launcher.Host host = new Launcher.Host(null);

    @After
    public void tearDown() {
        // Stops, for example, the PlayFMService the radio test starts, so playback does not
        // outlive the test.
        host.services.stopAll();
    }

    @Test
    public void startsAndReachesTheMapHome() throws Exception {
        Activity main = host.run();

        assertTrue(main instanceof MainActivity);
        // The home is whatever fragment sits in lly_main_content; the map include shows while the
        // main menu stays hidden.
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
        assertTrue(home instanceof MapTransparentFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_map).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llyMainMenu).getVisibility());
        // started for a result by the sign-in screen, it knows its caller as on a device
        assertEquals(new ComponentName(main, RegisterActivity.class), main.getCallingActivity());
        // the terms accepted after Skip are recorded for the device's own id
        String id = Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertTrue(Account.state().getJSONArray("terms accepted").toString().contains("\"device:" + id + "\""));
    }

    @Test
    public void backingOutOfTheMainMenuClosesTheApp() throws Exception {
        // The first back goes from the map home to the main menu, still a MainActivity; the second
        // leaves the app, so back returns null.
        host.run();
        assertTrue(host.back() instanceof MainActivity);
        assertNull(host.back());
    }

    @Test
    public void aSignedInUserWhoAcceptsTheTermsLeavesTheAppWithBackFromTheMainMenu() throws Exception {
        // A stored sosuserid runs the start as a signed-in user who is still shown the terms;
        // after accepting, back must still end the app in two steps.
        AppPreferences.putPreference(RuntimeEnvironment.getApplication(), "sosuserid", "u-terms-back");
        host.run();
        assertTrue(host.back() instanceof MainActivity);
        assertNull(host.back());
    }

    @Test
    public void theRadioPlaysTheStreamTakesASleepTimerAndPauses() throws Exception {
        host.run();
        // Back to the main menu, where btnSocial sits.
        host.back();
        Activity radio = host.tap(R.id.btnSocial, "Radio & Social");
        assertTrue(radio instanceof RadioActivity);
        // Read before play, so a rise shows the play tap opened a new stream.
        int streams = count("audio streams");

        host.tap(R.id.play_radio, "play");
        // The running instance the host tracks, so its state can be read directly.
        PlayFMService player = host.services.get(PlayFMService.class);
        assertTrue(player.isPlaying());
        assertTrue(count("audio streams") > streams);
        // The item_text tap opens the sleep-timer choices; pick(1) takes the second entry, which
        // must set a stop date.
        host.tap(R.id.item_text, "the sleep timer");
        host.pick(1);
        assertNotNull(player.getStopDate());
        host.tap(R.id.play_radio, "pause");
        assertFalse(player.isPlaying());
        // The button's selected state follows playback, so it must clear on pause.
        assertFalse(radio.findViewById(R.id.play_radio).isSelected());
    }

    @Test
    public void englishChosenInSettingsShowsTheMainMenuInEnglishAfterBack() throws Exception {
        Activity main = host.run();
        host.back();
        Activity settings = host.tap(R.id.imvSetting, "Settings");
        assertTrue(settings instanceof SettingActivity);
        // This tap switches the app language to English.
        host.tap(R.id.chkLang, "English");

        // Back returns a MainActivity rebuilt for the new locale, so it is a new instance whose
        // menu text is now English.
        Activity menu = host.back();
        assertTrue(menu instanceof MainActivity);
        assertNotSame(main, menu);
        assertEquals("Map & Incidents", ((TextView) menu.findViewById(R.id.txt_menu_map_incidents)).getText().toString());
    }


    @Test
    public void theIncidentListFromTheMapHomeShowsDistancesFromTheDevicesFixNearestFirstOnceChosen() throws Exception {
        MainActivity main = (MainActivity) host.run();
        // The fix the start gave the GPS provider; every distance below is measured from it.
        Location here = main.getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // Baseline so loaded() waits for this list's own feed request.
        int feeds = count("api incidentservice/feedv2");
        // The incident map key from the config makes openLayer show the incident list.
        assertTrue(ListHost.openLayer(main, AppConfig.getInstance(main).getJs100MapKey()) instanceof IncidentFragment);
        loaded(main, feeds);
        List<List<Incident>> tabs = tabs(main);
        // At least one tab must hold items, or the distance loop below would check nothing.
        assertFalse(tabs.get(0).isEmpty() && tabs.get(1).isEmpty());
        for (List<Incident> tab : tabs) {
            for (Incident i : tab) {
                // Coordinates are strings parsed to doubles; each shown distance must match
                // UtilApp.distance within 1 metre.
                double metres = UtilApp.distance(here.getLatitude(), here.getLongitude(), Double.parseDouble(i.getLatitude()), Double.parseDouble(i.getLongitude()));
                assertEquals(metres, i.getDistance(), 1);
            }
        }

        // Counted again, so the wait below needs a further feed request, the one the new sort
        // makes.
        feeds = count("api incidentservice/feedv2");
        main.findViewById(R.id.btnFilter).performClick();
        ScreenHost.idle();
        // Nearest is picked in the filter dialog, and back closes it; the test expects that to
        // reload the feed sorted by distance.
        ShadowDialog.getLatestDialog().findViewById(R.id.llyNearest).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        loaded(main, feeds);
        for (List<Incident> tab : tabs(main)) {
            // Neighbours in each tab must not decrease in distance; equal distances pass.
            for (int i = 1; i < tab.size(); i++) {
                assertTrue(tab.get(i - 1).getDistance() <= tab.get(i).getDistance());
            }
        }
    }

    /** From the map home: the access is logged with the device's fix; driving into a zone shows its alert and notice, driving on clears the alert. */
    @Test
    public void theAccessIsLoggedAndAZoneAheadAlertsUntilLeftBehind() throws Exception {
        StubServer.start();
        // Read before the run, so the wait looks for exactly one new access record.
        int access = ServiceHost.state().get("access logs").getAsInt();
        MainActivity main = (MainActivity) host.run();
        // Polls every 50 ms; an error reading the state fails at once with an assertion rather
        // than being retried.
        ServiceHost.await("the access record", Duration.ofMillis(50), () -> {
            try {
                return ServiceHost.state().get("access logs").getAsInt() == access + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        View alert = main.findViewById(R.id.lly_toast);
        // Two fixes 500 m then 200 m south of latitude 13.7649 at longitude 100.5383, moving
        // north. One degree is taken as 111,195 m, so 500 m is about 0.0045 degrees.
        for (double south : new double[] {500, 200}) {
            Launcher.gps(main.getApplication(), 13.7649 - south / 111_195.0, 100.5383, 10, 10); // zone 1
            ScreenHost.idle();
        }
        assertEquals(View.VISIBLE, alert.getVisibility());
        String text = ((TextView) alert.findViewById(R.id.txvMessage)).getText().toString();
        // Runs the scheduled alarms, after which the notice must be posted with the same text as
        // the on-screen alert.
        Launcher.Host.alarms();
        ScreenHost.idle();
        assertEquals(text, shadowOf(main.getSystemService(NotificationManager.class)).getNotification(0).extras.getString(Notification.EXTRA_TEXT));
        // Fixes at 500, 800 and 1100 m south drive away from the zone; once it is left behind, the
        // alert must hide.
        for (double south : new double[] {500, 800, 1100}) {
            Launcher.gps(main.getApplication(), 13.7649 - south / 111_195.0, 100.5383, 10, 10);
            ScreenHost.idle();
        }
        assertEquals(View.GONE, alert.getVisibility());
    }

    /** From the map home's layers to the incident list, the user taps the Incidents tab: its page shows, settled, and is logged. */
    @Test
    public void theIncidentsTabTappedShowsItsPageAndLogsIt() throws Exception {
        MainActivity main = (MainActivity) host.run();
        // Opens the expandable list of map layers.
        host.tap(R.id.imvLayer, "Layers");
        ExpandableListView layers = main.findViewById(R.id.expMapLayer);
        // Only rows on screen are searched: the child index plus the first visible position gives
        // the adapter item, so a layer scrolled out of view would not be found.
        for (int i = 0; i < layers.getChildCount(); i++) {
            if (layers.getItemAtPosition(layers.getFirstVisiblePosition() + i) instanceof OperationLayer l
                    && l.getMapKey().equals(AppConfig.getInstance(main).getJs100MapKey())) {
                // The layer's list button opens the incident list for that map key.
                host.tap(layers.getChildAt(i).findViewById(R.id.btnLayerList), "the list of layer " + l.getMapKey());
                break;
            }
        }
        ViewPager pager = main.findViewById(R.id.pager_incident);
        // The tabs view's first child is the strip; its child 1 is the Incidents tab, with
        // Highlight at 0.
        host.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1), "the Incidents tab");

        assertEquals(1, pager.getCurrentItem());
        // Scroll equal to the left edge of the page holding livIncidents means the pager has
        // settled on that page.
        assertEquals(((View) main.findViewById(R.id.livIncidents).getParent()).getLeft(), pager.getScrollX());
        // log_history is a set of JSON strings; one must record Incidents as both func and act.
        Set<String> log = AppPreferences.getPreferenceArrayString(main, "log_history", Set.of());
        assertTrue(log.toString(), log.stream().anyMatch(e -> e.contains("\"func\":\"Incidents\"") && e.contains("\"act\":\"Incidents\"")));
    }

    /** Waits for a new page of the feed to be shown. */
    private static void loaded(MainActivity main, int feeds) throws Exception {
        // Both conditions are needed: the counter can rise before the rows are filled, and the
        // progress view is already hidden before the request.
        ServiceHost.await("the incident list", Duration.ofMillis(50), () -> {
            try {
                return count("api incidentservice/feedv2") > feeds && main.findViewById(R.id.progress).getVisibility() == View.GONE;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The incidents of both tabs (Highlight, Incidents). */
    private static List<List<Incident>> tabs(MainActivity main) {
        // For each pager child, reads every adapter item of its list, not only the rows on screen.
        List<List<Incident>> tabs = new ArrayList<>();
        ViewGroup pager = main.findViewById(R.id.pager_incident);
        for (int p = 0; p < pager.getChildCount(); p++) {
            ListView list = pager.getChildAt(p).findViewById(android.R.id.list);
            List<Incident> tab = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                tab.add((Incident) list.getAdapter().getItem(i));
            }
            tabs.add(tab);
        }
        return tabs;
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
    private void signsInThroughToTheProfile(int button, String account, String idKey, String id, String first, String last,
                                                   String email, String birthday) throws Exception {
        // signIn picks the account behind the button, and run() goes on through registration and
        // the terms to the main screen.
        host.signIn(button, account).run();
        // The server keys the user by UtilApp.md5hash of the provider id, so the test derives the
        // same key to log in.
        String sosuserid = UtilApp.md5hash(id);
        JSONObject user = Account.api("RegisterService", "login", "{\"sosuser\":{\"sosuserid\":\"" + sosuserid + "\"}}").getJSONObject("sosuser");
        assertEquals(id, user.getString(idKey));
        // Joined into one string so a single failure shows all three fields.
        assertEquals(first + " " + last + " " + email, user.getString("firstname") + " " + user.getString("lastname") + " " + user.getString("email"));
        assertTrue(Account.state().getJSONArray("terms accepted").toString().contains(sosuserid));

        // From the map home back to the menu, where the Settings button is.
        host.tap(R.id.btnBack, "Back (to the menu)");
        host.tap(R.id.imvSetting, "Settings");
        Activity profile = host.tap(R.id.llyProfile, "Profile");
        assertTrue(profile instanceof ProfileActivity);
        assertEquals(first, ((TextView) profile.findViewById(R.id.txvFirstName)).getText().toString());
        assertEquals(last, ((TextView) profile.findViewById(R.id.txvLastName)).getText().toString());
        assertEquals(email, ((TextView) profile.findViewById(R.id.txvEmail)).getText().toString());
        // The Google case passes an empty birthday, so the field must be blank.
        assertEquals(birthday, ((TextView) profile.findViewById(R.id.txvBirthDay)).getText().toString());
    }
}
