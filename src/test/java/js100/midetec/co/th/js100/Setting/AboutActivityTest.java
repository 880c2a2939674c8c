/*
 * Opens Settings, taps the About row and checks that the recorded intent targets AboutActivity. It
 * then launches that same intent and checks the version line and the gradient background.
 */
package js100.midetec.co.th.js100.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import js100.midetec.co.th.js100.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** About: opened from the settings, it shows the app's version and build date on its gradient. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutActivityTest {
    @Test
    public void showsTheVersion() throws Exception {
        Account.start();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // In Robolectric the click only records the launch, so the About screen is built
        // afterwards from the recorded intent.
        s.findViewById(R.id.llyAbout).performClick();
        Intent about = shadowOf(s).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The expected version is read from the package manager rather than written out, so the
        // test follows whatever versionName the build carries.
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        String text = ((TextView) a.findViewById(R.id.txvVersion)).getText().toString();
        // Quoting the version makes its dots match literally. After it must come a space and, in
        // parentheses, a date of two digits, two digits and a four-digit year starting with 20.
        assertTrue(text, text.matches(java.util.regex.Pattern.quote(version) + " \\(\\d\\d/\\d\\d/20\\d\\d\\)"));
        assertTrue(a.findViewById(R.id.relBG).getBackground() instanceof GradientDrawable);
    }
}
