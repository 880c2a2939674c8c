/*
 * Checks the app's network calls against the local StubServer. The call helper wraps a
 * CallServiceHttps request in a listener that records which of the three callbacks fired, then
 * pumps the main looper through Account.waitFor until one has. The token tests clear both the
 * static CallServiceActions.token field and the "js100Token" preference, so the first request
 * starts with no token of any kind. The last test drives CallServicePostString with its own
 * listener and reuses one result slot for two requests.
 */
package js100.midetec.co.th.js100.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ProxySelector;

import js100.midetec.co.th.js100.OkHttpClientFactory;
import js100.midetec.co.th.js100.Setting.Account;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token exchange of CallServiceActions (via CallServiceHttps) and CallServicePostString's form POST. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceActionsTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = Account.start();
        prefs = Account.prefs(app);
    }

    /** Runs a CallServiceHttps request; returns "success <message>", "error <message>" or "network". */
    private String call(String url) throws Exception {
        // A one-element array lets the anonymous listener write a result that this method can
        // read. Null means no callback has run yet, and that is the condition waitFor polls on.
        String[] out = {null};
        new CallServiceHttps(app, new CallServicePostListener() {
            public void onSuccess(JSONObject o, int code, String message) {
                out[0] = "success " + message;
            }

            public void onError(JSONObject o, int code, String message) {
                out[0] = "error " + message;
            }

            public void onNetworkError() {
                out[0] = "network";
            }
        }, new JSONObject()).execute(url);
        Account.waitFor("the answer", () -> out[0] != null);
        return out[0];
    }

    @Test
    public void requestWithoutTokenGetsOneFirstThenReusesIt() throws Exception {
        // The token field is private and static, so reflection is the only way to make the process
        // forget it. The preference is removed as well so that no saved copy can refill the field.
        Field token = CallServiceActions.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(null, null);
        prefs.edit().remove("js100Token").commit();

        // The expected text is "success " followed by an empty message.
        assertEquals("success ", call(Service.ALL_NEWS));
        String issued = prefs.getString("js100Token", "");
        // The issued token must be two runs of lowercase hex joined by a dot. The token itself is
        // passed as the failure message so a mismatch shows what came back.
        assertTrue(issued, issued.matches("[0-9a-f]+\\.[0-9a-f]+"));

        // This time only the in-memory token is cleared and the preference keeps it. The second
        // call must still succeed and leave the stored value unchanged, which the test reads as
        // the saved token being reused.
        token.set(null, null);
        assertEquals("success ", call(Service.ALL_NEWS));
        assertEquals(issued, prefs.getString("js100Token", ""));
    }

    @Test
    public void aFirstRequestWithoutNetworkIsANetworkError() throws Exception {
        Field token = CallServiceActions.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(null, null);
        prefs.edit().remove("js100Token").commit();
        byte[] cert = OkHttpClientFactory.SSL_CERT;
        // The certificate and the default proxy selector are saved before they are changed. The
        // finally block puts both back so later tests in the same JVM see them unchanged.
        ProxySelector proxies = ProxySelector.getDefault();
        OkHttpClientFactory.SSL_CERT = null;
        // Every connection is routed through a proxy at local port 1, so the request cannot reach
        // the server.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
        try {
            assertEquals("network", call(Service.ALL_NEWS));
        } finally {
            ProxySelector.setDefault(proxies);
            OkHttpClientFactory.SSL_CERT = cert;
        }
    }

    @Test
    public void answerWithoutJsonIsANetworkError() throws Exception {
        // An answer that is not JSON has to arrive through onNetworkError, not through onError.
        assertEquals("network", call("https://mobileapp.service.example/manual/en"));
    }

    @Test
    public void postStringSendsTheFormAndReportsTheStatus() throws Exception {
        String[] out = {null};
        CallServicePostStringListener l = new CallServicePostStringListener() {
            public void onSuccess(String result, int code, String error) {
                out[0] = "success " + result;
            }

            public void onError(String result, int code, String error) {
                out[0] = "error " + error;
            }

            public void onNetworkError() {
                out[0] = "network";
            }
        };
        // The body carries one probe point. Success must mention "accepted 1", which matches the
        // single entry in ProbeDatas.
        new CallServicePostString(l, "{\"VehId\":\"t-account\",\"ProbeDatas\":[{\"Lat\":13.7,\"Lon\":100.5}]}").execute(Service.REPORT_TRAFFIC);
        Account.waitFor("the answer", () -> out[0] != null);
        assertTrue(out[0], out[0].startsWith("success") && out[0].contains("accepted 1"));
        // The slot is cleared before reuse; otherwise waitFor would return at once on the first
        // answer.
        out[0] = null;
        // A request to a path the server does not serve must end in onError, and onError records
        // its error argument.
        new CallServicePostString(l, "{}").execute("http://traffic-api.example/nowhere");
        Account.waitFor("the answer", () -> out[0] != null);
        assertTrue(out[0], out[0].startsWith("error"));
    }
}
