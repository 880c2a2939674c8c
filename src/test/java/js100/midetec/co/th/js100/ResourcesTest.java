/*
 * Checks that an id compiled into R matches the id the packaged resources give for the same name,
 * and that a layout inflated through R under the app theme contains its expected view.
 */
package js100.midetec.co.th.js100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked resources carry the ids of the checked-in R classes. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void layoutInflatesByItsCheckedInIdAndStringsResolve() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(R.layout.dialog_2waychoice, app.getResources().getIdentifier("dialog_2waychoice", "layout", app.getPackageName()));
        // The theme wrapper lets the layout's theme attributes resolve. With a null parent,
        // inflate returns the layout's own root.
        View root = LayoutInflater.from(new ContextThemeWrapper(app, R.style.JSTheme)).inflate(R.layout.dialog_2waychoice, null);
        assertTrue(root.findViewById(R.id.txv_message) instanceof TextView);
        // A plain string lookup confirms that strings resolve in the default configuration.
        assertEquals("JS100", app.getString(R.string.app_name));
    }
}
