/*
 * Presents the lost-and-found menu with two actions. One phones the reporting number, but only
 * after the CALL_PHONE permission is granted and the user confirms a dialog. The other writes a
 * log entry and opens LostFoundChildFragment on the lost-items page. CALL_PHONE is first requested
 * when the view is created. When a request started by a click is granted,
 * onRequestPermissionsResult goes on to the matching confirmation dialog. The latitude, longitude
 * and accuracy fields go into every log entry written from a click or a confirmation.
 */
package js100.midetec.co.th.js100.LostAndFound;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import js100.midetec.co.th.js100.BaseFragment.BaseFragment;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.Analytics;
import js100.midetec.co.th.js100.Util.Dialog2WayChoice;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

public class LostFoundMainFragment extends BaseFragment {

    /**
     * Dialled by UtilApp.CallPhone only after the user confirms the matching dialog.
     */
    private static final String TEL_NO_REPORT_LOST = "1137";
    private static final String TEL_NO_CALL_TAT = "1672";

    /**
     * Separate request codes let onRequestPermissionsResult tell which flow asked; only the REPORT
     * and TAT codes lead on to a dialog.
     */
    private static final int REQUEST_PERM_CALL_REPORT = 10001;
    private static final int REQUEST_PERM_CALL_INITIAL = 10002;
    private static final int REQUEST_PERM_CALL_TAT = 10003;

    /**
     * Built on first use and kept, so later clicks show the same dialog instance again.
     */
    private AlertDialog explainDialog;
    /**
     * Passed into every UpdateLog call below as the position of the event.
     */
    private double lastKnownLatitude = 0.0;
    private double lastKnownLongitude = 0.0;
    private float lastKnownAccuracy = 0.0F;

    private View.OnClickListener onBtnBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackFragment();
        }
    };

    private View.OnClickListener onReportLostItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With permission already granted the confirmation opens at once; otherwise the branch
            // chooses between explaining and asking.
            if( ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED ) {
                showConfirmCallToReport();
            } else {
                // shouldShowRequestPermissionRationale returns false both before any request and
                // after the user chose not to be asked again, so then the explain dialog is shown;
                // only after a plain denial is the system prompt shown again, and only on Android
                // M or later, where runtime requests exist.
                if(!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    displayExplainDialog();
                } else if (PermissionUtil.isAndroidMOrLater()) {
                    requestPermissions( new String[]{ Manifest.permission.CALL_PHONE }, REQUEST_PERM_CALL_REPORT );
                }
            }
        }
    };

    private View.OnClickListener onSearchLostItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records the check action, then opens the child fragment with LOST_URL passed
            // explicitly under EXTRA_URL.
            Analytics.SendTracker(getFragmentActivity(), "LostFound", "LostFound-Check");
            UpdateLog.createLog(getFragmentActivity(), "LostFound", "Check", lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);
            Bundle bundle = new Bundle();
            bundle.putString(LostFoundChildFragment.EXTRA_URL, LostFoundChildFragment.LOST_URL);
            LostFoundChildFragment fragment = new LostFoundChildFragment();
            fragment.setArguments(bundle);
            fragment.show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UtilLang.setLocaleDisplay(UtilLang.getSaveLang(getContext()),getContext());

        View viewContent = inflater.inflate(R.layout.fragment_tmp_main_lost_found, container, false);
        viewContent.findViewById(R.id.btnBack).setOnClickListener(onBtnBackClick);
        viewContent.findViewById(R.id.btnReportLost).setOnClickListener(onReportLostItemClick);
        viewContent.findViewById(R.id.btnSearchLost).setOnClickListener(onSearchLostItemClick);

        // Runs on each view creation but only prompts while CALL_PHONE is not granted; its result
        // arrives under REQUEST_PERM_CALL_INITIAL, which opens no dialog.
        initialPermission();
        return viewContent;
    }

    private void initialPermission(){
        if( ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED ) {
            requestPermissions(new String[]{ Manifest.permission.CALL_PHONE }, REQUEST_PERM_CALL_INITIAL );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was cancelled
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is checked, since every request in this fragment asks for
        // CALL_PHONE alone.
        if(requestCode == REQUEST_PERM_CALL_REPORT && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showConfirmCallToReport();
        } else if (requestCode == REQUEST_PERM_CALL_TAT && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showConfirmCallToTat();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        retrieveLastKnownLocation();
    }

    @SuppressLint("MissingPermission")
    private void retrieveLastKnownLocation() {
        // && binds tighter than ||, so this passes with fine location granted, or with coarse
        // location granted and GPS enabled; only that path logs the stored fields instead of
        // zeros.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                 ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                 && PermissionUtil.isGPSEnable(requireContext())) {
            UpdateLog.createLog(requireContext(), "LostFound", "Open", lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);
        } else {
            UpdateLog.createLog(requireContext(), "LostFound", "Open", 0.0, 0.0, 0.0F);
        }
    }

    private void displayExplainDialog() {
        if(explainDialog == null) {
            explainDialog = new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.call_permission_title).setMessage(R.string.call_permission_message)
                    .setCancelable(true).setPositiveButton(R.string.close, null)
                    .create();
        }

        explainDialog.show();
    }

    /**
     * Confirming records the action in analytics and the log, then dials TEL_NO_REPORT_LOST;
     * cancelling does nothing.
     */
    private void showConfirmCallToReport() {
        Dialog2WayChoice dial = new Dialog2WayChoice(getFragmentActivity(), R.string.tmp_report_message, R.string.call, R.string.cancel, new Dialog2WayChoice.ActListener() {
            @Override
            public void onClickConfirm() {
                Analytics.SendTracker(getFragmentActivity(), "LostFound", "LostFound-Report");
                UpdateLog.createLog(getFragmentActivity(), "LostFound", "Call", lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);
                UtilApp.CallPhone(getFragmentActivity(), TEL_NO_REPORT_LOST);
            }

            @Override
            public void onClickCancel() {
            }
        });

        try {
            dial.show();
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as the report dialog but dials TEL_NO_CALL_TAT; it is reached when a
     * REQUEST_PERM_CALL_TAT request is granted.
     */
    private void showConfirmCallToTat() {
        Dialog2WayChoice dial = new Dialog2WayChoice(getFragmentActivity(), R.string.tmp_call_tat_message, R.string.call, R.string.cancel, new Dialog2WayChoice.ActListener() {
            @Override
            public void onClickConfirm() {
                Analytics.SendTracker(getFragmentActivity(), "LostFound", "LostFound-TATContact");
                UpdateLog.createLog(getFragmentActivity(), "LostFound", "TATContact", lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);
                UtilApp.CallPhone(getFragmentActivity(), TEL_NO_CALL_TAT);
            }

            @Override
            public void onClickCancel() {

            }
        });
        dial.show();
    }
}
