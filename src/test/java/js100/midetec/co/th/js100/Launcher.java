/*
 * Runs the app in Robolectric as on a device and drives it to its map home, outside a normal test
 * run. main runs LaunchRun through JUnitCore, and its test builds a Host, which starts StubServer,
 * creates the manifest's content providers, sets Wi-Fi and a GPS location, and starts the launcher
 * intent. Host.until then loops: step advances the main looper, services and alarms, and turns
 * activity starts and finishes into a stack of Entry objects. Once nothing has changed for
 * QUIET_MS, screen prints and saves the top screen and act plays the user. Every change goes
 * through changed, whose counter and timestamp decide both quietness and reprinting.
 */
package js100.midetec.co.th.js100;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import js100.midetec.co.th.js100.MainMenu.MainActivityHolder;
import js100.midetec.co.th.js100.MainMenu.MapTransparentFragment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubcore.Http;
import stubcore.SystemServer;
import stubserver.SignIn;
import stubserver.StubServer;

/**
 * The start: runs the app with Robolectric as its host. main runs LaunchRun, which starts the
 * stand-in server and the manifest's launcher activity, then follows what the app opens until its
 * map home shows, printing each screen's texts and saving it as a PNG under the folder named by
 * system property "screens". Host plays the system's part (activity stack, results, content
 * providers, services, the web engine Robolectric lacks) and the user's where one must act.
 */
public class Launcher {

    public static void main(String[] args) {
        // Unless the caller set it, Robolectric is told not to use its preinstrumented jars, so it
        // instruments the Android classes while loading them.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        long t0 = System.nanoTime();
        Result result = new JUnitCore().run(LaunchRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println("FAILED: " + f.getTrace());
        }
        System.out.printf("%s in %.1f s%n", result.wasSuccessful() ? "OK" : "FAILED", (System.nanoTime() - t0) / 1e9);
        // Ends the JVM even if app threads are still running, with 0 for success and 1 for
        // failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes View.draw produce real pixels, which screen compresses to PNG and
     * frame relies on for drawing side effects.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class LaunchRun {
        @Test
        public void launch() throws Exception {
            // Without the property, screens go to target/screens relative to the working
            // directory.
            new Host(new File(System.getProperty("screens", "target/screens"))).run();
        }
    }

    /** One activity the host started: who asked for it, and for which result. */
    static final class Entry {
        /**
         * The controller's get can return a new instance after a recreation; step compares it with
         * activity to notice this.
         */
        final ActivityController<? extends Activity> controller;
        Activity activity;
        final Intent intent;
        /**
         * The entry that started this one, or null for the launch and for follow. With requestCode
         * ≥ 0, finish delivers the result to it.
         */
        final Entry requester;
        /**
         * Set to −1 when the activity was not started for a result.
         */
        final int requestCode;
        /**
         * True while the activity is paused and stopped under another screen, the account chooser
         * or the browser tab; cleared when it is restarted.
         */
        boolean stopped;
        /**
         * The value of Host.changes when this screen was last printed. −1 means never, which makes
         * start print a screen before covering it.
         */
        int printedAt = -1;
        /**
         * Host taps on this screen. act uses 0 to tap the sign-in or Map button only once, and
         * more than 5 page taps end the run.
         */
        int taps;
        /**
         * HTML last shown by a WebViewActivity's WebView. It is null before the first load, or
         * when the client took over the load, which makes the next quiet pass load the last URL
         * again.
         */
        String page;

        Entry(ActivityController<? extends Activity> controller, Intent intent, Entry requester, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.intent = intent;
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    public static final class Host {
        /**
         * A run or follow may take 3 minutes in all. After 1.5 s without a call to changed, the
         * app counts as quiet: its screen is printed and the user acts.
         */
        private static final long TIMEOUT_MS = 180_000, QUIET_MS = 1500;
        /**
         * Matches an anchor with a double-quoted href, ignoring case and spanning lines. Group 1
         * is the href, and group 2 is the inner HTML up to the first closing tag.
         */
        private static final Pattern LINK = Pattern.compile("(?is)<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>");
        private final File screens;
        /**
         * Top first: start pushes and peek reads the top, while finish may remove an entry from
         * anywhere.
         */
        private final Deque<Entry> stack = new ArrayDeque<>();
        public final Services services = new Services();
        /**
         * changes counts every change and lastChange holds its time; until and settle wait on
         * lastChange, and printedAt compares with changes.
         */
        private long lastChange = System.nanoTime();
        private int changes, shots;
        /**
         * Set by the main looper thread's uncaught-exception handler; step checks it after each
         * looper pass and fails the run.
         */
        private Throwable crash;

        /** screens: where PNGs go; null saves none. */
        public Host(File screens) {
            this.screens = screens;
            Http.install(); // the device's HTTP stack
        }

        /** Starts the app and follows it to the map home; returns MainActivity showing it. */
        public Activity run() throws Exception {
            long t0 = System.nanoTime();
            StubServer.start();
            Application app = RuntimeEnvironment.getApplication();
            // An exception no code catches ends the app, as on a device.
            Looper.getMainLooper().getThread().setUncaughtExceptionHandler((t, e) -> crash = e);
            say("application " + app.getClass().getName());
            // Creates every content provider the manifest declares before any activity, as the
            // system does. A provider that fails is reported and skipped, so the run goes on.
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                try {
                    Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
                    say("content provider " + p.name);
                } catch (Throwable e) {
                    say("content provider " + p.name + " failed: " + e);
                }
            }
            network(app, true); // the device is on Wi-Fi
            gps(app, 13.7463, 100.5347, 10, 0);
            say("the device's GPS has a fix at 13.7463, 100.5347");
            // The app reads the same device id on every run.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e2b7d4068");
            say("the device's ANDROID_ID is 5f3c9a1e2b7d4068");
            LoginManager.getInstance().logOut(); // a new device has no Facebook session (the SDK's outlives a test in this JVM)
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launch has no requester and no request code.
            start(launch, null, -1);
            Activity home = until(t0, null);
            say(String.format("reached the map home in %.1f s", (System.nanoTime() - t0) / 1e9));
            return home;
        }

        /**
         * Follows the app (the system's part, and the user's once a screen is quiet) until done holds for the
         * top activity, or with done null until the map home shows; returns the top activity.
         */
        private Activity until(long t0, Predicate<Activity> done) throws Exception {
            // The limit counts from t0 for the whole follow, not from the last change. Each pass
            // runs one step, that is 100 ms of looper time and a 20 ms sleep.
            while (System.nanoTime() - t0 < TIMEOUT_MS * 1_000_000) {
                step();
                Entry top = stack.peek();
                // An empty stack means finish has removed the last entry.
                if (top == null) {
                    throw new AssertionError("the app closed all its screens");
                }
                if (done != null && done.test(top.activity)) {
                    return top.activity;
                }
                // While anything changed within QUIET_MS, only steps run, so the user never acts
                // on a screen still loading.
                if (System.nanoTime() - lastChange < QUIET_MS * 1_000_000) {
                    continue;
                }
                // A screen is printed once per change count. One printed at changes = 7 is printed
                // again only after changed moves the count to 8.
                if (top.printedAt != changes) {
                    screen(top);
                }
                // With a done predicate, reaching the map home doesn't end the loop; only done
                // does.
                if (act(top) && done == null) {
                    return top.activity;
                }
            }
            throw new AssertionError("stopped at " + label(stack.peek()) + " (time-out)");
        }

        /** The user's part, once the screen is quiet; true when the map home shows. */
        private boolean act(Entry top) throws Exception {
            Activity a = top.activity;
            String name = a.getClass().getSimpleName();
            // While the account chooser or browser tab covers the app, the user acts there and not
            // on the top screen.
            if (under != null) {
                actOutside();
            } else if (name.equals("RegisterActivity") && top.taps == 0) {
                tap(top, a.findViewById(signInButton), signInButton == R.id.btnSkip ? "Skip (sign in later)"
                        : "sign in with " + (signInButton == R.id.btnGPlus ? "Google" : "Facebook"));
            } else if (name.equals("WebViewActivity")) {
                WebView web = find(a.getWindow().getDecorView(), WebView.class);
                // The first quiet pass loads the URL the WebView was last asked for; later passes
                // tap a link on the page shown.
                if (top.page == null) {
                    top.page = browse(web, shadowOf(web).getLastLoadedUrl(), false);
                    changed();
                } else {
                    Matcher m = LINK.matcher(top.page);
                    // A fresh matcher always finds the first link. Either no link or more than 5
                    // taps means the app stays on the page, and the run fails.
                    if (!m.find() || top.taps > 5) {
                        throw new AssertionError("the page shown by " + name + " has nothing more to tap and the app stays there");
                    }
                    say("user taps '" + text(m.group(2)) + "' on the page");
                    top.taps++;
                    // The href is resolved against the last loaded URL, so relative links work.
                    top.page = browse(web, new URL(new URL(shadowOf(web).getLastLoadedUrl()), m.group(1)).toString(), true);
                    changed();
                }
            } else if (a instanceof MainActivity && a.findViewById(R.id.llyProgressBar).getVisibility() != View.VISIBLE) {
                Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
                // The map home is reached only when the content fragment is a resumed
                // MapTransparentFragment and the holder reports the map visible.
                if (f instanceof MapTransparentFragment && f.isResumed() && MainActivityHolder.getInstance().isMapVisible()) {
                    return true;
                }
                // Otherwise Map is tapped once, on the first quiet pass with no tap yet.
                if (top.taps == 0) {
                    tap(top, a.findViewById(R.id.btnMap), "Map");
                }
            }
            return false;
        }

        /** The user's part for a test going on after run or follow: taps a view of the top screen; returns the top screen once quiet. */
        public Activity tap(int id, String what) throws Exception {
            // Like back and pick, this ends in settle, so the caller gets the top screen after the
            // app has answered.
            Entry top = stack.peek();
            tap(top, top.activity.findViewById(id), what);
            return settle();
        }

        /** The user's part: taps a view of the top screen that has no id of its own (a tab strip's tab); returns the top screen once quiet. */
        public Activity tap(View view, String what) throws Exception {
            tap(stack.peek(), view, what);
            return settle();
        }

        /** The user presses the back key on the top screen. */
        public Activity back() throws Exception {
            say("user presses back");
            View decor = stack.peek().activity.getWindow().getDecorView();
            // A press is a DOWN then an UP sent to the top window's decor view.
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            changed();
            return settle();
        }

        /** The user picks a row of the list dialog showing. */
        public Activity pick(int row) throws Exception {
            // Takes the most recent AlertDialog Robolectric recorded, so one must have been shown.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            say("user picks '" + dialog.getListView().getItemAtPosition(row) + "'");
            shadowOf(dialog).clickOnItem(row);
            changed();
            return settle();
        }

        /** Follows the app until it is quiet; prints the top screen if it changed; returns it, or null once the app closed its last screen. */
        private Activity settle() throws Exception {
            // Because tap, back and pick call changed first, this runs for at least QUIET_MS, and
            // each later change extends it. There is no time limit here.
            do {
                step();
            } while (System.nanoTime() - lastChange < QUIET_MS * 1_000_000);
            Entry top = stack.peek();
            if (top == null) {
                say("the app closed all its screens");
                return null;
            }
            if (top.printedAt != changes) {
                screen(top);
            }
            return top.activity;
        }

        private void tap(Entry top, View view, String what) {
            say("user taps " + what);
            // Counting the tap and calling changed restarts the quiet wait.
            top.taps++;
            view.performClick();
            changed();
        }

        /** The system's part: runs the main looper and follows the activities the app starts and finishes. */
        private void step() throws Exception {
            // Runs what comes due in the next 100 ms of main-looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (crash != null) {
                throw new AssertionError("the app crashed", crash);
            }
            frame();
            // The real sleep gives background threads, such as HTTP and location work, time to
            // move on while the looper's clock advances only through idleFor.
            Thread.sleep(20);
            if (services.step()) {
                changed();
            }
            if (alarms()) {
                changed();
            }
            Application app = RuntimeEnvironment.getApplication();
            // Handles started intents one at a time, then finishes one entry and loops again. It
            // returns only when no intent is waiting and no entry is finishing.
            while (true) {
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    Entry top = stack.peek();
                    // Pops the top activity's next start for a result; its request code becomes
                    // the new entry's requestCode.
                    ShadowActivity.IntentForResult request = top == null ? null : shadowOf(top.activity).getNextStartedActivityForResult();
                    // A permission request goes to allow instead of starting an activity.
                    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                        allow(top, next);
                    } else if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                        if (!outside(next, top, request)) {
                            say("the app opens " + next + " (outside the app; not followed)");
                        }
                    } else if (!clearTop(next)) {
                        start(next, top, request == null ? -1 : request.requestCode);
                    }
                    continue;
                }
                Entry done = null;
                // Iterates top to bottom, so done ends on the lowest finishing entry. The others
                // are finished on later passes of the loop.
                for (Entry e : stack) {
                    // A differing instance means the controller recreated the activity, for
                    // instance on a configuration change; the entry follows the new one.
                    if (e.controller.get() != e.activity) {
                        e.activity = e.controller.get();
                        say("recreated " + e.activity.getClass().getName());
                        changed();
                    }
                    if (e.activity.isFinishing()) {
                        done = e;
                    }
                }
                if (done == null) {
                    return;
                }
                finish(done);
            }
        }

        /** The user allows what the system asks for in its dialog (which pauses the asking activity); the system hands the answer to that activity, which resumes. */
        private void allow(Entry asking, Intent request) {
            String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            say("the system asks the user for " + Arrays.toString(names) + "; the user allows");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            Intent answer = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]); // all PERMISSION_GRANTED (0)
            // The activity is paused before the answer arrives and resumed after it, as when the
            // system's dialog covers it.
            asking.controller.pause();
            shadowOf(asking.activity).receiveResult(request, Activity.RESULT_OK, answer);
            asking.controller.resume();
            changed();
        }

        /** The system's part for alarms: each one whose time has come (wall time for RTC types and alarm clocks, elapsed time for ELAPSED types) fires, sending its PendingIntent; true if any fired. */
        public static boolean alarms() {
            ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
            boolean any = false;
            for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
                // Types up to RTC (RTC_WAKEUP and RTC) compare with wall time, and the ELAPSED
                // types with elapsed time. For example, an RTC alarm set for now + 60 000 ms fires
                // on the first pass after a minute of wall time.
                if (a.getTriggerAtMs() <= (a.getType() <= AlarmManager.RTC ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) {
                    Intent sent = a.operation == null ? null : shadowOf(a.operation).getSavedIntent();
                    say("an alarm comes due and goes off" + (sent == null ? "" : ", sending " + sent + extras(sent)));
                    alarms.fireAlarm(a);
                    any = true;
                }
            }
            return any;
        }

        private void start(Intent intent, Entry from, int requestCode) throws Exception {
            // A screen about to be covered that was never printed is printed first, so even one
            // that is left before going quiet appears in the output.
            if (from != null && from.printedAt < 0) {
                screen(from);
            }
            say("start " + intent.getComponent().getClassName() + (requestCode >= 0 ? " for result " + requestCode : "") + extras(intent));
            // The old activity is paused before the new one is built and stopped only after the
            // new one's setup, the order the system uses.
            if (from != null && !from.stopped) {
                from.controller.pause();
            }
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // Only an activity started for a result is told its caller.
            if (from != null && requestCode >= 0) {
                caller(controller.get(), from.activity);
            }
            // setup takes the new activity through create, start, resume and visible before it
            // joins the stack.
            Entry e = new Entry(controller.setup(), intent, from, requestCode);
            if (from != null && !from.stopped) {
                from.controller.stop();
                from.stopped = true;
            }
            stack.push(e);
            changed();
        }

        /** An activity started for a result knows its caller, as the system tells it (getCallingActivity, getCallingPackage). */
        private static void caller(Activity started, Activity from) {
            shadowOf(started).setCallingActivity(from.getComponentName());
            shadowOf(started).setCallingPackage(from.getPackageName());
        }

        private void finish(Entry e) {
            // Only when the top entry finishes does the one below come back.
            boolean wasTop = e == stack.peek();
            stack.remove(e);
            ShadowActivity shadow = shadowOf(e.activity);
            say("finish " + e.activity.getClass().getName() + (e.requestCode >= 0 ? " with result " + shadow.getResultCode() : ""));
            if (!e.stopped) {
                e.controller.pause();
            }
            Entry back = stack.peek();
            // The result reaches the requester only while it is still on the stack and not
            // finishing. e.intent is passed back so the requester can match it to its request.
            if (e.requestCode >= 0 && e.requester != null && stack.contains(e.requester) && !e.requester.activity.isFinishing()) {
                shadowOf(e.requester.activity).receiveResult(e.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            // A finishing entry below the top leaves the screen as it is, and only a stopped entry
            // is restarted.
            if (wasTop && back != null && back.stopped && !back.activity.isFinishing()) {
                back.controller.restart().resume();
                back.stopped = false;
            }
            // The finished activity is stopped and destroyed after the one below has resumed, as
            // on a device.
            if (!e.stopped) {
                e.controller.stop();
            }
            e.controller.destroy();
            changed();
        }

        // ---- sign-in: the user's choice, Google's account chooser, the browser tab (stubserver.SignIn serves their accounts) ----

        private int signInButton = R.id.btnSkip;
        /**
         * Part of the account's name to pick; null picks the first.
         */
        private String account;
        private Entry under; // the app's screen under the chooser or the tab
        /**
         * The intent the app started for a result to reach Google's chooser, kept so its result
         * can be delivered.
         */
        private Intent chooser;
        /**
         * URL and HTML of the page shown in the browser tab; actOutside taps links in it.
         */
        private String tabUrl, tabPage;

        /**
         * The user's part on the sign-in screen: the button tapped (R.id.btnSkip, the default, btnGPlus or btnFacebook)
         * and the account then picked in Google's account chooser or on Facebook's login page (part of its name; null: the first).
         */
        public Host signIn(int button, String account) {
            // Returns this so it can be chained before run.
            signInButton = button;
            this.account = account;
            return this;
        }

        /** Starts the activity of intent and follows the app as run does, until done holds for the top activity; returns it. */
        public Activity follow(Intent intent, Predicate<Activity> done) throws Exception {
            long t0 = System.nanoTime();
            // The activity has no requester, and until's time limit counts from here.
            start(intent, null, -1);
            return until(t0, done);
        }

        /** The device's part for what the app opens outside itself: Google's account chooser (for a result) and a browser tab (a custom tab). */
        private boolean outside(Intent next, Entry top, ShadowActivity.IntentForResult request) throws Exception {
            // Google's chooser is handled only when it was started for a result, since the answer
            // goes back through receiveResult.
            if ("com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(next.getAction()) && request != null) {
                chooser = request.intent;
                List<String> names = new ArrayList<>();
                for (Map<String, String> a : SignIn.google()) {
                    names.add(a.get("given_name") + " " + a.get("family_name") + " <" + a.get("email") + ">");
                }
                say("Google's account chooser shows " + String.join(", ", names));
            } else if (Intent.ACTION_VIEW.equals(next.getAction()) && next.hasExtra("android.support.customtabs.extra.SESSION")) {
                say("the app opens a browser tab");
                tab(next.getDataString());
            } else {
                return false;
            }
            // The app's screen is stopped while the chooser or tab covers it. Setting printedAt to
            // the current count keeps it from being printed as if shown, and act turns to
            // actOutside.
            under = top;
            if (!top.stopped) {
                top.controller.pause().stop();
                top.stopped = true;
            }
            changed();
            top.printedAt = changes;
            return true;
        }

        /** The user picks the account in the chooser, or taps its confirm link on the page in the tab. */
        private void actOutside() throws Exception {
            if (chooser != null) {
                Map<String, String> a = null;
                for (Map<String, String> g : SignIn.google()) {
                    String name = g.get("given_name") + " " + g.get("family_name") + " " + g.get("email");
                    // Picks the first account whose "given family email" contains account,
                    // case-sensitively; with account null, the first account.
                    if (a == null && (account == null || name.contains(account))) {
                        a = g;
                    }
                }
                if (a == null) {
                    throw new AssertionError("Google's account chooser shows no account " + account);
                }
                say("user picks " + a.get("email") + " in Google's account chooser");
                Entry e = under;
                Intent asked = chooser;
                // under and chooser are cleared before the result is delivered, so the next quiet
                // pass acts on the app's screen again.
                under = null;
                chooser = null;
                // The result intent carries the SignInAccount under the extra "signInAccount".
                shadowOf(e.activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("signInAccount", chosen(a)));
                e.controller.restart().resume();
                e.stopped = false;
                changed();
                return;
            }
            // In the tab, the first link whose text contains account, or the first link when
            // account is null, is followed with &amp; in its href read as &.
            Matcher m = LINK.matcher(tabPage);
            while (m.find()) {
                if (account == null || text(m.group(2)).contains(account)) {
                    say("user taps '" + text(m.group(2)) + "' in the browser tab");
                    tab(new URL(new URL(tabUrl), m.group(1).replace("&amp;", "&")).toString());
                    changed();
                    return;
                }
            }
            throw new AssertionError("the page in the browser tab has no link for " + account);
        }

        /** Google's answer for the account the user picked: a SignInAccount holding the account's GoogleSignInAccount. */
        private static SignInAccount chosen(Map<String, String> a) {
            // The expiry is given in seconds, 3600 after now, and the scopes are openid, email and
            // profile.
            GoogleSignInAccount account = GoogleSignInAccount.zaa(a.get("id"), null, a.get("email"), a.get("given_name") + " " + a.get("family_name"),
                    a.get("given_name"), a.get("family_name"), Uri.parse(a.get("photo")), System.currentTimeMillis() / 1000 + 3600, a.get("id"),
                    new HashSet<>(Arrays.asList(new Scope(Scopes.OPEN_ID), new Scope(Scopes.EMAIL), new Scope(Scopes.PROFILE))));
            // The chooser's process builds it with the library's own constructor, which the library keeps to itself.
            return ReflectionHelpers.callConstructor(SignInAccount.class, ClassParameter.from(String.class, a.get("email")),
                    ClassParameter.from(GoogleSignInAccount.class, account), ClassParameter.from(String.class, a.get("id")));
        }

        /** The browser's part for the tab: loads the page, following redirects; a redirect out of the web goes to the app's activity that takes it. */
        private void tab(String url) throws Exception {
            // Follows at most 10 hops. A URL not starting with http is treated as a redirect out
            // of the web and resolved as a BROWSABLE VIEW intent.
            for (int hop = 0; hop < 10; hop++) {
                if (!url.startsWith("http")) {
                    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
                    ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
                    if (handler == null) {
                        throw new AssertionError("no activity takes " + url);
                    }
                    say("the browser tab hands " + url + " to the app");
                    Entry e = under;
                    under = null;
                    // The tab's state is cleared before the app's activity starts, so act treats
                    // that activity as a normal screen.
                    tabUrl = tabPage = null;
                    // The activity starts above the screen the tab covered, not for a result.
                    start(view.setClassName(handler.activityInfo.packageName, handler.activityInfo.name), e, -1);
                    return;
                }
                Page page = fetch(url);
                if (page.location() != null) {
                    url = page.location().matches("(?s)[a-zA-Z][a-zA-Z0-9+.-]*:.*") ? page.location() : new URL(new URL(url), page.location()).toString();
                    continue;
                }
                tabPage = page.body();
                tabUrl = url;
                say("web page " + url + " (" + page.code() + ") in the browser tab: " + text(tabPage));
                return;
            }
            throw new AssertionError("too many redirects at " + url);
        }

        /** FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP for an activity in the stack: those above it finish and it gets the intent (onNewIntent). */
        private boolean clearTop(Intent next) {
            // Both flags must be set. The target is the first entry from the top for that
            // component that is not already finishing.
            int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            Entry target = null;
            for (Entry e : stack) {
                if (target == null && (next.getFlags() & flags) == flags && e.activity.getComponentName().equals(next.getComponent())
                        && !e.activity.isFinishing()) {
                    target = e;
                }
            }
            if (target == null) {
                return false;
            }
            say("new intent for " + next.getComponent().getClassName() + extras(next) + " (those above it finish)");
            // For example, with the stack D, C, B top first and an intent for B, D and C are asked
            // to finish and step's loop removes them on later passes.
            for (Entry e : stack) {
                if (e == target) {
                    break;
                }
                e.activity.finish();
            }
            // The target gets onNewIntent while the entries above it are still being finished.
            target.controller.newIntent(next);
            changed();
            return true;
        }

        /** The web engine's part for a WebView, which Robolectric leaves blank: loads a page, following redirects. */
        private String browse(WebView view, String url, boolean tapped) throws Exception {
            WebViewClient client = shadowOf(view).getWebViewClient();
            for (int hop = 0; hop < 10; hop++) {
                // The client may take over a tapped link or any redirect, but not the first load
                // of an untapped page. Taking over returns null. Redirects are marked as such, and
                // only the tapped first hop carries a gesture.
                if ((tapped || hop > 0) && client.shouldOverrideUrlLoading(view, request(url, hop > 0, tapped && hop == 0))) {
                    return null;
                }
                // The load is recorded, so getLastLoadedUrl returns this URL later. onPageStarted,
                // the fetch and onPageFinished follow in the order a web engine reports them.
                view.loadUrl(url);
                client.onPageStarted(view, url, null);
                Page page = fetch(url);
                if (page.location() != null) {
                    // Each Location is resolved against the current URL; here no scheme is kept as
                    // is.
                    url = new URL(new URL(url), page.location()).toString();
                    continue;
                }
                int code = page.code();
                String html = page.body();
                // A code of 400 or more is reported through onReceivedHttpError with an empty
                // response of that code; the page still finishes and its body is returned.
                if (code >= 400) {
                    client.onReceivedHttpError(view, request(url, false, false),
                            new WebResourceResponse("text/html", "UTF-8", code, "Error", Map.of(), null));
                }
                client.onPageFinished(view, url);
                say("web page " + url + " (" + code + "): " + text(html));
                return html;
            }
            throw new AssertionError("too many redirects at " + url);
        }

        /** An answer to a GET: a redirect's location (body null), else the body (location null). */
        private record Page(int code, String location, String body) {
        }

        /** The network's part of loading a page: one GET, redirects not followed. */
        private static Page fetch(String url) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed, so the caller sees and handles each hop.
            c.setInstanceFollowRedirects(false);
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            // A 3xx without a Location header is read as a page.
            if (code / 100 == 3 && location != null) {
                return new Page(code, location, null);
            }
            // A body of 400 or more comes from the error stream; a missing stream gives an empty
            // body.
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            return new Page(code, null, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        private static WebResourceRequest request(String url, boolean redirect, boolean gesture) {
            // A main-frame GET with no headers, carrying only what the client's callbacks need.
            return new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(url); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return redirect; }
                public boolean hasGesture() { return gesture; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return Map.of(); }
            };
        }

        /** The display's part: draws the top screen and a showing dialog once, as a frame (a pager's smooth scroll moves on as it is drawn). */
        private void frame() {
            Entry top = stack.peek();
            // A stopped top screen, covered by the chooser or tab, is not drawn.
            if (top == null || top.stopped) {
                return;
            }
            Dialog dialog = dialog(top);
            for (View v : new View[] {top.activity.getWindow().getDecorView(), dialog == null ? null : dialog.getWindow().getDecorView()}) {
                // A view without a size yet is skipped. Each bitmap is freed at once, since only
                // the drawing's effects are wanted.
                if (v != null && v.getWidth() > 0 && v.getHeight() > 0) {
                    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                    v.draw(new Canvas(bitmap));
                    bitmap.recycle();
                }
            }
        }

        /** Prints the screen's visible texts (and a showing dialog's) and saves it as a PNG. */
        private void screen(Entry e) throws Exception {
            // Recording the change count keeps until and settle from printing this screen again
            // until something changes.
            e.printedAt = changes;
            View decor = e.activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            texts(decor, texts);
            Dialog dialog = dialog(e);
            List<String> dialogTexts = new ArrayList<>();
            if (dialog != null) {
                texts(dialog.getWindow().getDecorView(), dialogTexts);
            }
            String label = label(e);
            System.out.println("-- screen " + label);
            System.out.println("   texts: " + String.join(" | ", texts));
            if (!dialogTexts.isEmpty()) {
                System.out.println("   dialog: " + String.join(" | ", dialogTexts));
            }
            if (screens != null && decor.getWidth() > 0 && decor.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                decor.draw(canvas);
                if (dialog != null) {
                    View d = dialog.getWindow().getDecorView();
                    // The dialog is drawn centred. A 1080×1920 screen with a 900×600 dialog puts
                    // it at (90, 660).
                    canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
                    d.draw(canvas);
                }
                screens.mkdirs();
                // A running two-digit number and the label, with each run of other characters as
                // one dash. "MainActivity / MapTransparentFragment" as the third shot becomes
                // 03-MainActivity-MapTransparentFragment.png.
                File png = new File(screens, String.format("%02d-%s.png", ++shots, label.replaceAll("[^A-Za-z0-9]+", "-")));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   saved " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
            }
        }

        /** The dialog showing over e's screen (the latest, unless another activity owns it), or null. */
        private static Dialog dialog(Entry e) {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dialog with no owner counts as over whichever screen is asked, and one owned by
            // another activity is ignored.
            return d != null && d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == e.activity) ? d : null;
        }

        private static String label(Entry e) {
            if (e == null) {
                return "no screen";
            }
            // The activity's class, then each visible fragment's class after " / ".
            StringBuilder s = new StringBuilder(e.activity.getClass().getSimpleName());
            if (e.activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) e.activity).getSupportFragmentManager().getFragments()) {
                    if (f.isVisible()) {
                        s.append(" / ").append(f.getClass().getSimpleName());
                    }
                }
            }
            return s.toString();
        }

        private static void texts(View v, List<String> out) {
            // A view not shown, and its whole subtree, is skipped.
            if (!v.isShown()) {
                return;
            }
            if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                // Blank texts are dropped; the others are trimmed and their line breaks turned
                // into spaces.
                if (t != null && t.toString().trim().length() > 0) {
                    out.add(t.toString().trim().replace('\n', ' '));
                }
            } else if (v instanceof ImageView && v.isClickable() && v.getContentDescription() != null) {
                out.add("[" + v.getContentDescription() + "]");
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    texts(((ViewGroup) v).getChildAt(i), out);
                }
            }
        }

        private static <T extends View> T find(View v, Class<T> type) {
            // Depth first, v itself included; the first match wins, and null means none.
            if (type.isInstance(v)) {
                return type.cast(v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    T found = find(((ViewGroup) v).getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static String text(String html) {
            // Drops script and style elements with their content, then every tag, then collapses
            // whitespace. "<p>Hi <b>there</b></p>" becomes "Hi there".
            return html.replaceAll("(?is)<(script|style)\\b.*?</\\1>", " ").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        }

        private static String extras(Intent intent) {
            // Empty when the intent has no extras, else a space and the bundle's text, ready to
            // append to a log line.
            return intent.getExtras() == null || intent.getExtras().isEmpty() ? "" : " " + intent.getExtras();
        }

        private void changed() {
            // The only place either value moves; every action the host plays and every change it
            // sees goes through here.
            changes++;
            lastChange = System.nanoTime();
        }

        private static void say(String line) {
            // The "== " prefix sets events apart from screen output, which starts with "--
            // screen".
            System.out.println("== " + line);
        }
    }

    /**
     * The system's part for the app's own services, for the start and for tests (call step() on the
     * main looper): a service the app starts is created and gets onStartCommand; a bind connects with
     * the service's binder once the service runs, a BIND_AUTO_CREATE bind creating it; an unbind ends
     * the bind; a service neither started (stopService, stopSelf) nor bound with BIND_AUTO_CREATE is
     * destroyed, and its binds die (onServiceDisconnected once connected).
     */
    public static final class Services {
        private final Application app = RuntimeEnvironment.getApplication();
        /**
         * Controllers of the services now running, in creation order, which stopAll keeps when
         * destroying them.
         */
        private final Map<ComponentName, ServiceController<? extends Service>> running = new LinkedHashMap<>();
        /**
         * What each service's onBind returned, asked once while it has connected binds. A null
         * entry means the connections got onNullBinding.
         */
        private final Map<ComponentName, IBinder> binders = new HashMap<>();
        /**
         * Services started and not yet stopped; end keeps these alive.
         */
        private final Set<ComponentName> started = new HashSet<>();
        /**
         * Binds the app made and has not ended, by connection, whether connected yet or not.
         */
        private final Map<ServiceConnection, SystemServer.Bind> binds = new LinkedHashMap<>();
        /**
         * Connections already given onServiceConnected or onNullBinding, so each is connected only
         * once.
         */
        private final Set<ServiceConnection> connected = new HashSet<>();
        /**
         * onStartCommand ids count from 1 across all services.
         */
        private int startId;

        public Services() {
            SystemServer.clear();
        }

        /** Answers what the app asked of its services since the last call; true if anything happened. */
        public boolean step() {
            boolean any = false;
            // A bind without an intent is an unbind of that connection.
            for (SystemServer.Bind b; (b = SystemServer.nextBind()) != null; any = true) {
                if (b.intent() == null) {
                    unbind(b.connection());
                } else {
                    binds.put(b.connection(), b);
                }
            }
            // Copies the keys, since end removes from running. A service that called stopSelf is
            // no longer started and ends unless an auto-create bind holds it.
            for (ComponentName name : new ArrayList<>(running.keySet())) {
                if (shadowOf(running.get(name).get()).isStoppedBySelf()) {
                    started.remove(name);
                    any |= end(name);
                }
            }
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; any = true) {
                ComponentName name = i.getComponent();
                // A service of another package, or one without a component, is only logged.
                if (name == null || !name.getPackageName().equals(app.getPackageName())) {
                    Host.say("the app starts " + i + " (outside the app; not followed)");
                    continue;
                }
                Host.say("start service " + name.getClassName() + Host.extras(i));
                started.add(name);
                (running.containsKey(name) ? running.get(name) : create(i)).withIntent(i).startCommand(0, ++startId);
            }
            for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; any = true) {
                // After stopService the service ends unless a BIND_AUTO_CREATE bind keeps it.
                started.remove(i.getComponent());
                end(i.getComponent());
            }
            for (SystemServer.Bind b : new ArrayList<>(binds.values())) {
                ComponentName name = b.intent().getComponent();
                // A pending bind connects once its service runs, or at once if BIND_AUTO_CREATE,
                // which creates the service.
                if (!connected.contains(b.connection()) && (running.containsKey(name) || (b.flags() & Context.BIND_AUTO_CREATE) != 0)) {
                    Service service = (running.containsKey(name) ? running.get(name) : create(b.intent())).get();
                    // onBind is called once per service, and later connections get the same
                    // binder.
                    if (!binders.containsKey(name)) {
                        binders.put(name, service.onBind(b.intent()));
                    }
                    Host.say("bind to " + name.getClassName() + " connected");
                    connected.add(b.connection());
                    if (binders.get(name) != null) {
                        b.connection().onServiceConnected(name, binders.get(name));
                    } else {
                        b.connection().onNullBinding(name);
                    }
                    any = true;
                }
            }
            return any;
        }

        /** The running service of that class, or null. */
        public <T extends Service> T get(Class<T> type) {
            ServiceController<? extends Service> s = running.get(new ComponentName(app, type));
            return s == null ? null : type.cast(s.get());
        }

        /** The app's process ends: its running services are destroyed. */
        public void stopAll() {
            new ArrayList<>(running.keySet()).forEach(this::destroy);
        }

        private ServiceController<? extends Service> create(Intent intent) {
            Class<? extends Service> type = ReflectionHelpers.loadClass(app.getClassLoader(), intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> s = Robolectric.buildService(type, intent).create();
            running.put(intent.getComponent(), s);
            return s;
        }

        private void unbind(ServiceConnection connection) {
            SystemServer.Bind b = binds.remove(connection);
            // A bind that never connected is only dropped. The last connected bind to a service
            // makes it forget its binder and call onUnbind, and end may then destroy it.
            if (b != null && connected.remove(connection)) {
                ComponentName name = b.intent().getComponent();
                if (binds.values().stream().noneMatch(o -> connected.contains(o.connection()) && o.intent().getComponent().equals(name))) {
                    binders.remove(name);
                    running.get(name).get().onUnbind(b.intent());
                }
                end(name);
            }
        }

        /** Destroys the service unless it is started or a BIND_AUTO_CREATE bind keeps it. */
        private boolean end(ComponentName name) {
            // Returns true only when the service was destroyed.
            if (!running.containsKey(name) || started.contains(name) || binds.values().stream()
                    .anyMatch(o -> o.intent().getComponent().equals(name) && (o.flags() & Context.BIND_AUTO_CREATE) != 0)) {
                return false;
            }
            destroy(name);
            return true;
        }

        private void destroy(ComponentName name) {
            Host.say("service " + name.getClassName() + " destroyed");
            // Every bind to the service is removed; connected ones get onServiceDisconnected, and
            // all get onBindingDied.
            for (SystemServer.Bind o : new ArrayList<>(binds.values())) {
                if (o.intent().getComponent().equals(name)) {
                    binds.remove(o.connection());
                    if (connected.remove(o.connection())) {
                        o.connection().onServiceDisconnected(name);
                    }
                    o.connection().onBindingDied(name);
                }
            }
            ServiceController<? extends Service> s = running.remove(name);
            // The controller's unbind runs only if a binder was obtained.
            if (binders.containsKey(name)) {
                binders.remove(name);
                s.unbind();
            }
            started.remove(name);
            s.destroy();
        }
    }

    /** The device's networks as a device reports them, with their type names (Robolectric's have none): Wi-Fi connected or not, mobile data off. */
    public static void network(Application app, boolean wifi) {
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Only Wi-Fi can be up; mobile data is always reported disconnected.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            boolean up = wifi && type == ConnectivityManager.TYPE_WIFI;
            NetworkInfo info = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, up, up);
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            connectivity.setNetworkInfo(type, info);
            if (type == ConnectivityManager.TYPE_WIFI) {
                // With wifi false, there is no active network at all.
                connectivity.setActiveNetworkInfo(up ? info : null);
            }
        }
    }

    /** The device's GPS, on, takes a fix now at lat, lon (accuracy in metres, speed in m/s) and gives it to the LocationManager. */
    public static void gps(Application app, double lat, double lon, float accuracy, float speed) {
        LocationManager manager = app.getSystemService(LocationManager.class);
        // Turns the GPS provider on only if it is off, leaving other providers as they are.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(accuracy);
        fix.setSpeed(speed);
        // The location carries the current wall time and elapsed time, as a new reading would.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
    }
}
