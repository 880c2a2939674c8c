package js100.midetec.co.th.js100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import js100.midetec.co.th.js100.MainMenu.MapTransparentFragment;
import js100.midetec.co.th.js100.Setting.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "the app starts and reaches its main screen": from the launcher activity, through the
 * app's own routing, to MainActivity showing the map home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsAndReachesTheMapHome() throws Exception {
        Activity main = new Launcher.Host(null).run();

        assertTrue(main instanceof MainActivity);
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
        assertTrue(home instanceof MapTransparentFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_map).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llyMainMenu).getVisibility());
        // started for a result by the sign-in screen, it knows its caller as on a device
        assertEquals(new ComponentName(main, RegisterActivity.class), main.getCallingActivity());
    }
}
