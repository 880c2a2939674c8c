/*
 * Static helpers for screen tests. show and showInMain start the server, make paused AsyncTasks
 * run on the thread that executes them, build the host activity and idle the main looper, so a
 * screen's first results are delivered before they return. count and get read the server over
 * plain HttpURLConnection, and nextStarted takes the next activity the application started.
 */
package js100.midetec.co.th.js100;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import js100.midetec.co.th.js100.BaseFragment.BaseFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

/**
 * Shared by the feed and ad tests: shows a screen in an activity (as its missing host would, in
 * lly_main_content), runs the app's background tasks in line so the main looper delivers their
 * results in order, reads the stand-in server's counters and plays the browser for opened links.
 */
public final class ScreenHost {

    private ScreenHost() {
    }

    public static FragmentActivity show(Fragment screen) {
        StubServer.start();
        // Runnable::run makes each task's background work run inline instead of on a pool, leaving
        // only the posted result steps on the main looper for idle to drain in order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        content.setId(R.id.lly_main_content);
        activity.setContentView(content);
        // commitNow adds the fragment synchronously, so its view exists before idle runs the work
        // it posted.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.lly_main_content, screen).commitNow();
        idle();
        return activity;
    }

    /** A BaseFragment screen put on top of MainActivity, whose back key goes to the screen on top. */
    public static MainActivity showInMain(BaseFragment screen) {
        StubServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The screen goes on top through its own show method; the idle after it finishes the
        // transaction.
        screen.show();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An activity the app started since the last call (a browser link, a call), or null. */
    public static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A counter of the stand-in server's /stub/state. */
    public static int count(String name) throws IOException {
        JsonObject counts = JsonParser.parseString(get("https://mobile-api.example/stub/state")).getAsJsonObject().getAsJsonObject("counts");
        // A counter that is missing counts as 0, so a test can take a baseline before an endpoint
        // was ever called.
        return counts.has(name) ? counts.get(name).getAsInt() : 0;
    }

    /** The browser's (or web engine's) part: GET without following redirects; the body of a 2xx answer. */
    public static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Without following redirects, a 3xx comes back as its own status: the error stream is
        // read (or "" if there is none) and returned without throwing.
        c.setInstanceFollowRedirects(false);
        int code = c.getResponseCode();
        try (InputStream in = code < 300 ? c.getInputStream() : c.getErrorStream()) {
            String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Only 4xx and 5xx throw, with the code, the URL and the body in the message.
            if (code >= 400) throw new IOException(code + " from " + url + ": " + body);
            return body;
        }
    }
}
