/*
 * Shows the incidents of the configured operation layer as two swipeable lists: highlights, which
 * are items with a fix sequence, and a general feed with the rest. Getting the location (or
 * finding it unavailable) triggers updateIncident(1). That call builds an IncidentInput from the
 * search text, language, last location, sort order and filter tags, then runs QueryIncidentTask,
 * whose results are split between the two adapters. Typing in the search box is debounced through
 * a Handler message. The filter dialog saves tags and sort to preferences before calling
 * confirmFilter. Tapping an item fetches its detail and opens DetailPointFragment, with loadStatus
 * letting only one detail request run at a time.
 */
package js100.midetec.co.th.js100.Incident;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.lanmenex.rfp.android.sdk.instream.RFPInstreamAdAdapter;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder;
import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshBase;
import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshListView;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.CallServiceHttps;
import js100.midetec.co.th.js100.Service.CallServicePostListener;
import js100.midetec.co.th.js100.Service.Service;
import js100.midetec.co.th.js100.Util.Analytics;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.HmsGmsUtil;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncidentFragment extends Fragment {
    /**
     * Sort keys sent as the request's sort field; only DISTANCE changes the order direction, to
     * ascending.
     */
    private static final String SORT_BY_DISTANCE = "DISTANCE";
    private static final String SORT_BY_DATE = "DATE";
    /**
     * Message id used both to send and to cancel the pending debounced search, so only the latest
     * keystroke's message survives.
     */
    private static final int SEARCH_WHAT = 9001;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the location prompt raised
     * by checkOrRetrieveLastLocation.
     */
    private final static int REQUEST_PERM_FEED = 4001;

    //UI

    private ViewPager viewPager;
    private ImageButton btnFilter;
    private ProgressBar progress;
    private EditText edtSearch;
    private Handler handler;
    private ImageView imvDeleteSearch;

    /**
     * The root view is cached, so later onCreateView calls return the same hierarchy instead of
     * inflating and wiring everything again.
     */
    private View view, highlight, incident;
    private PullToRefreshListView livHighlight, livIncident;

    private IncidentAdapter incidentsAdapter, highlightAdapter;

    //Data
    private QueryIncidentTask queryIncidentTask;
    /**
     * Gate for detail requests: it is cleared when a tap starts a request and set again on error,
     * network error, or a successful non-null parse, so taps made while a request is outstanding
     * do nothing.
     */
    boolean loadStatus = true;
    /**
     * These lists are given to the adapters once and afterwards only cleared and appended to,
     * never reassigned, before notifyDataSetChanged is called.
     */
    private List<Incident> incidentsList = new ArrayList<>(), highLightList = new ArrayList<>();
    /**
     * Selected filter tags, persisted as a JSON array under the "filter" preference and sent
     * joined with "|", for example ["a","b"] becomes "a|b".
     */
    private List<String> filter = new ArrayList<>();
    private OperationLayer mapLayer;
    /**
     * Replaced in onCreateView by the saved "sort" preference, whose default is an empty string,
     * which updateIncident treats like date order ("DESC").
     */
    private String sortingType = SORT_BY_DATE;
    /**
     * Paging state taken from the last response; both lists share it because a single request
     * fills both. A pull-up loads currentPage + 1 only while currentPage < latestPage.
     */
    private int currentPage = 1, latestPage = 1;
    /**
     * Stays null until the fused location task completes with a location; while null, every
     * request and log uses 0 for latitude and longitude.
     */
    private Location lastKnownLocation = null;

    /**
     * Callbacks for rows in the highlight list; they match the feed callbacks except that no
     * scroll index is recorded on tap.
     */
    private IncidentAdapter.IncidentListener onClickHighlight = new IncidentAdapter.IncidentListener() {
        @Override
        public void onShare(Incident incident) {
            // Zeros stand in for coordinates and accuracy when no location has been obtained yet.
            double latitude= 0;
            double longitude= 0;
            float accuracy = 0;

            if (lastKnownLocation!=null){
                latitude = lastKnownLocation.getLatitude();
                longitude = lastKnownLocation.getLongitude();
                accuracy = lastKnownLocation.getAccuracy();
            }

            // Share is tracked under the layer's English name, logged with the current position,
            // and then handed to UtilApp.share with the layer's map key.
            Analytics.SendTracker(
                    getActivity(),
                    "Map",
                    String.format("Map-Share-%s",
                            mapLayer.getEngName())
            );

            UpdateLog.createLog(getActivity(),
                    "Map",
                    "Share",
                    mapLayer.getMapKey(),
                    latitude,
                    longitude, accuracy);

            UtilApp.share(getActivity(), mapLayer.getMapKey(), incident);
        }

        @Override
        public void onToRoute(Incident incident) {
            UtilApp.route(getActivity(), incident);
        }

        @Override
        public void onToLocation(Incident data, int index) {
            // Ignores the tap while another detail request is still pending.
            if (loadStatus) {
                loadStatus = false;
                String tblName = mapLayer.getTableName();
                String incidentId = data.getId();

                JSONObject obj = new JSONObject();
                try {
                    obj.put("tblname", tblName);
                    obj.put("id", incidentId);
                    // The saved language code is sent upper-cased.
                    obj.put("lang", UtilLang.getSaveLang(getActivity()).toUpperCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new CallServiceHttps(getActivity(), new CallServicePostListener() {
                    @Override
                    public void onSuccess(JSONObject result, int resultCode, String message) {
                        double currentLat = 0, currentLng = 0;
                        if (lastKnownLocation!=null){
                            currentLat = lastKnownLocation.getLatitude();
                            currentLng = lastKnownLocation.getLongitude();
                        }

                        Gson gson = new Gson();
                        // The response object is parsed as a single Incident, not as a list.
                        Type listType = new TypeToken<Incident>(){}.getType();
                        Incident updated = gson.fromJson(result.toString(), listType);

                        if (updated != null) {
                            // A distance is computed only when both current coordinates are
                            // non-zero; for example, with no location both are 0, so the distance
                            // is set to 0.0.
                            if (currentLat!= 0 && currentLng!=0) {
                                Double lat = Double.parseDouble(updated.getLatitude());
                                Double lon = Double.parseDouble(updated.getLongitude());
                                double distance = UtilApp.distance(currentLat, currentLng, lat, lon);
                                updated.setDistance(distance);
                            }else{
                                updated.setDistance(0.0);
                            }
                            Bundle bundle = new Bundle();
                            // Both the layer and the refreshed incident travel to the detail
                            // fragment as JSON strings in its arguments.
                            bundle.putString("MapLayer", new Gson().toJson(mapLayer));
                            bundle.putString("Incident", new Gson().toJson(updated));
                            DetailPointFragment fragment = new DetailPointFragment();
                            fragment.setArguments(bundle);
                            fragment.show();
                            loadStatus = true;
                        }
                    }


                    @Override
                    public void onError(JSONObject errMessage, int code, String message) {
                        loadStatus = true;
                    }

                    @Override
                    public void onNetworkError() {
                        loadStatus = true;
                    }
                }, obj).execute(Service.INCIDENT_DETAIL);
            }
        }
    };

    /**
     * Callbacks for rows in the feed list; on a tap they also remember the row index so the list
     * position can be restored when the cached view is shown again.
     */
    private IncidentAdapter.IncidentListener onClickIncident = new IncidentAdapter.IncidentListener() {
        @Override
        public void onShare(Incident incident) {
            double latitude= 0;
            double longitude= 0;
            float accuracy = 0;

            if (lastKnownLocation!=null){
                latitude = lastKnownLocation.getLatitude();
                longitude = lastKnownLocation.getLongitude();
                accuracy = lastKnownLocation.getAccuracy();
            }

            Analytics.SendTracker(
                    getActivity(),
                    "Map",
                    String.format("Map-Share-%s",
                            mapLayer.getEngName())
            );

            UpdateLog.createLog(getActivity(),
                    "Map",
                    "Share",
                    mapLayer.getMapKey(),
                    latitude,
                    longitude, accuracy);

            UtilApp.share(getActivity(), mapLayer.getMapKey(), incident);
        }

        @Override
        public void onToRoute(Incident incident) {
            UtilApp.route(getActivity(), incident);
        }

        @Override
        public void onToLocation(Incident data, int index) {
            if (loadStatus) {
                loadStatus = false;

                // Stored before the request so onCreateView can later select this row (offset by
                // one) after the view is reused.
                incidentScroll = index;

                String tblName = mapLayer.getTableName();
                String incidentId = data.getId();

                JSONObject obj = new JSONObject();
                try {
                    obj.put("tblname", tblName);
                    obj.put("id", incidentId);
                    obj.put("lang", UtilLang.getSaveLang(getActivity()).toUpperCase());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                new CallServiceHttps(getActivity(), new CallServicePostListener() {
                    @Override
                    public void onSuccess(JSONObject result, int resultCode, String message) {
                        double currentLat = 0, currentLng = 0;
                        if (lastKnownLocation!=null){
                            currentLat = lastKnownLocation.getLatitude();
                            currentLng = lastKnownLocation.getLongitude();
                        }

                        Gson gson = new Gson();
                        Type listType = new TypeToken<Incident>(){}.getType();
                        Incident updated = gson.fromJson(result.toString(), listType);

                        if (updated != null) {
                            // Same rule as the highlight callback: the distance is computed only
                            // when the current location is non-zero on both axes, and is 0.0
                            // otherwise.
                            if (currentLat!= 0 && currentLng!=0) {
                                Double lat = Double.parseDouble(updated.getLatitude());
                                Double lon = Double.parseDouble(updated.getLongitude());
                                double distance = UtilApp.distance(currentLat, currentLng, lat, lon);
                                updated.setDistance(distance);
                            }else{
                                updated.setDistance(0.0);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("MapLayer", new Gson().toJson(mapLayer));
                            bundle.putString("Incident", new Gson().toJson(updated));
                            DetailPointFragment fragment = new DetailPointFragment();
                            fragment.setArguments(bundle);
                            fragment.show();
                            loadStatus = true;
                        }
                    }


                    @Override
                    public void onError(JSONObject errMessage, int code, String message) {
                        loadStatus = true;
                    }

                    @Override
                    public void onNetworkError() {
                        loadStatus = true;
                    }
                }, obj).execute(Service.INCIDENT_DETAIL);
            }

        }

    };

    /**
     * On the first call this inflates and wires the whole screen and starts the location check
     * that leads to the first load; on later calls it only restores both lists' scroll positions
     * on the cached view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_incident, container, false);

            viewPager = view.findViewById(R.id.pager_incident);
            btnFilter = view.findViewById(R.id.btnFilter);
            edtSearch = view.findViewById(R.id.edtSearch);
            progress = view.findViewById(R.id.progress);
            imvDeleteSearch = view.findViewById(R.id.imvDeleteSearch);

            Button btnBack = view.findViewById(R.id.btnBack);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireActivity().onBackPressed();
                }
            });

            // Restores saved filter tags; if the stored text does not parse as a JSON array the
            // exception is swallowed and the filter stays empty.
            String savedState = AppPreferences.getPreferenceString(getActivity(), "filter", "");
            JSONArray tagTemp = null;
            try {
                tagTemp = new JSONArray(savedState);
            } catch (JSONException e) {

            }

            if (tagTemp != null) {
                for (int i = 0; i < tagTemp.length(); i++) {
                    try {
                        filter.add(String.valueOf(tagTemp.get(i).toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            sortingType = AppPreferences.getPreferenceString(getActivity(), "sort", "");
            //UI Prepare
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            // The two pages are inflated separately here and attached to the pager only when
            // IncidentPagerAdapter instantiates them.
            highlight = mInflater.inflate(R.layout.item_incidents_list, container, false);
            livHighlight = highlight.findViewById(R.id.livIncidents);

            highlightAdapter = new IncidentAdapter(getActivity(), highLightList, onClickHighlight);
            livHighlight.setAdapter(highlightAdapter);
            // Pulling down reloads from page 1. Pulling up asks for the next page, or, when none
            // is left, just ends the refresh animation after 100 ms.
            livHighlight.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    updateIncident(1);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // For example, with currentPage 2 and latestPage 3 page 3 is requested; with
                    // both at 3 only the spinner is dismissed.
                    if (currentPage < latestPage) {
                        updateIncident(currentPage + 1);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                livHighlight.onRefreshComplete();
                            }
                        }, 100);
                    }
                }
            });


            incident = mInflater.inflate(R.layout.item_incidents_list, container, false);
            livIncident = incident.findViewById(R.id.livIncidents);

            incidentsAdapter = new IncidentAdapter(getActivity(), incidentsList, onClickIncident);
            livIncident.setAdapter(incidentsAdapter);
            // The feed list uses the same paging rules as the highlight list, because both read
            // the shared currentPage and latestPage.
            livIncident.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    updateIncident(1);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    if (currentPage < latestPage) {
                        updateIncident(currentPage + 1);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                livIncident.onRefreshComplete();
                            }
                        }, 100);
                    }
                }
            });

            viewPager.setAdapter(new IncidentPagerAdapter());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // a page has settled exactly in place
                    if (positionOffset == 0) {
                        float accuracy = 0;
                        double currentLat= 0;
                        double currentLng=0;

                        if (lastKnownLocation!=null) {
                            currentLat = lastKnownLocation.getLatitude();
                            currentLng = lastKnownLocation.getLongitude();
                            accuracy = lastKnownLocation.getAccuracy();
                        }

                        // Page 0 is the highlights tab and every other position is the feed,
                        // matching IncidentPagerAdapter's fixed order.
                        if (position == 0) {
                            Analytics.SendTracker(
                                    getActivity(),
                                    "Check",
                                    "Incident-Highlight"
                            );
                            UpdateLog.createLog(
                                    getActivity(),
                                    "Incidents",
                                    "Highlight",
                                    currentLat,
                                    currentLng,
                                    accuracy
                            );

                        } else {
                            Analytics.SendTracker(
                                    getActivity(),
                                    "Check",
                                    "Incident-Feed"
                            );
                            UpdateLog.createLog(
                                    getActivity(),
                                    "Incidents",
                                    "Incidents",
                                    currentLat,
                                    currentLng,
                                    accuracy
                            );
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            PagerSlidingTabStrip tabs = view.findViewById(R.id.tabs);
            tabs.setViewPager(viewPager);

            // The layer chosen from the configured map key supplies the table name, map key, tags
            // and English name used by share, detail and filter actions.
            AppConfig config = AppConfig.getInstance(getActivity());
            mapLayer = config.getOperationLayer(config.getJs100MapKey());

            // Text changes are debounced through searchWatcher, while the keyboard actions below
            // trigger an immediate reload.
            edtSearch.addTextChangedListener(searchWatcher);

            edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Any of the search, done, go or send actions hides the keyboard, shows the
                    // progress bar and reloads page 1 with the current text.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEND) {

                        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
                        }

                        progress.setVisibility(View.VISIBLE);
                        updateIncident(1);
                        handled = true;
                    }
                    return handled;
                }
            });
            
            btnFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses Thai or English tags depending on the saved language; when the layer
                    // has none, the dialog is opened without the current tag list and map key.
                    String[] tags = UtilLang.isThaiLang(getActivity())
                            ? mapLayer.getThaiTags()
                            : mapLayer.getEngTags();
                    if (tags == null) {
                        filterDialog = new FilterDialog(getActivity(), sortingType, settingFilter);
                        filterDialog.show();
                    } else {
                        filterDialog = new FilterDialog(getActivity(), sortingType, filter, mapLayer.getMapKey(), settingFilter);
                        filterDialog.show();
                    }

                }
            });


            // Clearing the text goes through searchWatcher, which restores the filter button and
            // schedules a reload with an empty keyword.
            imvDeleteSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edtSearch.getEditableText().clear();
                }
            });

            // The map is made visible while this screen is shown, and onStop hides it again.
            MainActivityHolder rootActivity = MainActivityHolder.getInstance();
            rootActivity.mapVisibility(requireContext(), View.VISIBLE);
            rootActivity.btnCurrent.setSelected(false);

            // This starts the first data load, either directly or once the location or permission
            // result arrives.
            checkOrRetrieveLastLocation();

        } else {
            // Scroll restoration is posted with a 100 ms delay and selects the saved index plus
            // one.
            livHighlight.getRefreshableView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    livHighlight.getRefreshableView().setSelection(highlightScroll + 1);
                }
            }, 100);

            livIncident.getRefreshableView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    livIncident.getRefreshableView().setSelection(incidentScroll + 1);
                }
            }, 100);
        }

        // A new handler is created on every call; it holds the fragment only through a weak
        // reference.
        handler = new TextChangeHandler(this);
        return view;
    }


    /**
     * Each edit cancels the pending search and schedules a new one 1000 ms later, so typing "abc"
     * quickly sends a single request about a second after the last key.
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            handler.removeMessages(SEARCH_WHAT);

            // While the box has text the filter button is hidden and the clear icon shown; an
            // empty box reverses this.
            if (editable.length() == 0) {
                hideControlForInput();
            } else {
                showControlForInput();
            }

            Bundle data = new Bundle();
            data.putString("KEYWORD", editable.toString());

            Message message = new Message();
            message.what = SEARCH_WHAT;
            message.setData(data);

            handler.sendMessageDelayed(message, 1000);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Drops any pending debounced search, cancels the running query task if it is still running,
     * and hides the map before the fragment stops.
     */
    @Override
    public void onStop() {
        handler.removeMessages(SEARCH_WHAT);
        if (queryIncidentTask != null && queryIncidentTask.getStatus() == AsyncTask.Status.RUNNING) {
            queryIncidentTask.cancel(true);
        }
        MainActivityHolder rootActivity = MainActivityHolder.getInstance();
        rootActivity.mapVisibility(requireContext(), View.GONE);
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If access was granted the location is fetched; otherwise the feed loads without a
        // location when it is still empty. retrieveLastKnownLocation is then called again in every
        // case, and it checks the permission itself.
        if (requestCode==REQUEST_PERM_FEED && grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
            retrieveLastKnownLocation();
        } else {
            if (incidentsList.size()==0) {
                progress.setVisibility(View.VISIBLE);
                updateIncident(1);
            }
        }

        retrieveLastKnownLocation();
    }

    /**
     * The prompt is shown only when both fine and coarse location are denied; if either one is
     * granted the location is read directly.
     */
    private void checkOrRetrieveLastLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERM_FEED);
        } else {
            retrieveLastKnownLocation();
        }
    }

    /**
     * With GPS off, an empty feed loads at once using zero coordinates. With GPS on, the first
     * load waits for the fused provider's last location, which may be null, and the fetch happens
     * only when Play services are available and a location permission is held.
     */
    private void retrieveLastKnownLocation() {
        if (PermissionUtil.isGPSEnable(requireContext())) {
            if (HmsGmsUtil.isGmsAvailable(getContext())) {
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LocationServices.getFusedLocationProviderClient(requireContext())
                            .getLastLocation()
                            .addOnCompleteListener(new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {
                                    lastKnownLocation = task.getResult();
                                    // A load is started only when the feed list is still empty, so
                                    // later location updates do not reload data already shown.
                                    if (incidentsList.size() == 0) {
                                        progress.setVisibility(View.VISIBLE);
                                        updateIncident(1);
                                    }
                                }
                            });
                }
            }
        } else {
            if (incidentsList.size()==0) {
                progress.setVisibility(View.VISIBLE);
                updateIncident(1);
            }
        }

    }

    /**
     * Reloads from page 1 when the tag set changed, when the sort changed, or when the new tag
     * list is empty. Tags are compared as sets in both directions, so ["a","b"] and ["b","a"]
     * count as unchanged and no reload happens unless the sort differs.
     */
    public void confirmFilter(List<String> list, String newOrder) {
        final int startPage = 1;
        if (!filter.containsAll(list) || !list.containsAll(filter)) {
            progress.setVisibility(View.VISIBLE);
            filter.clear();
            filter.addAll(list);
            sortingType = newOrder;
            updateIncident(newOrder, startPage);
        } else if (!sortingType.equalsIgnoreCase(newOrder)) {
            progress.setVisibility(View.VISIBLE);
            sortingType = newOrder;
            updateIncident(sortingType, startPage);
        } else if (list.size() == 0) {
            filter.clear();
            sortingType = newOrder;
            updateIncident(sortingType, startPage);
        }
        // Applies the new order in every case, including when nothing was reloaded.
        sortingType = newOrder;
    }

    public void updateIncident(int page) {
        updateIncident(sortingType, page);
    }


    /**
     * The direction follows the sort key: DISTANCE gives "ASC", and any other value, including
     * "DATE" or an empty string, gives "DESC". The keyword is read from the search box at call
     * time.
     */
    public void updateIncident(String order, int page) {
        double latitude = 0;
        double longitude = 0;
        if (lastKnownLocation!=null){
            latitude = lastKnownLocation.getLatitude();
            longitude = lastKnownLocation.getLongitude();
        }

        IncidentInput incidentInput = new IncidentInput();
        incidentInput.keyword = edtSearch.getText().toString();
        incidentInput.lang = UtilLang.getSaveLang(getActivity());
        incidentInput.lat = String.valueOf(latitude);
        incidentInput.lon = String.valueOf(longitude);
        incidentInput.order = order.equalsIgnoreCase(SORT_BY_DISTANCE) ? "ASC" : "DESC";
        incidentInput.page = page;
        incidentInput.sort = order;

        AppConfig config = AppConfig.getInstance(getActivity());
        OperationLayer selected = config.getOperationLayer(config.getJs100MapKey());

        // No request is made when the configured map key has no operation layer.
        if (selected != null) {
            incidentInput.tag = TextUtils.join("|", filter);
            incidentInput.tblname = selected.getTableName();
            queryIncident(incidentInput);
        }
    }

    /**
     * Each call creates a new task and replaces the stored reference, so onStop can cancel only
     * the most recently started query.
     */
    private void queryIncident(final IncidentInput input) {
        queryIncidentTask = new QueryIncidentTask(input, new QueryIncidentTask.Listener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(List<Incident> result, int currentPage, int latestPage) {
                // Results that arrive after the fragment is detached are ignored, so no views are
                // touched. A null result leaves the lists unchanged and ends the load.
                if (!isAdded()) {
                    return;
                }
                if (result == null) {
                    livIncident.onRefreshComplete();
                    livHighlight.onRefreshComplete();
                    progress.setVisibility(View.GONE);
                    return;
                }

                // Page 1 replaces both lists and may record the latest fix sequence; any later
                // page is appended to what is already shown.
                if (currentPage == 1) {
                    saveLastIncidentID(result, input.keyword);
                    incidentsList.clear();
                    highLightList.clear();
                }

                IncidentFragment.this.currentPage = currentPage;
                IncidentFragment.this.latestPage = latestPage;

                // Rows with an empty fix sequence go to the feed; all others go to the highlights.
                for (Incident model : result) {
                    if (TextUtils.isEmpty(model.getFixSeq())) {
                        incidentsList.add(model);
                    } else {
                        highLightList.add(model);
                    }
                }

                if (incidentsAdapter != null) incidentsAdapter.notifyDataSetChanged();
                highlightAdapter.notifyDataSetChanged();

                livIncident.onRefreshComplete();
                livHighlight.onRefreshComplete();

                // The ad adapters are asked to load only when they have been set.
                if (adsIncidentAdapter != null) adsIncidentAdapter.loadAd();

                if (adsHighlightAdapter != null) adsHighlightAdapter.loadAd();

                progress.setVisibility(View.GONE);

                // When a result leaves no highlights, the pager jumps to the feed tab.
                if (highLightList.size() <= 0) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        queryIncidentTask.execute();
    }

    /**
     * Saves the highest numeric fix sequence from an unfiltered (empty keyword), non-empty first
     * page. For example, fix sequences "3", "" and "12" store 12, while a page with no highlights
     * stores nothing because the maximum stays 0.
     */
    private void saveLastIncidentID(List<Incident> data, String keyword) {
        final int size = data.size();
        final int keywordLength = keyword.length();

        if (size > 0 && keywordLength == 0) {
            int latestValue = 0;
            for (Incident model : data) {
                String fixId = model.getFixSeq();
                if (fixId.length() > 0) {
                    int seq = Integer.parseInt(fixId);
                    if (seq > latestValue) {
                        latestValue = seq;
                    }
                }
            }

            if (latestValue > 0) {
                AppPreferences.putPreference(getActivity(), "lastIncidentID", latestValue);
            }
        }
    }

    /**
     * Used while the search box has text: the filter button is hidden and the clear icon shown.
     */
    private void showControlForInput() {
        btnFilter.setVisibility(View.GONE);
        imvDeleteSearch.setVisibility(View.VISIBLE);
    }

    private void hideControlForInput() {
        btnFilter.setVisibility(View.VISIBLE);
        imvDeleteSearch.setVisibility(View.GONE);
    }

    /**
     * Optional ad wrappers; when present, each is told to load an ad after every successful
     * result.
     */
    private RFPInstreamAdAdapter<IncidentAdapter> adsHighlightAdapter = null,adsIncidentAdapter=null;

    /**
     * Delivers the debounced search. The weak reference lets a queued message arrive after the
     * fragment is gone without keeping it alive; in that case the message is dropped.
     */
    private static class TextChangeHandler extends Handler {
        private WeakReference<IncidentFragment> reference;

        TextChangeHandler(IncidentFragment incidentFragment) {
            reference = new WeakReference<>(incidentFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEARCH_WHAT) {
                IncidentFragment myFragment = reference.get();
                // Reloads page 1 using whatever text the search box holds when the message fires.
                if (myFragment != null) myFragment.updateIncident(1);
            }
        }
    }

    /**
     * There are exactly two pages, in a fixed order: highlights at 0 and the feed at 1. The titles
     * in tabTitleIds follow the same order.
     */
    private class IncidentPagerAdapter extends PagerAdapter {
        private int tabTitleIds[] = new int[]{
                R.string.incident_hilight,
                R.string.incident_incidents
        };

        /**
         * The position indexes tabTitleIds directly, so it must stay within the two pages that
         * getCount reports.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            final Context context = requireContext();
            return context.getString(tabTitleIds[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                container.addView(highlight, 0);
                return highlight;
            } else {
                container.addView(incident, 0);
                return incident;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private FilterDialog filterDialog;
    /**
     * Saves the chosen sort and tags synchronously with commit under the "sort" and "filter" keys
     * that onCreateView reads back, and then applies them through confirmFilter.
     */
    public FilterDialog.FilterListener settingFilter = new FilterDialog.FilterListener() {
        @Override
        public void onConfirmFilter(List<String> tag, String sorting) {
            JSONArray array = new JSONArray(tag);

            SharedPreferences sp = getActivity().getSharedPreferences(
                    "JS_APP_PREFERENCES",
                    Context.MODE_PRIVATE);

            sp.edit().putString("sort", sorting).putString("filter", array.toString()).commit();
            confirmFilter(tag, sorting);
        }
    };

    /**
     * Row indexes used to reselect list positions (plus one) when onCreateView returns the cached
     * view.
     */
    private int highlightScroll = 0,incidentScroll=0;
}
