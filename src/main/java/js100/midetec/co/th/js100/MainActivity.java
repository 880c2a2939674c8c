/*
 * Builds the main screen and wires up the shared map. Views are handed to MainActivityHolder, and
 * the menu buttons open fragments in the content area or start other activities. Map screens and
 * notification links first make sure the map layer config is loaded, then open the fragment or
 * fetch the incident. startLocationJobs runs from onResume and when the zone query completes. Once
 * the location permission and the stored zones are both there, it logs the access once and binds
 * CheckAlertService, whose callbacks show or hide the alert toast. onDestroy undoes the receiver,
 * notification and service hookups made in onCreate.
 */
package js100.midetec.co.th.js100;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytenix.ArcGISEnvironment;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.GraphicsRenderingMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import js100.midetec.co.th.js100.Ads.Ads;
import js100.midetec.co.th.js100.Ads.AdsTorvoZo;
import js100.midetec.co.th.js100.Alert.AlertListener;
import js100.midetec.co.th.js100.Alert.CheckAlertService;
import js100.midetec.co.th.js100.Alert.PointAlert;
import js100.midetec.co.th.js100.Alert.QueryAlertPoint;
import js100.midetec.co.th.js100.BaseFragment.BaseFragment;
import js100.midetec.co.th.js100.BaseFragment.BaseFragmentManager;
import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.BasemapLayer;
import js100.midetec.co.th.js100.Config.LayerGroup;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.Config.QueryLocalMapLayerTask;
import js100.midetec.co.th.js100.Config.QueryMapLayerListener;
import js100.midetec.co.th.js100.Config.QueryRemoteMapLayerTask;
import js100.midetec.co.th.js100.GCM.Gcm;
import js100.midetec.co.th.js100.GCM.GcmIntentService;
import js100.midetec.co.th.js100.Incident.DetailPointFragment;
import js100.midetec.co.th.js100.Incident.Incident;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder;
import js100.midetec.co.th.js100.MainMenu.MapTransparentFragment;
import js100.midetec.co.th.js100.MainMenu.NetworkListener;
import js100.midetec.co.th.js100.MainMenu.NetworkStateReceiver;
import js100.midetec.co.th.js100.MapLayer.MapSettingFragment;
import js100.midetec.co.th.js100.Radio.RadioActivity;
import js100.midetec.co.th.js100.SOS.SOSFragment;
import js100.midetec.co.th.js100.Search.SearchFragment;
import js100.midetec.co.th.js100.Service.CallServiceHttps;
import js100.midetec.co.th.js100.Service.CallServicePostListener;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Setting.SettingActivity;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.CheckVersion;
import js100.midetec.co.th.js100.Util.MapViewUtil;
import js100.midetec.co.th.js100.Util.UtilLang;
import js100.midetec.co.th.js100.databinding.ActivityMainBinding;
import js100.midetec.co.th.js100.databinding.ItemAlertToastBinding;
import js100.midetec.co.th.js100.databinding.ItemMainMenuV2Binding;
import js100.midetec.co.th.js100.databinding.LayoutMapBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: the menu (map, radio, SOS, settings) over the map that MainActivityHolder shares.
 * Screens open in R.id.lly_main_content; the map shows while one needs it, and the menu again when
 * the last one closes. Extras Update, id and tbl open that incident once the map layers are loaded.
 * Beside its screens it loads the ad config, logs the access with the device's location and, with
 * the location permission, runs CheckAlertService, showing the alert of the zone ahead.
 */
public class MainActivity extends AppCompatActivity implements AlertListener {
    /**
     * Ties the settings result in onActivityResult to the SettingActivity launch.
     */
    private static final int SETTING_REQUEST_CODE = 14000;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it is active for the activity's
     * whole life.
     */
    private final NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver();
    private ItemAlertToastBinding alertToast;
    private CheckAlertService alertService;
    /**
     * alertBound records a successful bind and guards unbinding. alertListStored is set when the
     * zone query completes. accessLogged makes the access log happen once per activity instance.
     */
    private boolean alertBound, alertListStored, accessLogged;
    private final ServiceConnection alertConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            alertService = ((CheckAlertService.AlertPointBinder) binder).getService();
            // The listener is attached only when the connection arrives, so no alert reaches this
            // screen before the bind completes. onDestroy detaches it before unbinding.
            alertService.setListener(MainActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            alertService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate and inflation so that every string inflated here
        // uses the saved language.
        UtilLang.setLocaleDisplay(UtilLang.getSaveLang(this), this);
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LayoutMapBinding map = binding.includeMap;
        // The menu is the scroll view's single child, bound after inflation.
        ItemMainMenuV2Binding menu = ItemMainMenuV2Binding.bind(binding.scrollView.getChildAt(0));

        // The SDK's location data source reads the application context; the map view follows
        // this activity's lifecycle.
        ArcGISEnvironment.INSTANCE.setApplicationContext(getApplicationContext());
        getLifecycle().addObserver(map.mapView);

        MainActivityHolder holder = MainActivityHolder.getInstance();
        holder.mMapView = map.mapView;
        holder.btnCurrent = map.btnCurrent;
        // Two empty dynamic overlays, one for highlights and one for identify results, are kept in
        // the holder and added to the map in that order.
        holder.setHighlightLayer(new GraphicsOverlay(Collections.emptyList(), GraphicsRenderingMode.Dynamic.INSTANCE));
        holder.setIdentifyLayer(new GraphicsOverlay(Collections.emptyList(), GraphicsRenderingMode.Dynamic.INSTANCE));
        map.mapView.getGraphicsOverlays().add(holder.getHighlightLayer());
        map.mapView.getGraphicsOverlays().add(holder.getIdentifyLayer());
        holder.setRelMap(map.relMap);
        holder.setLlyShortCut(map.llyShortcut);
        holder.setBtnZoomIn(map.btnZoomIn);
        holder.setBtnZoomOut(map.btnZoomOut);
        holder.setImvLayer(map.imvLayer);
        holder.setFabSearch(map.fab);
        holder.setImvMapIcon(map.imvMapIcon);
        holder.setTxvCopyright(map.txvCopyright);
        holder.setBtnBack(map.btnBack);
        holder.setLlyMenu(binding.llyMainMenu);
        holder.setLlyLoading(binding.llyProgressBar);
        holder.setImvSetting(binding.imvSetting);
        holder.setRelMenuMap(menu.btnMap);
        holder.setRelMenuRadio(menu.btnSocial);
        holder.setRelMenuSOS(menu.btnSOS);
        holder.setTxvMap(menu.txtMenuMapIncidents);
        holder.setTxvSocial(menu.txtMenuSocial);
        holder.setTxvIndentCount(menu.txvIndentCount);
        holder.setImgAds1(menu.imageAd1);
        BaseFragmentManager.getInstance().setUpActivity(this);

        // Map first makes sure the layer config exists, loading it if empty, before the map
        // fragment opens. SOS opens at once.
        menu.btnMap.setOnClickListener(v -> afterMapLayers(() -> showScreen(new MapTransparentFragment())));
        menu.btnSOS.setOnClickListener(v -> showScreen(new SOSFragment()));
        menu.btnSocial.setOnClickListener(v -> startActivity(new Intent(this, RadioActivity.class)));
        // Started for a result so that a language change can recreate this screen.
        binding.imvSetting.setOnClickListener(v -> startActivityForResult(new Intent(this, SettingActivity.class), SETTING_REQUEST_CODE));
        map.fab.setOnClickListener(v -> showScreen(new SearchFragment()));
        map.imvLayer.setOnClickListener(v -> showScreen(new MapSettingFragment()));
        map.btnBack.setOnClickListener(v -> onBackPressed());
        map.btnZoomIn.setOnClickListener(v -> MapViewUtil.INSTANCE.zoomAtNextLevel(map.mapView, MapViewUtil.ZoomProperties.ZOOM_IN));
        map.btnZoomOut.setOnClickListener(v -> MapViewUtil.INSTANCE.zoomAtNextLevel(map.mapView, MapViewUtil.ZoomProperties.ZOOM_OUT));
        // The button's selected state shows whether current location is on; a tap asks for the
        // opposite.
        map.btnCurrent.setOnClickListener(v -> holder.enableCurrentLocation(!v.isSelected()));

        AppConfig conf = AppConfig.getInstance(this);
        // The ad image loads only when a URL is configured. The link is checked at each tap, so an
        // empty link makes taps do nothing.
        if (!TextUtils.isEmpty(conf.getAd1())) {
            Glide.with(this).load(conf.getAd1()).into(menu.imageAd1);
        }
        menu.imageAd1.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(conf.getAd1Link())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(conf.getAd1Link())));
            }
        });

        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // When the back stack empties, the map is hidden and the menu shows again.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 && holder.isMapVisible()) {
                holder.mapVisibility(this, View.GONE);
            }
        });

        // The topic is subscribed when the alert notification setting is on or was never saved.
        if (AppPreferences.getPreferenceBoolean(this, AppConstant.SP_SETTING_ALERT_NOTI, true)) {
            FirebaseMessaging.getInstance().subscribeToTopic(AppConstant.FCM_MESSAGING_TOPIC);
        }
        networkStateReceiver.setListener(new NetworkListener() {
            @Override
            public void onNetworkConnected() {
                // Missing map layers are loaded again on the next tap on Map.
            }

            @Override
            public void onNetworkDisconnected() {
                Toast.makeText(MainActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        });
        registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // NotificationReceiver sends a tapped incident here while this screen is in front.
        GcmIntentService.isDestroy = false;
        // Results are delivered on the main thread, so the incident opens straight from
        // onReceiveResult. The bundle is read for "id" and "tbl".
        Gcm.getInstance().setReceiver(new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                afterMapLayers(() -> openIncident(resultData.getString("id"), resultData.getString("tbl")));
            }
        });

        // Attached to the main container and centered, then hidden until onAlertPoint.
        alertToast = ItemAlertToastBinding.inflate(getLayoutInflater(), binding.mainContainer, true);
        ((RelativeLayout.LayoutParams) alertToast.getRoot().getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        alertToast.getRoot().setVisibility(View.GONE);
        // The returned list is not used here. Completion only marks the zones as stored and
        // retries startLocationJobs. On error alertListStored stays false, so this activity never
        // starts the alert service.
        new QueryAlertPoint(this, new QueryAlertPoint.QueryAlertListener() {
            @Override
            public void onGetComplete(ArrayList<PointAlert> list) {
                alertListStored = true;
                startLocationJobs();
            }

            @Override
            public void onError() {
            }
        });
        loadAds();

        Intent intent = getIntent();
        // A launch with Update true opens the incident given by the id and tbl extras once the
        // layers are loaded. Any other launch only loads the layers.
        if (intent.getBooleanExtra("Update", false)) {
            loadMapLayer(() -> openIncident(intent.getStringExtra("id"), intent.getStringExtra("tbl")));
        } else {
            loadMapLayer(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set while the screen is resumed and cleared in onPause.
        GcmIntentService.isActive = true;
        // The map home asks for the location permission; the answer comes back to this screen.
        startLocationJobs();
    }

    @Override
    protected void onPause() {
        GcmIntentService.isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unbinds only when bindService succeeded. The listener is cleared first so that no alert
        // reaches a destroyed screen.
        if (alertBound) {
            if (alertService != null) {
                alertService.setListener(null);
            }
            unbindService(alertConnection);
        }
        unregisterReceiver(networkStateReceiver);
        Gcm.getInstance().setReceiver(null);
        GcmIntentService.isDestroy = true;
        super.onDestroy();
    }

    @Override
    public void onAlertPoint(PointAlert pointAlert) {
        // Always shows the TH text, whatever the saved language.
        alertToast.txvMessage.setText(pointAlert.getAlerttextTH());
        alertToast.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClearAlert() {
        alertToast.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A BaseFragment closes itself, clearing what it put on the shared map.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.lly_main_content);
        if (top instanceof BaseFragment) {
            ((BaseFragment) top).onBackFragment();
        } else {
            // If the top fragment is not a BaseFragment, or the content area is empty, the default
            // back behavior runs.
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SettingActivity answers RESULT_OK when the language changed.
        if (requestCode == SETTING_REQUEST_CODE && resultCode == RESULT_OK) {
            // recreate runs onCreate again, which applies the newly saved language.
            recreate();
        }
    }

    private void showScreen(Fragment fragment) {
        // Each screen replaces the previous one in the content area and goes on the back stack
        // under its class name, so back pops it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lly_main_content, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    private void afterMapLayers(Runnable next) {
        // Only an empty map config triggers a load; after that, every tap runs the follow-up at
        // once.
        if (AppConfig.getInstance(this).isMapConfigEmpty()) {
            loadMapLayer(next);
        } else {
            next.run();
        }
    }

    /**
     * The map layers the holder builds the map from: the stored copy while map_version and
     * map_ticks are current, else from the server, which stores a new copy for 30 days.
     */
    private void loadMapLayer(Runnable next) {
        MainActivityHolder holder = MainActivityHolder.getInstance();
        AppConfig conf = AppConfig.getInstance(this);
        // Decided once per call. The same flag picks the local or remote task and decides whether
        // the stored version is renewed.
        boolean upToDate = CheckVersion.isMapUpToDate(this, conf.getMapConfigVersion());
        QueryMapLayerListener listener = new QueryMapLayerListener() {
            @Override
            public void onPreExecute() {
                holder.loading(View.VISIBLE);
            }

            @Override
            public void onPostExecute(BasemapLayer[] basemaps, OperationLayer[] operations, LayerGroup[] groups,
                                      Map<String, OperationLayer[]> mapGroupLayer, String js100MapKey) {
                conf.setBasemapLayers(basemaps);
                conf.setOperationLayers(operations);
                conf.setLayerGroups(groups);
                conf.setMapGroupLayer(mapGroupLayer);
                conf.setJs100MapKey(js100MapKey);
                // Only a server load renews the version and expiry; a local load keeps the old
                // expiry.
                if (!upToDate) {
                    Calendar c = Calendar.getInstance();
                    // The expiry is now plus TOKEN_VALID_DAYS calendar days, stored in
                    // milliseconds.
                    c.add(Calendar.DAY_OF_MONTH, AppConstant.TOKEN_VALID_DAYS);
                    CheckVersion.updateMapPreferences(MainActivity.this, conf.getMapConfigVersion(), c.getTimeInMillis());
                }
                holder.loading(View.GONE);
                // The follow-up runs only on success. On error the loading view hides and the
                // tapped screen does not open.
                if (next != null) {
                    next.run();
                }
            }

            @Override
            public void onError() {
                holder.loading(View.GONE);
            }
        };
        if (upToDate) {
            new QueryLocalMapLayerTask(this, listener).execute();
        } else {
            new QueryRemoteMapLayerTask(this, listener).execute();
        }
    }

    /**
     * With the location permission: logs the access once with the device's location, and runs
     * CheckAlertService once the zone list is stored (the service reads it once).
     */
    private void startLocationJobs() {
        // Without fine location permission nothing runs. onResume calls this again, so a
        // permission granted later starts both jobs on return.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (!accessLogged) {
            // The last known location can be null when there is no fix yet; then nothing is logged
            // and a later call tries again. The second accessLogged check drops a result that
            // arrives after another request has already logged.
            LocationServices.getFusedLocationProviderClient(getApplicationContext()).getLastLocation().addOnSuccessListener(location -> {
                if (location != null && !accessLogged) {
                    accessLogged = true;
                    UpdateLog.UpdateAccess(this, location.getLatitude(), location.getLongitude());
                }
            });
        }
        // The service is started as well as bound, so it does not depend on the bind alone. A
        // failed bind leaves alertBound false and is retried on the next call.
        if (alertListStored && !alertBound) {
            Intent alerts = new Intent(this, CheckAlertService.class);
            startService(alerts);
            alertBound = bindService(alerts, alertConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * The ad slots' descriptors (Ads) from the ad config, for the screens that show ads.
     */
    private void loadAds() {
        new CallServiceHttps(this, new CallServicePostListener() {
            @Override
            public void onSuccess(JSONObject result, int code, String message) {
                // A missing "ads" key parses as an empty list. The parsed entries are added to the
                // shared AdsTorvoZo store.
                ArrayList<Ads> ads = new Gson().fromJson(result.optString("ads", "[]"), new TypeToken<ArrayList<Ads>>() {
                }.getType());
                AdsTorvoZo.getInstance().addAdsAll(ads);
            }

            // Failures leave the ad store as it was.
            @Override
            public void onError(JSONObject result, int code, String message) {
            }

            @Override
            public void onNetworkError() {
            }
        }, new JSONObject()).execute(Service.ADS_CONFIG);
    }

    /**
     * Opens the incident of a link or a notification, as a tap on it in the incident list does.
     */
    private void openIncident(String id, String tbl) {
        // The request body holds the table name, the id and the saved language in upper case.
        JSONObject obj = new JSONObject();
        try {
            obj.put("tblname", tbl);
            obj.put("id", id);
            obj.put("lang", UtilLang.getSaveLang(this).toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallServiceHttps(this, new CallServicePostListener() {
            @Override
            public void onSuccess(JSONObject result, int code, String message) {
                // The whole response body is read as the Incident.
                Incident incident = new Gson().fromJson(result.toString(), Incident.class);
                if (incident != null) {
                    OperationLayer layer = null;
                    // Finds the layer whose table name matches tbl, ignoring case. With several
                    // matches the last one wins. With none, layer stays null and is serialized as
                    // JSON null.
                    for (OperationLayer l : AppConfig.getInstance(MainActivity.this).getOperationLayers()) {
                        if (tbl != null && tbl.equalsIgnoreCase(l.getTableName())) {
                            layer = l;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("MapLayer", new Gson().toJson(layer));
                    bundle.putString("Incident", new Gson().toJson(incident));
                    DetailPointFragment fragment = new DetailPointFragment();
                    fragment.setArguments(bundle);
                    fragment.show();
                }
            }

            // An error response or a network failure opens nothing.
            @Override
            public void onError(JSONObject result, int code, String message) {
            }

            @Override
            public void onNetworkError() {
            }
        }, obj).execute(Service.INCIDENT_DETAIL);
    }
}
