/*
 * Runs the radio screen: one play/pause button for a single stream, a sleep-timer dialog, social
 * and web links, and an advert image slider with dots and auto-scroll. Playback lives in
 * PlayFMService. Play requests go out through startService with extras, pause requests go out as a
 * local broadcast on "js100.Radio.Action", and UI events come back on that same action into
 * mRadioReceiver. The service is bound between onStart and onStop so the sleep timer can be set
 * and the playing state restored. The slider's current position and interaction flag are shared by
 * the scroll listener, the touch listener and the auto-scroll runnable.
 */
package js100.midetec.co.th.js100.Radio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Contact.ContactUsActivity;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.UtilLang;
import js100.midetec.co.th.js100.databinding.ActivitySocialBinding;

/**
 * Plain Activity whose screen state is rebuilt from the service on every bind, because nothing is
 * saved in the Bundle.
 */
public class RadioActivity extends Activity {
    /**
     * Station ids compared against the id the service reports or broadcasts; changeViewStatus gets
     * one boolean per id.
     */
    public static final int RADIO_ID_LIGHT_MUSIC = 10002;
    public static final int RADIO_ID_JS100 = 10001;
    public static final int RADIO_ID_THAI_MUSIC = 10003;
    public static final int RADIO_ID_THAI_INTER = 10004;
    /**
     * Sleep-timer choices in minutes; dialog item n (1 to 6) maps to index n-1, so item 3 gives 45
     * minutes.
     */
    private static final int[] RADIO_TIMEOUT = new int[] {15, 30, 45, 60, 90, 120};
    /**
     * The leading space lets the time be appended directly to the sleep_at text, giving for
     * example that text plus " 21:30".
     */
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat(" HH:mm", Locale.getDefault());

    private ImageView channelLogo;
    private TextView mBtnTime;
    private PlayFMService mRadioService;
    /**
     * Set true by a Loading broadcast and back to false by the next Play broadcast.
     */
    private boolean mIsPreparing = false;
    /**
     * True from onServiceConnected until disconnect or onStop; setRadioAutoPause does nothing
     * while false.
     */
    private boolean mIsBound = false;
    private AppConfig mConfig;
    private AlertDialog mTimerDialog;
    /**
     * Strings are read through this wrapper so dialog, toast and label text follow the saved
     * language rather than the system one.
     */
    private ContextWrapper contextWrapper;

    private ActivitySocialBinding activityBinding;

    private RecyclerView imageRecyclerView;
    private ImageSliderAdapter imageSliderAdapter;
    private List<SliderItem> imageUrls;
    private LinearLayout dotsIndicatorContainer;
    private ImageView[] dots;
    private LinearLayoutManager layoutManager;
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    private SnapHelper snapHelper;
    private static final long AUTO_SCROLL_DELAY_MS = 5000; // 5 seconds auto-scroll delay
    /**
     * Index of the slide currently shown; written both when a scroll settles and by the
     * auto-scroll runnable.
     */
    private int currentScrollPosition = 0;
    /**
     * While true, the auto-scroll runnable neither advances nor re-posts itself.
     */
    private boolean isUserInteracting = false; // Tracks user interaction with the slider

    private ImageButton channelJs100;

    private final String facebookUrl = "https://www.facebook.com/example.radio";
    private final String instagramUrl = "https://www.instagram.com/example_radio";
    private final String xUrl = "https://x.com/exampleradio";
    private final String tiktokUrl = "https://www.tiktok.com/@exampleradio";
    private final String youtubeUrl = "https://www.youtube.com/@ExampleRadio";

    private final String webJS100Url = "https://www.radio.example/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved locale is applied before super.onCreate and inflation so the layout's
        // resources resolve in that language.
        String langSetting = UtilLang.getSaveLang(this);
        UtilLang.setLocaleDisplay(langSetting, this);
        super.onCreate(savedInstanceState);
        activityBinding = ActivitySocialBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_container), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // System bar sizes become padding on the root container so content is not drawn
                // under the status or navigation bars.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                // Returning CONSUMED stops the insets from reaching child views, so the padding is
                // not applied twice.
                return WindowInsetsCompat.CONSUMED;
            }
        });
        mConfig = AppConfig.getInstance(this);
        contextWrapper = UtilLang.wrap(this, langSetting);

        channelJs100 = activityBinding.playJs100.playRadio;

        channelJs100.setOnClickListener(onJs100Click);
        mBtnTime = activityBinding.playJs100.itemText;
        mBtnTime.setOnClickListener(onTimerClick);

        ImageButton btnWebJS100 = (ImageButton) findViewById(R.id.btn_web); // ID จาก XML

        ImageButton btnFB = (ImageButton) findViewById(R.id.btn_facebook);
        ImageButton btnIG = (ImageButton) findViewById(R.id.btn_instargram);
        ImageButton btnX = (ImageButton) findViewById(R.id.btn_x);
        ImageButton btnTiktok = (ImageButton) findViewById(R.id.btn_tiktok);
        ImageButton btnYouTube = (ImageButton) findViewById(R.id.btn_youtube);


        Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> onBackPressed());

        FrameLayout infoBox = findViewById(R.id.info_box_container);
        infoBox.setOnClickListener(v -> {
            // เปิด Activity ContactUsActivity
            Intent intent = new Intent(RadioActivity.this, ContactUsActivity.class);
            startActivity(intent);
        });

        btnFB.setOnClickListener(v -> openUrl(facebookUrl));
        btnIG.setOnClickListener(v -> openUrl(instagramUrl));
        btnX.setOnClickListener(v -> openUrl(xUrl));
        btnTiktok.setOnClickListener(v -> openUrl(tiktokUrl));
        btnYouTube.setOnClickListener(v -> openUrl(youtubeUrl));
        btnWebJS100.setOnClickListener(v -> openUrl(webJS100Url));

        // Registered for the activity's whole life and removed in onDestroy, so service events
        // still update the views between onStop and onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRadioReceiver, new IntentFilter("js100.Radio.Action"));


        // --- ImageSlider Code ---
        imageRecyclerView = findViewById(R.id.image_recycler_view);
        dotsIndicatorContainer = findViewById(R.id.dots_indicator_container);

        // ข้อมูล URL รูปภาพของคุณ
        imageUrls = new ArrayList<>();
        // Advert slots 2 to 6 are added in order, and a slot whose image string is empty is
        // skipped.
        if(!mConfig.getAd2().isEmpty()) {
            SliderItem si = new SliderItem(mConfig.getAd2(), mConfig.getAd2Link());
            imageUrls.add(si);
        }
        if(!mConfig.getAd3().isEmpty()) {
            SliderItem si = new SliderItem(mConfig.getAd3(), mConfig.getAd3Link());
            imageUrls.add(si);
        }
        if(!mConfig.getAd4().isEmpty()) {
            SliderItem si = new SliderItem(mConfig.getAd4(), mConfig.getAd4Link());
            imageUrls.add(si);
        }
        if(!mConfig.getAd5().isEmpty()) {
            SliderItem si = new SliderItem(mConfig.getAd5(), mConfig.getAd5Link());
            imageUrls.add(si);
        }
        if(!mConfig.getAd6().isEmpty()) {
            SliderItem si = new SliderItem(mConfig.getAd6(), mConfig.getAd6Link());
            imageUrls.add(si);
        }
        // With no adverts, one placeholder item is added so the slider and dots always have at
        // least one entry.
        if(imageUrls.isEmpty()) {
            SliderItem si = new SliderItem("", "https://www.maps.example/apis");
            imageUrls.add(si);
        }

        // ตั้งค่า LayoutManager เป็น LinearLayoutManager แนวนอน
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(layoutManager);

        // ตั้งค่า Adapter
        imageSliderAdapter = new ImageSliderAdapter(this, imageUrls);
        imageRecyclerView.setAdapter(imageSliderAdapter);

        // ใช้ PagerSnapHelper เพื่อให้รูปภาพเลื่อนทีละภาพ (Page by Page)
        snapHelper = new PagerSnapHelper();
        // The snap helper makes each fling settle on exactly one image, and the idle handler below
        // asks it which one.
        snapHelper.attachToRecyclerView(imageRecyclerView);

        // สร้าง Dots Indicator
        createDotsIndicator(imageUrls.size());

        // Add an OnScrollListener to update the dots indicator
        imageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // currentScrollPosition is only updated once the scroll is idle.
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the settled position counts; intermediate positions during a fling are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Scroll has settled, update the dots indicator to the final position.
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        int currentPos = layoutManager.getPosition(snapView);
                        // Only update if the position has actually changed
                        if (currentScrollPosition != currentPos) {
                            currentScrollPosition = currentPos;
                        }
                        // Dots are refreshed on every idle, even when the position did not change.
                        updateDotsIndicator(currentScrollPosition); // Ensure dots are updated on idle
                    }

                    // If user was interacting and now interaction has stopped,
                    // restart auto-scroll with a delay.
                    if (isUserInteracting) {
                        // Resetting the flag before restarting matters, because the runnable
                        // checks it before advancing.
                        isUserInteracting = false; // Reset interaction flag
                        stopAutoScroll(); // Clear any pending runnable
                        startAutoScroll(); // Restart auto-scroll after user interaction stops
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // User is actively dragging.
                    isUserInteracting = true; // Set interaction flag
                    stopAutoScroll(); // Stop auto-scroll immediately when user interacts
                }
            }
        });

        imageRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // A finger down pauses auto-scroll at once; lifting it restarts the full
                // five-second delay. Returning false leaves the gesture to the RecyclerView, so
                // dragging still works.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    isUserInteracting = true;
                    stopAutoScroll();
                }
                else if (e.getAction() == MotionEvent.ACTION_UP) {
                    isUserInteracting = false;
                    stopAutoScroll(); // Clear any pending runnable
                    // Restart auto-scroll after a user action (tap/drag) stops
                    startAutoScroll();
                }
                return false; // Allow other touch events (like scrolling) to be processed
            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // Not used in this context
            }
            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Not used in this context
            }
        });

        // ตั้งค่าจุดแสดงสถานะเริ่มต้น
        if (!imageUrls.isEmpty()) {
            updateDotsIndicator(0);
        }

        // ตั้งค่า Handler และ Runnable สำหรับการ Auto-scroll
        autoScrollHandler = new Handler(Looper.getMainLooper());
        // Each run moves one slide forward and wraps to the start: with 3 items the position goes
        // 0, 1, 2, 0. It then re-posts itself, so one post keeps the loop going until
        // removeCallbacks is called.
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Guards against advancing while a touch is in progress or when the adapter is
                // empty.
                if (!isUserInteracting && imageSliderAdapter.getItemCount() > 0) {
                    currentScrollPosition++;

                    // Past the last position, wrap around to the first item.
                    if (currentScrollPosition >= imageSliderAdapter.getItemCount()) {
                        currentScrollPosition = 0; // Loop back to start for continuous scrolling
                    }
                    imageRecyclerView.smoothScrollToPosition(currentScrollPosition);
                    updateDotsIndicator(currentScrollPosition); // Update dots after moving
                }

                if (!isUserInteracting) { // Only re-post if user is not interacting
                    autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY_MS);
                }
            }
        };

        // --- END ImageSlider Code ---
    }

    // Method to open URLs (including external links)
    private void openUrl(String url) {
        try {
            // An ACTION_VIEW intent lets the system choose a browser or app; if none can handle
            // it, startActivity throws and the toast is shown instead.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Could not open the link", Toast.LENGTH_SHORT).show();
            e.printStackTrace(); // Log the error for debugging
        }
    }

    // --- ImageSlider Helper Method ---
    private void createDotsIndicator(int count) {
        // With a count of zero no array is made and dots stays null, which updateDotsIndicator
        // treats as nothing to do.
        if (count > 0) {
            dots = new ImageView[count];
            // Clearing first means a repeated call replaces the dots instead of appending a second
            // row.
            dotsIndicatorContainer.removeAllViews(); // ล้าง dot เดิม

            for (int i = 0; i < count; i++) {
                dots[i] = new ImageView(this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dot_inactive));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The margins are in raw pixels, not dp, so the spacing varies with screen
                // density.
                params.setMargins(8, 0, 8, 0);
                dotsIndicatorContainer.addView(dots[i], params); // ใช้ dotsIndicatorContainer
            }
        }
    }

    private void startAutoScroll() {
        // Auto-scroll needs at least two slides, so the single placeholder never moves.
        if (imageUrls != null && imageUrls.size() > 1) {
            isUserInteracting = false; // Ensure interaction flag is false when starting auto-scroll
            // Remove any existing callbacks to prevent multiple calls and ensure consistent delay
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
            // Removing before posting ensures repeated starts, such as onResume followed by a
            // touch release, leave only one pending run.
            autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY_MS);
        }
    }

    private void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause tie the auto-scroll loop to the screen being visible.
        startAutoScroll(); // Restart auto-scroll when activity is visible
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAutoScroll(); // Stop auto-scroll when activity is not visible
    }

    private void updateDotsIndicator(int position) {
        // dots is null when createDotsIndicator got a count of zero.
        if (dots == null || dots.length == 0) {
            return; // No dots to update
        }

        // Every dot is reset and only the one at position becomes active; a position outside the
        // range leaves all dots inactive.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageDrawable(ContextCompat.getDrawable(
                    this,
                    (i == position) ? R.drawable.dot_active : R.drawable.dot_inactive
            ));
        }
    }

    // --- END ImageSlider Helper Method ---


    @Override
    protected void onStart() {
        // Flags of 0 omit BIND_AUTO_CREATE, so binding never creates the service; the connection
        // is delivered only once a play request has started it.
        super.onStart();
        // Binding to the service only (no auto-start)
        bindService(new Intent(this, PlayFMService.class), mRadioServiceConnection, 0);
    }

    private ServiceConnection mRadioServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder gives direct access to the service object, which is used later for
            // setAutoPause.
            mRadioService = ((PlayFMService.PlayFMBinder) service).getService();
            mIsBound = true;
            // When the service is already playing, the button and the sleep label are restored,
            // because the activity keeps no state of its own across restarts.
            if (mRadioService.isPlaying()) {
                int stationId = mRadioService.getStationId();
                changeViewStatus(stationId == RADIO_ID_JS100, stationId == RADIO_ID_LIGHT_MUSIC, stationId == RADIO_ID_THAI_MUSIC, stationId == RADIO_ID_THAI_INTER);
                Date tmp = mRadioService.getStopDate();
                if (tmp != null) {
                    // The stop time comes from the service, so the label matches the timer even if
                    // it was set before this activity was recreated.
                    String dateStr = contextWrapper.getString(R.string.sleep_at).concat(shortDateFormat.format(tmp));
                    mBtnTime.setText(dateStr);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIsBound = false;
        }
    };

    @Override
    protected void onStop() {
        // Pairs with the bind in onStart, and mIsBound is cleared here because
        // onServiceDisconnected is not called on a normal unbind.
        unbindService(mRadioServiceConnection);
        mIsBound = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRadioReceiver);
        stopAutoScroll();
        // Nulled only after stopAutoScroll, which still needs both to remove the pending callback.
        autoScrollHandler = null;
        autoScrollRunnable = null;
        super.onDestroy();
    }

    private BroadcastReceiver mRadioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The event extra selects the UI update; any other value matches no case and is
            // ignored.
            String event = intent.getStringExtra("js100.Radio.Extra.Event");
            switch (event) {
                case "js100.Radio.UI.Play":
                    // A missing id defaults to 0, which matches no station, so every flag is false
                    // and the button shows as not playing.
                    int lastId = intent.getIntExtra("js100.Radio.Extra.Id", 0);
                    changeViewStatus(lastId == RADIO_ID_JS100,
                            lastId == RADIO_ID_LIGHT_MUSIC,
                            lastId == RADIO_ID_THAI_MUSIC,
                            lastId == RADIO_ID_THAI_INTER);
                    mIsPreparing = false;
                    break;
                case "js100.Radio.UI.Pause":
                    changeViewStatus(false, false, false, false);
                    break;
                case "js100.Radio.UI.AutoPause":
                    // The sleep timer has fired, so the label goes back from the stop time to the
                    // set-time prompt.
                    mBtnTime.setText(R.string.settime);
                    changeViewStatus(false, false, false, false);
                    break;
                case "js100.Radio.UI.Loading":
                    mIsPreparing = true;
                    break;
            }
        }
    };

    private OnClickListener onTimerClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is built once and reused, so its item texts are fixed in the language
            // active on the first tap.
            if (mTimerDialog == null) {
                String listItems[] = new String[7];
                listItems[0] = contextWrapper.getString(R.string.cancel_setting_stop_time);
                listItems[1] = String.format(Locale.getDefault(), "%d %s", RADIO_TIMEOUT[0], contextWrapper.getString(R.string.minutes_radio));
                listItems[2] = String.format(Locale.getDefault(), "%d %s", RADIO_TIMEOUT[1], contextWrapper.getString(R.string.minutes_radio));
                listItems[3] = String.format(Locale.getDefault(), "%d %s", RADIO_TIMEOUT[2], contextWrapper.getString(R.string.minutes_radio));
                listItems[4] = String.format(Locale.getDefault(), "%d %s", RADIO_TIMEOUT[3], contextWrapper.getString(R.string.minutes_radio));
                listItems[5] = String.format(Locale.getDefault(), "%d %s", RADIO_TIMEOUT[4], contextWrapper.getString(R.string.minutes_radio));
                listItems[6] = String.format(Locale.getDefault(), "%d %s", RADIO_TIMEOUT[5], contextWrapper.getString(R.string.minutes_radio));

                DialogInterface.OnClickListener radioTimeoutAction = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the cancel entry and sends 0 minutes; items 1 to 6 map to
                        // RADIO_TIMEOUT[which - 1], so item 1 gives 15 minutes.
                        setRadioAutoPause(which == 0 ? 0 : RADIO_TIMEOUT[which - 1]);
                    }
                };

                mTimerDialog = new AlertDialog.Builder(RadioActivity.this)
                        .setItems(listItems, radioTimeoutAction)
                        .create();
            }

            mTimerDialog.show();
        }
    };

    private OnClickListener onBackClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            RadioActivity.super.onBackPressed();
        }
    };

    private OnClickListener onJs100Click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button's selected state stands for playing, so a tap toggles between a pause
            // request and a play request.
            if (v.isSelected()) {
                sendPauseMessage();
                v.setSelected(false);
            } else {
                // The button is marked playing before the service confirms; the later Play
                // broadcast sets the same state again.
                changeViewStatus(true, false, false, false);
                sendPlayMessage(mConfig.getJs100RadioUrl(), "Example Radio", RADIO_ID_JS100); // Play immediately upon clicking
            }
        }
    };

    private OnClickListener onLightMusicClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener onThaiMusicClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener onThaiInterClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private void sendPlayMessage(String url, String name, int id) {
        // The application context is used, so the started service is not tied to this activity;
        // the service reads the url, name and id from the extras.
        startService(new Intent(getApplicationContext(), PlayFMService.class) // PlayFMService
                .putExtra("js100.Radio.Extra.Url", url)
                .putExtra("js100.Radio.Extra.Name", name)
                .putExtra("js100.Radio.Extra.Id", id));
    }

    private void sendPauseMessage() {
        // Sent on the same action this activity listens to, but with an "Event" value instead of a
        // "UI" one, so mRadioReceiver ignores it.
        Intent intent = new Intent("js100.Radio.Action").putExtra("js100.Radio.Extra.Event", "js100.Radio.Event.Pause");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void setRadioAutoPause(int minutes) {
        // Without a bound service the chosen time is dropped and the label is left as it was.
        if (mIsBound) {
            mRadioService.setAutoPause(minutes);
            if (minutes > 0) {
                Calendar calendar = Calendar.getInstance();
                // The label time is worked out here from now plus the minutes: for example, 30
                // minutes adds 1,800,000 ms.
                calendar.setTimeInMillis(calendar.getTimeInMillis() + (minutes * DateUtils.MINUTE_IN_MILLIS));
                Toast.makeText(this, String.format(Locale.getDefault(), "%s %d %s", contextWrapper.getString(R.string.settime), minutes, contextWrapper.getString(R.string.minutes_radio)), Toast.LENGTH_SHORT).show();
                String dateStr = contextWrapper.getString(R.string.sleep_at).concat(shortDateFormat.format(calendar.getTime()));
                mBtnTime.setText(dateStr);
            } else {
                mBtnTime.setText(R.string.settime);
            }
        }
    }

    private void changeViewStatus(boolean js100, boolean lightMusic, boolean thaiMusic, boolean thaiInter) {
        int imgId = js100 ? R.drawable.ic_head_js100 : lightMusic ? R.drawable.ic_head_lightmusic :
                thaiMusic ? R.drawable.ic_head_thmusic : thaiInter ? R.drawable.ic_head_thinter : 0;

        // Of the four flags, only js100 changes anything visible here; onJs100Click reads this
        // selected state to choose between pause and play.
        channelJs100.setSelected(js100);
    }
}
