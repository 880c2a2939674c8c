/*
 * Shows a screen with a back button and a tappable row that dials the SOS_PHONE_NORMAL number
 * through UtilApp.CallPhone. The CALL_PHONE runtime permission is asked for once, as soon as the
 * host activity is created. It is asked for again from the row's click handler when the system
 * reports that a rationale applies. If the permission is neither granted nor requestable, a dialog
 * explains how to enable it instead of dialing.
 */
package js100.midetec.co.th.js100.SOS;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.UtilApp;

public class SOSOfflineFragment extends Fragment {
    private static final String SOS_PHONE_NORMAL = "021234567";
    /**
     * Request code shared by both permission requests in this class, so a result can be matched
     * whichever path asked for it.
     */
    private static final int REQUEST_PERM_CALL = 1002;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sos_offline, container, false);

        TextView txvMessage = view.findViewById(R.id.txvMessage);
        TextView txvServicePrice = view.findViewById(R.id.txvServicePrice);

        Button btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });

        LinearLayout llyCallJS100 = view.findViewById(R.id.llyCallJS100);
        llyCallJS100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials only when the permission is already granted; the early return stops the
                // request and dialog branches from also running.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    UtilApp.CallPhone(requireActivity(), SOS_PHONE_NORMAL);
                    return;
                }
                // True when the user has denied before without choosing not to be asked again, so
                // the system prompt can still appear; this tap does not dial even if the user then
                // grants.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    String[] strings = new String[]{Manifest.permission.CALL_PHONE};
                    // The fragment's own requestPermissions is used here, so the result is
                    // delivered to this fragment rather than to the activity.
                    requestPermissions(strings, REQUEST_PERM_CALL);
                    return;
                }
                // Permission can no longer be requested; tell the user how to enable it
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.call_permission_title)
                        .setMessage(R.string.call_permission_message)
                        .setCancelable(true)
                        .setPositiveButton(R.string.close, null)
                        .show();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        checkOrRequestCallPermission();
    }

    private void checkOrRequestCallPermission() {
        // Asks through ActivityCompat with the host activity, so the grant result goes to the
        // activity's callback; nothing is asked when the permission is already held.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PERM_CALL);
        }
    }
}
