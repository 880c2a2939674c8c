/*
 * Drives the lost-and-found screen inside MainActivity through ScreenHost and checks two paths.
 * The search button must put LostFoundChildFragment on top, with its web view loading LOST_URL.
 * Once a followed link is recorded in the shadow history, the first back press must go back inside
 * the web view, and only the second must return to LostFoundMainFragment. The report button must
 * show a confirmation dialog whose confirm button starts an ACTION_CALL intent. Each click is
 * followed by idle() so that posted fragment transactions and dialog work run before the asserts.
 */
package js100.midetec.co.th.js100.LostAndFound;

import static js100.midetec.co.th.js100.ScreenHost.get;
import static js100.midetec.co.th.js100.ScreenHost.idle;
import static js100.midetec.co.th.js100.ScreenHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.ScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Lost and found: the search button opens the lost list page, the report button calls 1137. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LostFoundTest {

    /**
     * The fragment now in the main content container, which tells the test which screen is
     * showing.
     */
    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
    }

    @Test
    public void searchOpensTheLostListAndBackStepsBackInThePageFirst() throws Exception {
        MainActivity main = ScreenHost.showInMain(new LostFoundMainFragment());
        main.findViewById(R.id.btnSearchLost).performClick();
        // Runs the posted fragment transaction so the child fragment is attached before it is
        // looked up.
        idle();

        assertTrue(top(main) instanceof LostFoundChildFragment);
        WebView web = main.findViewById(R.id.webLostFound);
        String lost = shadowOf(web).getLastLoadedUrl();
        assertEquals(LostFoundChildFragment.LOST_URL, lost);
        assertTrue(get(lost).contains("Lost items"));
        // The shadow web view records no history of its own, so each load is pushed by hand; the
        // back step below relies on there being two entries.
        shadowOf(web).pushEntryToHistory(lost);

        // The user follows a link: it opens in the view (the web engine's part: load it, keep it in the history).
        String found = LostFoundChildFragment.FOUND_URL;
        // A false result means the client lets the web view load the link itself rather than
        // handling it elsewhere.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, found));
        web.loadUrl(found);
        shadowOf(web).pushEntryToHistory(found);

        main.onBackPressed();
        idle();
        // One goBack call with the same fragment still on top shows that the page consumed the
        // first back press.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(top(main) instanceof LostFoundChildFragment);
        // With the page history used up, this press reaches the fragment back stack.
        main.onBackPressed();
        idle();
        assertTrue(top(main) instanceof LostFoundMainFragment);
    }

    @Test
    public void reportAsksThenCalls1137() {
        // Granted up front so that CALL_PHONE is already held when the confirm button starts the
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = ScreenHost.showInMain(new LostFoundMainFragment());
        main.findViewById(R.id.btnReportLost).performClick();
        idle();

        // The most recent dialog shown, which here is the confirmation opened by the report
        // button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btnConfirm).performClick();
        // The next activity intent recorded as started, which is the one fired by the confirm
        // button.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1137", call.getDataString());
    }
}
