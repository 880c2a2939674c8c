/*
 * Opens the contact screen from the settings screen's contact row and checks that both call rows
 * start the dialer with the number their own label shows.
 */
package js100.midetec.co.th.js100.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Setting.Account;
import js100.midetec.co.th.js100.Setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Contact: opened from the settings, each call row dials the number it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactUsActivityTest {
    @Test
    public void callRowsDialTheirNumbers() throws Exception {
        // Called before the settings activity is built.
        Account.start();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.llyContact).performClick();
        // The click on the settings row has to start ContactUsActivity; that same intent then
        // builds the screen.
        Intent contact = shadowOf(s).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        ContactUsActivity a = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
        // Each pair is a clickable row and the TextView that holds its number.
        for (int[] row : new int[][]{{R.id.llyCall1, R.id.txvCall1}, {R.id.llyCall2, R.id.txvCall2}}) {
            String number = ((TextView) a.findViewById(row[1])).getText().toString();
            // An empty label would make the "tel:" check below pass against a bare "tel:".
            assertFalse(number.isEmpty());
            a.findViewById(row[0]).performClick();
            Intent dial = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            assertEquals("tel:" + number, dial.getDataString());
        }
    }
}
