package js100.midetec.co.th.js100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;

import js100.midetec.co.th.js100.Alert.ServiceHost;
import js100.midetec.co.th.js100.MainMenu.MapTransparentFragment;
import js100.midetec.co.th.js100.Radio.PlayFMService;
import js100.midetec.co.th.js100.Radio.RadioActivity;
import js100.midetec.co.th.js100.Setting.RegisterActivity;
import js100.midetec.co.th.js100.Setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "the app starts and reaches its main screen": from the launcher activity, through the
 * app's own routing, to MainActivity showing the map home. From there the user goes on to the radio
 * and to the language setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private final Launcher.Host host = new Launcher.Host(null);

    @After
    public void tearDown() {
        host.services.stopAll();
    }

    @Test
    public void startsAndReachesTheMapHome() throws Exception {
        Activity main = host.run();

        assertTrue(main instanceof MainActivity);
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
        assertTrue(home instanceof MapTransparentFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_map).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llyMainMenu).getVisibility());
        // started for a result by the sign-in screen, it knows its caller as on a device
        assertEquals(new ComponentName(main, RegisterActivity.class), main.getCallingActivity());
    }

    @Test
    public void theRadioPlaysTheStreamTakesASleepTimerAndPauses() throws Exception {
        host.run();
        host.back();
        Activity radio = host.tap(R.id.btnSocial, "Radio & Social");
        assertTrue(radio instanceof RadioActivity);
        int streams = streams();

        host.tap(R.id.play_radio, "play");
        PlayFMService player = host.services.get(PlayFMService.class);
        assertTrue(player.isPlaying());
        assertTrue(streams() > streams);
        host.tap(R.id.item_text, "the sleep timer");
        host.pick(1);
        assertNotNull(player.getStopDate());
        host.tap(R.id.play_radio, "pause");
        assertFalse(player.isPlaying());
        assertFalse(radio.findViewById(R.id.play_radio).isSelected());
    }

    @Test
    public void englishChosenInSettingsShowsTheMainMenuInEnglishAfterBack() throws Exception {
        Activity main = host.run();
        host.back();
        Activity settings = host.tap(R.id.imvSetting, "Settings");
        assertTrue(settings instanceof SettingActivity);
        host.tap(R.id.chkLang, "English");

        Activity menu = host.back();
        assertTrue(menu instanceof MainActivity);
        assertNotSame(main, menu);
        assertEquals("Map & Incidents", ((TextView) menu.findViewById(R.id.txt_menu_map_incidents)).getText().toString());
    }

    /** How often the stand-in server has served the radio stream. */
    private static int streams() throws Exception {
        JsonElement n = ServiceHost.state().getAsJsonObject("counts").get("audio streams");
        return n == null ? 0 : n.getAsInt();
    }
}
