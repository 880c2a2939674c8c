/*
 * Runs an emergency SOS screen that asks a server, through RequestSosPinTask, for a short code and
 * shows it on screen and reads it aloud. Location fixes from the fused provider are kept in
 * mLocation, and a 12-second countdown started by the confirm button sends the first request.
 * After a code arrives, each later location fix and each attached camera photo sends the request
 * again with the stored code and event id. The call button dials the fixed number and starts a
 * fresh request. The fields myOtc, isLockRequest, isTTS and isImageAttached are shared by the
 * callbacks and decide which of these paths runs.
 */
package js100.midetec.co.th.js100.SOS;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Setting.DialogPhotoEdit;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;
import js100.midetec.co.th.js100.Util.Analytics;
import js100.midetec.co.th.js100.Util.HmsGmsUtil;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

public class SOSFragment extends Fragment {
    /**
     * Utterance id passed to every speak call made by speakOtc.
     */
    private static final String UTTERANCE_ID = "js100_otc";
    /**
     * Length of the countdown started by the confirm button; it is multiplied by 1000 to give the
     * timer length in milliseconds.
     */
    private static final int SOS_COUNTDOWN_SECONDS = 12;
    private static final String SOS_PHONE_NORMAL = "022388787";
    /**
     * One request code serves both the start-up permission request and the later call, camera and
     * storage requests, so onRequestPermissionsResult cannot tell them apart.
     */
    private static final int REQUEST_PERM_SOS = 2001;
    private static final int REQUEST_TAKE_PHOTO = 501;
    /**
     * Latest fix from locationCallback; it stays null until the first fix arrives, so each reader
     * checks for null first.
     */
    private Location mLocation = null;
    private CountDownTimer countDownTimer = null;
    private ImageView imvRadar;
    private LinearLayout llyIdentify, llyLoading, llyConfirm, llyTakePhoto;
    private RelativeLayout relPreview;
    private SmartImageView imvPreview;
    private TextView txvTimeCountdown, txvPin;
    private FusedLocationProviderClient fusedClient;
    /**
     * myOtc is set only by the first successful reply and gates the resend paths; currentPhotoPath
     * is rewritten, with a "file:" prefix, by every createImageFile call.
     */
    private String myOtc = null, currentPhotoPath = null;
    private TextToSpeech tts;
    /**
     * isImageAttached decides whether requestSOSPin sends the photo path. isLockRequest blocks a
     * second confirm while one is in progress. isTTS starts true and becomes false after the first
     * reply, so only that reply shows and speaks a code.
     */
    private boolean isImageAttached = false, isLockRequest = false, isTTS = true;
    private static final int ACCURACY_LIMIT = 30;

    /**
     * Context carrying the saved language, used so the spoken sentence follows that language and
     * not the system one.
     */
    private ContextWrapper contextWrapper;
    private RequestSosPinTask requestPinTask;

    /**
     * Receives every RequestSosPinTask started by requestSOSPin; its callbacks toggle the loading
     * overlay around each request.
     */
    private RequestSosPinTask.Listener requestListener = new RequestSosPinTask.Listener() {
        @Override
        public void onPreExecute() {
            llyLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(final String otc, String eventId, double lat, double lon) {
            // Any reply after the first one only hides the loading overlay, so resends from
            // location fixes or photos never re-show, re-speak or re-save the code.
            if (!isTTS) {
                llyLoading.setVisibility(View.GONE);
                return;
            }
            // A reply counts as success only when both the code and the event id are non-empty;
            // otherwise the screen is swapped for the offline fragment.
            if (!TextUtils.isEmpty(otc) && !TextUtils.isEmpty(eventId)) {
                llyConfirm.setVisibility(View.GONE);
                myOtc = otc;
                // Releasing the lock allows the confirm button to start another countdown after a
                // success.
                isLockRequest = false;
                displayOtcWithAnimation(myOtc);
                // The delay of 1000 ms gives the TextToSpeech engine created at confirm time a
                // chance to finish its asynchronous init before speakOtc runs.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        speakOtc(otc);
                    }
                }, 1000);
                // The time of the reply is stored next to the position, the code and the event id;
                // lat and lon are narrowed to float for putFloat.
                long timeMillis = System.currentTimeMillis();

                //save the last SOS request to preferences.
                requireActivity().getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE)
                        .edit()
                        .putFloat("lastLatSOSRequest", (float) lat)
                        .putFloat("lastLonSOSRequest", (float) lon)
                        .putLong("lastTimeSOSRequest", timeMillis)
                        .putString("lastSOSOTC", otc)
                        .putString("lastSOSEVENTID", eventId)
                        .commit();

                //update log and analytics.
                Analytics.SendTracker(requireContext(), "SOS", "SOS-Get4Code");
                UpdateLog.createLog(requireContext(), "SOS",
                        "Get4Code", lat, lon, 0);
            } else {
                // An empty code or event id, for example from a failed request, sends the user to
                // SOSOfflineFragment.
                cannotUseSOS();
            }

            llyLoading.setVisibility(View.GONE);
            // Cleared after both branches, so even a failed first reply stops later replies from
            // reaching the code display.
            isTTS = false;
        }
    };

    /**
     * Delivered on the main looper as set in startLocationListener.
     */
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // The newest fix in the batch replaces mLocation on every callback, before the resend
            // check below.
            mLocation = locationResult.getLastLocation();
            // Once a code exists, each fix resends the request with the code and event id saved in
            // preferences, so the server can update the same event with the new position.
            if ((myOtc != null) && (myOtc.length() > 0)) {
                SharedPreferences preferences = getActivity().getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
                String sosId = preferences.getString("sosuserid", "");
                String lastOtc = preferences.getString("lastSOSOTC", "");
                String lastEventId = preferences.getString("lastSOSEVENTID", "");
                requestSOSPin(sosId,
                        mLocation.getLatitude(),
                        mLocation.getLongitude(),
                        (int) mLocation.getAccuracy(),
                        createImageFile().getAbsolutePath(),
                        lastOtc,
                        lastEventId
                );
            }
        }
    };
    /**
     * Dialing needs CALL_PHONE; with it granted, the call is placed first and the optional request
     * and the logging follow.
     */
    private View.OnClickListener callToJS100Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                UtilApp.CallPhone(requireActivity(), SOS_PHONE_NORMAL);
                double currentLat = 0, currentLon = 0;
                int currentAccuracy = 0;
                // Without a fix no new request is sent, and the log below records 0, 0 with
                // accuracy 0.
                if (mLocation != null) {
                    currentLat = mLocation.getLatitude();
                    currentLon = mLocation.getLongitude();
                    currentAccuracy = (int) mLocation.getAccuracy();
                    if (fusedClient != null) {
                        // Stopping updates here means no later fix resends the earlier code after
                        // the call.
                        fusedClient.removeLocationUpdates(locationCallback);
                    }
                    // Sends a new request with a blank code and event id, not a resend of the
                    // stored ones.
                    shouldToRequestNewPin(currentLat, currentLon, currentAccuracy);
                }
                Analytics.SendTracker(requireContext(), "SOS", "SOS-Call");
                UpdateLog.createLog(requireContext(), "SOS", "Call", currentLat, currentLon, currentAccuracy);
            } else {
                // The rationale flag is true only after an earlier denial without "don't ask
                // again", so the system prompt is shown again; otherwise a dialog explains the
                // permission instead.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    String[] permission = { Manifest.permission.CALL_PHONE };
                    requestPermissions(permission, REQUEST_PERM_SOS);
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.call_permission_title)
                            .setMessage(R.string.call_permission_message)
                            .setCancelable(true)
                            .setPositiveButton(R.string.close, null)
                            .show();
                }
            }
        }
    };
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A second tap is ignored until onPostExecute or cannotUseSOS clears the lock.
            if (isLockRequest) return;
            isLockRequest = true;
            llyTakePhoto.setVisibility(View.VISIBLE);
            llyIdentify.setVisibility(View.VISIBLE);
            llyConfirm.setVisibility(View.GONE);
            // Posting to the view queue starts the radar spin after the view has been laid out.
            final Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_redar);
            imvRadar.post(() -> imvRadar.startAnimation(rotateAnimation));
            // The engine is created here, so by the time the 12-second countdown ends and a reply
            // arrives it has usually finished initializing.
            initializeTts();
            // 12 × 1000 = 12000 ms, ticking every 1000 ms.
            countDownTimer = new CountDownTimer(SOS_COUNTDOWN_SECONDS * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the remainder, for example 4500 ms left shows "4".
                    long currentSec = millisUntilFinished / 1000;
                    txvTimeCountdown.setText(String.valueOf(currentSec));
                }

                @Override
                public void onFinish() {
                    // At the end the identify panel is hidden and the radar animation is cleared
                    // before the request is sent.
                    llyIdentify.setVisibility(View.GONE);
                    imvRadar.setAnimation(null);
                    // There are three ways to choose a position: the cached fix, then the
                    // provider's last known location, then 0, 0 with accuracy -1. The -1 marks an
                    // unknown position in the request.
                    if (mLocation != null) {
                        double currentLat = mLocation.getLatitude();
                        double currentLon = mLocation.getLongitude();
                        int currentAccuracy = (int) mLocation.getAccuracy();
                        txvPin.setText("");
                        shouldToRequestNewPin(currentLat, currentLon, currentAccuracy);
                    } else if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && fusedClient != null) {
                        //mLocation might be null because onLocationResult has not been called yet.
                        fusedClient.getLastLocation()
                                .addOnSuccessListener(location -> {
                                    // The last known location can be null, for example before any
                                    // fix since the device booted, so that case also falls back to
                                    // 0, 0, -1.
                                    if (location != null) {
                                        double currentLat = location.getLatitude();
                                        double currentLon = location.getLongitude();
                                        int currentAccuracy = (int) location.getAccuracy();
                                        txvPin.setText("");
                                        //send request SOS pin.
                                        shouldToRequestNewPin(currentLat, currentLon, currentAccuracy);
                                    } else {
                                        txvPin.setText("");
                                        shouldToRequestNewPin(0, 0, -1);
                                    }
                                })
                                .addOnFailureListener(e -> {
                                    txvPin.setText("");
                                    //send request SOS pin.
                                    shouldToRequestNewPin(0, 0, -1);
                                });
                    } else {
                        txvPin.setText("");
                        //send request SOS pin.
                        shouldToRequestNewPin(0, 0, -1);
                    }
                }
            };
            // The countdown runs once per confirm; only onDestroy cancels it.
            countDownTimer.start();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        String language = UtilLang.getSaveLang(getContext());
        // Applies the saved language before inflation so the layout strings use it, and keeps a
        // wrapped context for the spoken text.
        UtilLang.setLocaleDisplay(language, getContext());
        contextWrapper = UtilLang.wrap(getContext(), language);

        View view = inflater.inflate(R.layout.fragment_sos, container, false);
        llyConfirm = view.findViewById(R.id.llyConfirm);
        llyLoading = view.findViewById(R.id.llyLoading);
        llyTakePhoto = view.findViewById(R.id.llyTakePhoto);
        relPreview = view.findViewById(R.id.relPreview);
        imvPreview = view.findViewById(R.id.imvPreview);
        imvRadar = view.findViewById(R.id.imvRedar);
        llyIdentify = view.findViewById(R.id.llyIdentifying);
        txvTimeCountdown = view.findViewById(R.id.timeCountdown);
        txvPin = view.findViewById(R.id.txvPin);
        Button btnBack = view.findViewById(R.id.btnBack);
        LinearLayout btnConfirm = view.findViewById(R.id.btnConfirm);
        TextView txvMessage = view.findViewById(R.id.txvMessage);
        TextView txvServicePrice = view.findViewById(R.id.txvServicePrice);
        TextView txvRemark = view.findViewById(R.id.txvRemark);
        // The cached photo name is fixed, so a file left from an earlier visit is removed and
        // isImageAttached starts false.
        ImageView imvEditPhoto = view.findViewById(R.id.imvEditPhoto);
        //remove the SOS photo from the cache directory.
        clearSOSCachePhoto();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });
        llyTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
        imvEditPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reapplies the saved language before the photo dialog is built, so its options
                // use that language.
                UtilLang.setLocaleDisplay(UtilLang.getSaveLang(getContext()), getContext());
                new DialogPhotoEdit(getContext(), new DialogPhotoEdit.PhotoOptionListener() {
                    @Override
                    public void onTakePhoto() {
                        takePhoto();
                    }

                    @Override
                    public void onDeletePhoto() {
                        llyTakePhoto.setVisibility(View.VISIBLE);
                        relPreview.setVisibility(View.GONE);
                        // Deleting the cached file also resets isImageAttached, so later requests
                        // stop sending a photo path.
                        clearSOSCachePhoto();
                    }
                });
            }
        });

        //hide service price and remark.
        txvServicePrice.setVisibility(View.GONE);
        txvRemark.setVisibility(View.GONE);

        //initialize listener.
        btnConfirm.setOnClickListener(confirmListener);
        LinearLayout llyCallJS100 = view.findViewById(R.id.llyCallJS100);
        llyCallJS100.setOnClickListener(callToJS100Listener);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        // Only permissions not yet granted are asked for, and nothing is shown when all are held.
        permissions = PermissionUtil.getPermissionsShouldRequest(requireContext(), permissions);
        if (permissions.length > 0) {
            requestPermissions(permissions, REQUEST_PERM_SOS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result for REQUEST_TAKE_PHOTO is handled; a cancelled capture
        // leaves the previous photo state as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
            Uri fileUri = Uri.parse(currentPhotoPath);
            Bitmap bitmapImage = null;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap tmpImg = MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), fileUri);
                // The image is forced to 1600×1200 whatever its aspect ratio, then re-encoded as
                // JPEG at quality 10 and decoded back. The bitmap that is saved and shown is
                // therefore the heavily compressed one.
                Bitmap mScaleBitmap = Bitmap.createScaledBitmap(tmpImg, 1600, 1200, true);
                mScaleBitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
                byte[] imageBytes = baos.toByteArray();
                java.io.ByteArrayInputStream bais = new ByteArrayInputStream(imageBytes);
                bitmapImage = BitmapFactory.decodeStream(bais);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (bitmapImage != null) {
                isImageAttached = true;
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
                String stamp = simpleDateFormat.format(date);

                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/js100");
                // createImageFile returns the same cache path the camera wrote to, so the
                // compressed image replaces the original capture.
                File takenPhoto = new File(createImageFile().getAbsolutePath());
                UtilApp.saveImage(bitmapImage, takenPhoto);
                relPreview.setVisibility(View.VISIBLE);

                //show the taken photo in the preview.
                Glide.with(requireContext()).load(bitmapImage).into(imvPreview);
            }
            // If a code was already issued, the request is resent at once with the photo and the
            // stored code and event id. Without a code, the photo goes out with the countdown's
            // first request.
            if (myOtc != null && mLocation != null) {
                SharedPreferences preferences = getActivity().getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
                String sosId = preferences.getString("sosuserid", "");
                String lastOtc = preferences.getString("lastSOSOTC", "");
                String lastEventId = preferences.getString("lastSOSEVENTID", "");
                requestSOSPin(sosId,
                        mLocation.getLatitude(),
                        mLocation.getLongitude(),
                        (int) mLocation.getAccuracy(),
                        createImageFile().getAbsolutePath(),
                        lastOtc,
                        lastEventId
                );
            }
            scanNewPicture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location updates start only when fine location is in the result and granted; coarse-only
        // results from this request do not start them here.
        if (requestCode == REQUEST_PERM_SOS) {
            int location = Arrays.asList(permissions).indexOf(Manifest.permission.ACCESS_FINE_LOCATION);
            if (location >= 0 && grantResults[location] == PackageManager.PERMISSION_GRANTED) {
                startLocationListener();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so returning from the location settings screen starts updates
        // once GPS is on.
        startLocationListener();
    }

    @Override
    public void onDestroy() {
        // Cleans up the timer, location updates, a running request (interrupting it) and the
        // speech engine, so no callback touches this fragment after it is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        if (fusedClient != null) fusedClient.removeLocationUpdates(locationCallback);
        if (requestPinTask != null
                && requestPinTask.getStatus() == AsyncTask.Status.RUNNING)
            requestPinTask.cancel(true);
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Flashes the code by animating its text colour from transparent to white.
     */
    private void displayOtcWithAnimation(String otc) {
        txvPin.setText(otc);
        ValueAnimator mAnimator = ObjectAnimator.ofInt(txvPin, "textColor",
                Color.TRANSPARENT, Color.WHITE);
        // Each cycle lasts 500 ms; 4 repeats in RESTART mode give 5 cycles, about 2.5 s of
        // flashing that ends on white.
        mAnimator.setDuration(500);
        mAnimator.setEvaluator(new ArgbEvaluator());
        mAnimator.setRepeatCount(4);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.start();
    }

    /**
     * Starts a new SOS event: the stored user id is used, and the code and event id are blank so
     * the server issues a fresh pair. The photo path is passed but dropped unless isImageAttached
     * is set.
     */
    private void shouldToRequestNewPin(double lat, double lon, int accuracy) {
        requestSOSPin(getActivity()
                .getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE)
                .getString("sosuserid", ""),
                lat,
                lon,
                accuracy,
                createImageFile().getAbsolutePath(),
                "",
                "");
    }

    private void startLocationListener() {
        // Either fine or coarse permission is enough to begin; with neither, nothing happens and
        // mLocation stays null.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // With GPS off, a dialog offers the location settings, and no updates are requested
            // until a later resume.
            if (!PermissionUtil.isGPSEnable(requireContext())) {
                AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.gps_not_enable_title)
                        .setMessage(R.string.gps_not_enable_message)
                        .setCancelable(true)
                        .setPositiveButton(R.string.gps_settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intentOpenSetting = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intentOpenSetting);
                            }
                        })
                        .setNegativeButton(R.string.close, null)
                        .show();
            } else if (HmsGmsUtil.isGmsAvailable(getContext())) {
                // High-accuracy fixes are requested every 5 s and accepted as often as every 2 s,
                // and each one can trigger a resend once a code exists.
                LocationRequest request = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 5000L)
                        .setMinUpdateIntervalMillis(2000L)
                        .build();
                fusedClient = LocationServices.getFusedLocationProviderClient(requireContext());
                fusedClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
            }
        }
    }

    /**
     * Every call starts a new task and overwrites requestPinTask, so onDestroy can cancel only the
     * most recent one.
     */
    private void requestSOSPin(String sosId, double lat, double lon, int accuracy, String image, String sosOTC, String sosEventId) {
        String deviceId = UtilApp.getPseudoUniqueId(requireContext());
        // The image argument is always a path, whether or not a photo was taken, and is sent only
        // after a successful capture has set the flag.
        if (isImageAttached == false) {
            image = null;
        }
        RequestSosPinTask.Parameter parameter = new RequestSosPinTask.Parameter(sosId, sosOTC, sosEventId, deviceId, image, lat, lon, accuracy);
        requestPinTask = new RequestSosPinTask(parameter, requestListener);
        requestPinTask.execute();
    }

    private void initializeTts() {
        tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The display locale is used when available, then US English; if neither is
                // available the engine is shut down and tts stays null, so speakOtc says nothing.
                if (status == TextToSpeech.SUCCESS) {
                    Locale displayLocale = UtilLang.getLocale(getActivity());
                    if (tts.isLanguageAvailable(displayLocale) >= TextToSpeech.LANG_AVAILABLE) {
                        tts.setLanguage(displayLocale);
                    } else if (tts.isLanguageAvailable(Locale.US) >= TextToSpeech.LANG_AVAILABLE) {
                        tts.setLanguage(Locale.US);
                    } else {
                        tts.shutdown();
                        tts = null;
                        return;
                    }
                    // Speech rate is 1.0 when UtilLang.isThaiLang is true and 0.8 otherwise.
                    float speed = UtilLang.isThaiLang(getActivity()) ? 1.0f : 0.8f;
                    tts.setSpeechRate(speed);
                } else if (status == TextToSpeech.ERROR) {
                    // An init error also releases the engine and leaves tts null.
                    if (tts != null) {
                        tts.shutdown();
                        tts = null;
                    }
                }
            }
        });
    }

    private void speakOtc(String code) {
        // The isAdded check skips speech if the fragment was detached during the 1-second delay.
        if (isAdded()) {
            // The lookahead splits between characters, so "1234" becomes "1,2,3,4", which makes
            // the engine read each digit.
            String otc = String.format("%s", TextUtils.join(",", code.split("(?!^)")));
            // The same digit string fills both placeholders of the tts_otc resource, read from the
            // language-wrapped context.
            String tts_otc = contextWrapper.getString(R.string.tts_otc, otc, otc);
            if (tts != null) {
                // QUEUE_FLUSH drops any speech still queued.
                tts.speak(tts_otc, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
            }
        }
    }

    /**
     * Releases the confirm lock and replaces this screen with SOSOfflineFragment. The pop runs
     * first, so back navigation from the offline screen does not return here.
     */
    private void cannotUseSOS() {
        isLockRequest = false;
        requireActivity().getSupportFragmentManager().popBackStack();
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.lly_main_content, new SOSOfflineFragment())
                .addToBackStack(SOSOfflineFragment.class.getName())
                .commit();
    }

    /**
     * The broadcast is sent only if a file exists at currentPhotoPath; otherwise the intent is
     * discarded.
     */
    private void scanNewPicture() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        if (f.exists()) {
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            requireActivity().sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * Camera permission alone decides the capture path; storage is asked for only together with
     * the camera when permission is missing.
     */
    private void takePhoto() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photo = createImageFile();
            // The camera app writes to the fixed cache file through this FileProvider authority,
            // and onActivityResult reads it back from currentPhotoPath.
            Uri fileUri = FileProvider.getUriForFile(requireContext(), "js100.midetec.co.th.js100.provider", photo);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
        } else {
            String[] per = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            boolean showRationaleFromStorage = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean showRationaleFromCamera = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
            // If neither permission can show a rationale, a dialog explains the need, because the
            // system prompt would not appear.
            if (showRationaleFromCamera || showRationaleFromStorage) {
                requestPermissions(per, REQUEST_PERM_SOS);
            } else {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.storage_permission_title)
                        .setMessage(R.string.storage_permission_message)
                        .setCancelable(true)
                        .setPositiveButton(R.string.close, null)
                        .show();
            }
        }
    }

    /**
     * Always the same cache file, IMG_SOS_IMAGE.jpg, so each capture overwrites the last. As a
     * side effect it sets currentPhotoPath, the path that onActivityResult and scanNewPicture
     * read.
     */
    private File createImageFile() {
        File mediaStorageDir = new File(requireContext().getCacheDir(), "IMG_SOS_IMAGE.jpg");
        currentPhotoPath = "file:" + mediaStorageDir.getAbsolutePath();
        return mediaStorageDir;
    }

    /**
     * Resets isImageAttached even when no file exists; any exception is swallowed so the view can
     * still be built.
     */
    private void clearSOSCachePhoto() {
        try {
            File mediaStorageDir = new File(requireContext().getCacheDir(), "IMG_SOS_IMAGE.jpg");
            isImageAttached = false;
            if (mediaStorageDir.exists()) mediaStorageDir.delete();
        } catch (Exception ex) {
        }
    }

}
