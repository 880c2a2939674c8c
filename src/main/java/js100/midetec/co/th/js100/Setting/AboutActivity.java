/*
 * Shows the About screen. It paints a radial green gradient behind the layout, displays the
 * installed version name beside a fixed build date, and reports the screen view to analytics.
 */
package js100.midetec.co.th.js100.Setting;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.Analytics;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about);

        RelativeLayout relBG = (RelativeLayout)findViewById(R.id.relBG);
        // The two colors run from the center outward because the gradient type is switched to
        // radial just after. The radius comes from a resource integer.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor("#68ce9c"),Color.parseColor("#095630")});
        bg.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        bg.setGradientRadius(getResources().getInteger(R.integer.size_gradient_radius));
        bg.setGradientCenter(0.5f,0.5f);
        relBG.setBackground(bg);
        try {
            // Fixed epoch-millisecond constant; the shown date never changes at runtime.
            Date buildDate = new Date(1774339033261L);
            // Locale.US keeps Western digits whatever the device locale is. The parentheses are
            // part of the pattern.
            SimpleDateFormat formatter = new SimpleDateFormat("(dd/MM/yyyy)", Locale.US);
            String date = formatter.format(buildDate);

            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView txvVersion = (TextView)findViewById(R.id.txvVersion);
            txvVersion.setText(pInfo.versionName + " " +date);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reported even when the version lookup failed.
        Analytics.sendScreen(this, "AboutJS");
    }
}
