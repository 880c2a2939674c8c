/*
 * Checks the PNC news screen inside MainActivity. Once the screen is shown, the progress bar is
 * gone and the tab strip has one tab per pager page. Each tab is selected in turn so the pager
 * creates its pages, and every web view URL seen is fetched to compare the page titles with the
 * tab titles. The English title of the current page must then appear as the value of a News entry
 * in the log_history preference.
 */
package js100.midetec.co.th.js100.PNCNews;

import static js100.midetec.co.th.js100.ScreenHost.get;
import static js100.midetec.co.th.js100.ScreenHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import js100.midetec.co.th.js100.MainActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.ScreenHost;
import js100.midetec.co.th.js100.Util.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** PNC news: the server's news sites as tabs, each with its site's page; a settled page is logged. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PNCFragmentTest {
    /**
     * Captures the text between the first pair of title tags; the non-greedy group stops at the
     * first closing tag.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>");

    @Test
    public void showsTheNewsSitesAsTabsWithTheirPages() throws Exception {
        MainActivity main = ScreenHost.showInMain(new PNCFragment());
        assertEquals(View.GONE, main.findViewById(R.id.llyProgressbar).getVisibility());

        // The tab layout's first child is the strip that holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        ViewPager pager = main.findViewById(R.id.pager_pnc);
        assertTrue(tabs.getChildCount() > 1);
        assertEquals(pager.getAdapter().getCount(), tabs.getChildCount());
        Set<String> tabTitles = new TreeSet<>(), pageTitles = new TreeSet<>(), pageUrls = new TreeSet<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabTitles.add(((TextView) tabs.getChildAt(i)).getText().toString());
            // Selecting without animation and then idling lets the pager create this page and its
            // neighbours, whose URLs are all collected.
            pager.setCurrentItem(i, false);
            idle();
            for (int p = 0; p < pager.getChildCount(); p++) {
                // Collected in a set, so a page seen during several selections counts once.
                pageUrls.add(shadowOf((WebView) pager.getChildAt(p).findViewById(R.id.webview)).getLastLoadedUrl());
            }
        }
        // the pages the stand-in serves at those URLs carry the sites' names (Thai, the app's default language)
        for (String url : pageUrls) {
            Matcher m = TITLE.matcher(get(url));
            assertTrue(url, m.find());
            pageTitles.add(m.group(1));
        }
        // Compared as sets, so the order and repeats of tabs and pages do not matter.
        assertEquals(tabTitles, pageTitles);

        // pager.findViewById returns the first web view among the pager's children; its URL is
        // fetched with lang=en to get the English title.
        Matcher en = TITLE.matcher(get(shadowOf((WebView) pager.findViewById(R.id.webview)).getLastLoadedUrl() + "?lang=en"));
        en.find();
        Set<String> log = AppPreferences.getPreferenceArrayString(main, "log_history", Set.of());
        // Log entries are JSON strings; the check looks for a News entry whose val is that English
        // title, and prints the whole log on failure.
        assertTrue(log.toString(), log.stream().anyMatch(e -> e.contains("\"func\":\"News\"") && e.contains("\"val\":\"" + en.group(1) + "\"")));
    }
}
