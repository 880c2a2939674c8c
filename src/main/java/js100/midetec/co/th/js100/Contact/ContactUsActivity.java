/*
 * Inflates the contact layout through view binding and wires three clicks: back calls
 * onBackPressed, and each call row opens the dialer with the text of its TextView.
 */
package js100.midetec.co.th.js100.Contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import js100.midetec.co.th.js100.Util.UtilLang;
import js100.midetec.co.th.js100.databinding.FragmentContactusBinding;

/**
 * Contact screen reached from the radio screen and the settings. Each call row opens the dialer
 * with the number its text shows, so no call permission is needed.
 */
public class ContactUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate and inflation, so the layout's
        // strings come out in that language.
        UtilLang.setLocaleDisplay(UtilLang.getSaveLang(this), this);
        super.onCreate(savedInstanceState);
        FragmentContactusBinding binding = FragmentContactusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.llyCall1.setOnClickListener(v -> dial(binding.txvCall1));
        binding.llyCall2.setOnClickListener(v -> dial(binding.txvCall2));
    }

    private void dial(TextView txvNumber) {
        // The text is appended to tel: as it is, without encoding, so any spaces or dashes in it
        // stay in the URI.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + txvNumber.getText())));
    }
}
