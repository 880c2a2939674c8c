/*
 * Robolectric tests of the SOS flow against the server started by StubServer. A confirm click, a
 * GPS fix given through Launcher.gps and a 12 second countdown lead to a code request, whose
 * answer the screen shows, speaks and saves in shared preferences. Later fixes and photos are
 * checked by reading the server's recorded state through ServiceHost.state and finding the SOS
 * event by its evenid. open builds a bare host activity around the fragment, confirm drives one
 * full countdown, and tearDown stops whatever services the Launcher.Host started.
 */
package js100.midetec.co.th.js100.SOS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Locale;

import js100.midetec.co.th.js100.Alert.ServiceHost;
import js100.midetec.co.th.js100.Launcher;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.Service;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import stubserver.StubServer;

/** SOS: confirm, countdown, the code from the server, its re-send with the saved code, the calls, the offline screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SOSTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    /**
     * Used only by the menu test, but tearDown stops its services after every test.
     */
    private final Launcher.Host user = new Launcher.Host(null);

    @After
    public void tearDown() {
        user.services.stopAll();
    }

    /** SOSFragment in lly_main_content of an activity, with the permissions it asks for granted and GPS on. */
    private SOSFragment open() {
        // The server is started before the fragment exists, so any request the fragment makes when
        // it opens can be answered.
        StubServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(host);
        // The container carries lly_main_content because the SOS screens are swapped in that id;
        // the offline test later finds SOSOfflineFragment there.
        content.setId(R.id.lly_main_content);
        host.setContentView(content);
        SOSFragment sos = new SOSFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.lly_main_content, sos).addToBackStack(null).commit();
        // commit only schedules the transaction; idling runs it, so requireView works once open
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return sos;
    }

    /** The user confirms, a fix comes in, the 12 s countdown runs out: returns the code the screen then shows. */
    private String confirm(SOSFragment sos) throws Exception {
        TextView pin = sos.requireView().findViewById(R.id.txvPin);
        sos.requireView().findViewById(R.id.btnConfirm).performClick();
        // The fix is given after the click, so the confirmed screen is already listening when it
        // comes in.
        Launcher.gps(app, 13.7563, 100.5018, 12, 0);
        // At 11 s the pin is still empty, which shows the code is not requested before the
        // countdown ends; the twelfth second ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("", pin.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The code request is a network call, so the text is polled every 10 ms rather than
        // expected at once.
        ServiceHost.await("the SOS code", Duration.ofMillis(10), () -> pin.getText().length() > 0);
        return pin.getText().toString();
    }

    private static JsonObject event(String id) throws Exception {
        // Scans the server's "sos events" for the first one whose evenid equals id; an unknown id
        // fails the test.
        for (JsonElement e : ServiceHost.state().getAsJsonArray("sos events")) {
            if (e.getAsJsonObject().get("evenid").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("the server has no SOS event " + id);
    }

    @Test
    public void confirmCountsDownThenShowsAndSpeaksTheServersCodeAndResendsFixesUnderIt() throws Exception {
        // The shadow engine reports as available only the locales added to it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("th"));
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        SOSFragment sos = open();
        View view = sos.requireView();
        TextView pin = view.findViewById(R.id.txvPin);
        String code = confirm(sos);
        SharedPreferences prefs = app.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
        // The code and the event id are saved under lastSOSOTC and lastSOSEVENTID. The event id is
        // then used to fetch the event from the server, whose otc must equal the shown code.
        assertEquals(code, prefs.getString("lastSOSOTC", null));
        JsonObject event = event(prefs.getString("lastSOSEVENTID", ""));
        assertEquals(code, event.get("otc").getAsString());
        // Each entry of positions is an array beginning with latitude and longitude; the first
        // must be the fix from confirm, to within 1e-9.
        JsonArray first = event.getAsJsonArray("positions").get(0).getAsJsonArray();
        assertEquals(13.7563, first.get(0).getAsDouble(), 1e-9);
        assertEquals(100.5018, first.get(1).getAsDouble(), 1e-9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The spoken text must hold the code's characters joined by commas: split("") gives single
        // characters, so code "1234" must appear as "1,2,3,4".
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()
                .contains(String.join(",", code.split(""))));

        // a later fix goes to the same event under the saved code
        Launcher.gps(app, 13.7570, 100.5030, 8, 0);
        // The fix reaches the server in the background, so the whole server state is re-read until
        // that event holds two positions.
        ServiceHost.await("the re-sent fix", Duration.ofMillis(10), () -> {
            try {
                return event(event.get("evenid").getAsString()).getAsJsonArray("positions").size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(code, pin.getText().toString());

        view.findViewById(R.id.llyCallJS100).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        // llyCallJS100 starts a direct ACTION_CALL, not a dial screen.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:022388787", call.getDataString());
        // The call also asks for a new code, showing llyLoading until the answer comes; the test
        // waits for it to be GONE again.
        ServiceHost.await("the call's new code request", Duration.ofMillis(10), () -> view.findViewById(R.id.llyLoading).getVisibility() == View.GONE);
    }

    @Test
    public void anEngineWithTheLanguageAndItsCountrySpeaksTheCode() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("th"));
        SOSFragment sos = open();
        TextView pin = sos.requireView().findViewById(R.id.txvPin);
        sos.requireView().findViewById(R.id.btnConfirm).performClick();
        // onInit is fired by hand with SUCCESS, so the engine's setup with only the Thai locale
        // available runs before the code arrives. Exactly one utterance must follow.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Launcher.gps(app, 13.7563, 100.5018, 12, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        ServiceHost.await("the SOS code", Duration.ofMillis(10), () -> pin.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().size());
    }

    @Test
    public void aCodedSOSClosedFromTheMenuLeavesTheNextFixToNoListenerOfIt() throws Exception {
        user.run();
        FragmentActivity main = (FragmentActivity) user.back();
        ShadowLocationManager device = shadowOf(app.getSystemService(LocationManager.class));
        // The number of location listeners before the SOS is the baseline. After confirming and
        // leaving through back, a new fix must find no extra listener still registered.
        int listeners = device.getLocationUpdateListeners().size();
        user.tap(R.id.btnSOS, "SOS");
        confirm((SOSFragment) main.getSupportFragmentManager().findFragmentById(R.id.lly_main_content));
        user.back();
        Launcher.gps(app, 13.7570, 100.5030, 8, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(listeners, device.getLocationUpdateListeners().size());
    }

    @Test
    public void noCodeFromTheServerOpensTheOfflineScreenWhoseCallButtonDials() throws Exception {
        // REQUEST_OTC is a static field, so it is pointed at an .invalid host, which never
        // resolves, and restored in finally; otherwise later tests in the same run would keep
        // failing to get codes.
        String url = Service.REQUEST_OTC;
        Service.REQUEST_OTC = "https://sos-offline.invalid/requestotc";
        try {
            SOSFragment sos = open();
            sos.requireView().findViewById(R.id.btnConfirm).performClick();
            // No fix is given here; the countdown alone leads to the failing request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            ServiceHost.await("the offline screen", Duration.ofMillis(10),
                    () -> host.getSupportFragmentManager().findFragmentById(R.id.lly_main_content) instanceof SOSOfflineFragment);
        } finally {
            Service.REQUEST_OTC = url;
        }
        Fragment offline = host.getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
        offline.requireView().findViewById(R.id.llyCallJS100).performClick();
        // The offline screen's call button puts a tel: URI on the started activity; only its data
        // is checked here.
        assertEquals("tel:021234567", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPhotoTakenAfterTheCodeGoesToItsEvent() throws Exception {
        SOSFragment sos = open();
        confirm(sos);
        // The event id is read before the photo, so the upload can be matched to the event that
        // confirm created.
        String id = app.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).getString("lastSOSEVENTID", "");
        sos.requireView().findViewById(R.id.llyTakePhoto).performClick();
        // peek leaves the request queued; its intent is reused below to deliver the result.
        Intent camera = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera's part: the photo written to the file the app named
        try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), "IMG_SOS_IMAGE.jpg"))) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data intent, so the fragment must read the file it named. The
        // preview shows at once, while the upload continues in the background.
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, sos.requireView().findViewById(R.id.relPreview).getVisibility());
        ServiceHost.await("the photo at the server", Duration.ofMillis(10), () -> {
            try {
                // The event's images count reaching 1 shows the photo went to the same event.
                return event(id).get("images").getAsInt() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
