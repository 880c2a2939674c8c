/*
 * Sets up the state that the alert and probe tests start from, and lets them wait on it. The
 * config is fetched from StubServer and stored both in preferences and in the AppConfig singleton.
 * The server's counters are read back as JSON for assertions.
 */
package js100.midetec.co.th.js100.Alert;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.CoreRequest;
import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.Service.Service;

import org.json.JSONObject;

import stubserver.StubServer;

/** The host's part for the service-side tests: the config the app loads at its start, the server's state, waits. */
public final class ServiceHost {

    /**
     * The class has only static helpers and is never instantiated.
     */
    private ServiceHost() {
    }

    /** Starts the server and loads its config the way LoadConfigTask does (certificate, config call, "lastConfig"). */
    public static AppConfig config(Context context) throws Exception {
        StubServer.start();
        // The certificate is kept in a static holder, so it is requested only on the first call in
        // a process.
        if (OkHttpClientFactory.getCertificate() == null) {
            OkHttpClientFactory.setCertificate(new CoreRequest().requestCertificate(OkHttpClientFactory.getUnsafeSSLOkHttpClient(), Service.REQUEST_CERT));
        }
        String json = new CoreRequest().requestService(OkHttpClientFactory.getOkHttpClient(OkHttpClientFactory.getCertificate()), Service.SYSTEM_CONFIG, "{}");
        // commit writes synchronously, so the stored config is in place before anything reads it.
        context.getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE).edit().putString("lastConfig", json).commit();
        AppConfig config = AppConfig.getInstance(context);
        config.parseJsonConfig(context, new JSONObject(json));
        return config;
    }

    /** The server's /stub/state. */
    public static JsonObject state() throws Exception {
        try (InputStream in = new URL("https://mobile-api.example/stub/state").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Runs the main looper (its clock moving by step each round) until the condition holds; fails after 30 s. */
    public static void await(String what, Duration step, BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, while each round also moves the looper's own clock by
        // step.
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            // The real sleep gives background threads, such as network calls, time to finish
            // between rounds.
            Thread.sleep(10);
        }
    }
}
