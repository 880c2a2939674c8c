/*
 * Gets a terms URL for a signed-in user from TermsUrlTask and opens WebViewActivity with action
 * SPLASH on it. browse then plays the browser: it fetches each page itself and reports every step
 * to the activity's WebViewClient. The test taps the first link of each page, at most three times,
 * until the client takes over a URL or the screen finishes. Success means MainActivity was started
 * and the server lists the user under "terms accepted".
 */
package js100.midetec.co.th.js100.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Terms: the first-run terms page (action SPLASH) of a signed-in user, accepted on the stand-in's pages, leads home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewActivityTest {
    /**
     * Captures the double-quoted href value of the first anchor tag found in the page.
     */
    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"");

    /** The web engine's part, which Robolectric leaves out: loads url (a tap when tapped), following redirects; returns the page. */
    static String browse(WebView web, String url, boolean tapped) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        for (int hop = 0; ; hop++) {
            // The first load of an untapped URL is not offered to the client, just as loadUrl is
            // not. Taps and every redirect hop are offered, with isRedirect true on hops and
            // hasGesture true only on the tap's first hop. If the client returns true it has
            // handled the URL, and browse returns null.
            if ((tapped || hop > 0) && client.shouldOverrideUrlLoading(web, request(url, hop > 0, tapped && hop == 0))) return null;
            web.loadUrl(url);
            client.onPageStarted(web, url, null);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are followed by hand so that each hop passes through
            // shouldOverrideUrlLoading.
            c.setInstanceFollowRedirects(false);
            if (c.getResponseCode() / 100 == 3) {
                // The Location header is resolved against the current URL, so a relative path such
                // as "/next" replaces only the path of the current page.
                url = new URL(new URL(url), c.getHeaderField("Location")).toString();
                continue;
            }
            String html = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            client.onPageFinished(web, url);
            return html;
        }
    }

    /**
     * A minimal request: always main-frame, always GET, with no headers.
     */
    static WebResourceRequest request(String url, boolean redirect, boolean gesture) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return gesture; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void acceptingTheTermsLeadsHome() throws Exception {
        Application app = Account.start();
        String uid = Account.signIn(app, "");
        TermsUrlTask[] task = {null};
        boolean[] done = {false};
        task[0] = new TermsUrlTask(app, 0, 0, new TermsUrlTask.Listener() {
            public void onPreExecute() {
            }

            public void onPostExecute(boolean ok) {
                done[0] = ok;
            }
        });
        task[0].execute();
        // The wait ends only when onPostExecute reports true; a false result runs into waitFor's
        // timeout.
        Account.waitFor("the terms URL", () -> done[0]);
        String terms = task[0].getTermsOfServiceTH();
        assertTrue(terms, terms.contains("/app_terms/terms") && terms.contains(uid));

        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().setAction("SPLASH").putExtra("TermsOfService", terms)).setup().get();
        WebView web = a.findViewById(R.id.webViewTerm);
        // The activity loads the URL itself during setup. browse then fetches the same URL,
        // because Robolectric's WebView fetches nothing.
        assertEquals(terms, shadowOf(web).getLastLoadedUrl());
        String page = browse(web, terms, false);
        for (int taps = 0; taps < 3 && page != null && !a.isFinishing(); taps++) {
            Matcher m = LINK.matcher(page);
            assertTrue("no link to tap on " + shadowOf(web).getLastLoadedUrl(), m.find());
            // The href is resolved against the last loaded URL, and "&amp;" is turned back into
            // "&" because the link was read from raw HTML.
            page = browse(web, new URL(new URL(shadowOf(web).getLastLoadedUrl()), m.group(1).replace("&amp;", "&")).toString(), true);
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        // A null intent means the flow stayed on a page, and the message names the last URL.
        assertNotNull("stayed on " + shadowOf(web).getLastLoadedUrl(), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(Account.state().getJSONArray("terms accepted").toString().contains(uid));
    }
}
