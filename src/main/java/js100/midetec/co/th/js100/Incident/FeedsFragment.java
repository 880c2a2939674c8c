/*
 * Shows a paged, searchable list of incidents for one operation layer, which arrives as JSON in
 * the fragment arguments and must be present because most handlers read it. After the activity is
 * created, the device location is looked up and the first page is loaded. Every load goes through
 * updateIncident. It builds an IncidentInput from the search text, language, last-known
 * coordinates, sort and joined tags, then sends it to the static or the non-static query task.
 * Results replace the list on page 1, append on later pages, and set the page counters that
 * pull-up paging reads. Filter dialog results pass through settingFilter, an optional location
 * check, and then confirmFilter.
 */
package js100.midetec.co.th.js100.Incident;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder;
import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshBase;
import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshListView;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.Analytics;
import js100.midetec.co.th.js100.Util.Dialog2WayChoice;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

public class FeedsFragment extends Fragment {

    /**
     * Argument key under which the caller stores the OperationLayer serialized with Gson; onCreate
     * reads it back.
     */
    public static final String EXTRA_LAYER_INFO = "FeedsFragment.Layer";

    private static final String SORT_BY_DISTANCE = "DISTANCE";
    private static final String SORT_BY_DATE = "DATE";

    private PullToRefreshListView mLivIncident;

    private ImageButton btnFilter;
    private EditText edtSearch;

    private ProgressBar progressBar;

    private ImageView imvDeleteSearch;

    private OperationLayer operationLayer;
    private FilterDialog filterDialog;

    private List<Incident> incidents = new ArrayList<>();
    private List<String> filter = new ArrayList<>();

    private Dialog2WayChoice mGPSDialog;

    /**
     * Starts as distance sorting; retrieveLastKnownLocation switches it to date when location
     * permission is missing, and confirmFilter replaces it with non-null dialog choices.
     */
    private String sortingType = SORT_BY_DISTANCE;

    /**
     * Both counters are copied from each query result; pull-up loads currentPage + 1 only while it
     * is below latestPage.
     */
    private int currentPage = 0;
    private int latestPage = 0;

    private boolean isThai;
    /**
     * These stay 0 until a location fix arrives, so a load without a fix sends "0.0" as the
     * coordinates.
     */
    private double lastKnownLatitude = 0, lastKnownLongitude = 0;
    private float lastKnownAccuracy = 0;

    private FeedsAdapter incidentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            String jsonLayer = bundle.getString(EXTRA_LAYER_INFO);
            Gson json = new Gson();
            operationLayer = json.fromJson(jsonLayer, OperationLayer.class);
        }

        // Read once per fragment; it picks the Thai or English layer name and tags throughout.
        isThai = UtilLang.isThaiLang(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed, container, false);
        mLivIncident = (PullToRefreshListView) rootView.findViewById(R.id.livIncidents);
        btnFilter = (ImageButton) rootView.findViewById(R.id.btnFilter);
        edtSearch = (EditText) rootView.findViewById(R.id.edtSearch);
        imvDeleteSearch = (ImageView) rootView.findViewById(R.id.imvDeleteSearch);
        progressBar = rootView.findViewById(R.id.progressBar);

        edtSearch.addTextChangedListener(searchWatcher);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any of these four keyboard actions reloads from page 1 with the typed keyword;
                // other actions fall through to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH ||
                    i == EditorInfo.IME_ACTION_SEND ||
                    i == EditorInfo.IME_ACTION_DONE ||
                    i == EditorInfo.IME_ACTION_GO) {

                    hideKeyboard();
                    // Typing alone never loads; only this action, or clearing the text in
                    // searchWatcher, starts a search.
                    updateIncident(sortingType, 1);
                    return true;
                }

                return false;
            }
        });

        incidentAdapter = new FeedsAdapter(getActivity(), incidents, new FeedsAdapter.IncidentListener() {
            @Override
            public void onShare(Incident incident) {
                Analytics.SendTracker(requireContext(), "Map", String.format("Map-Share-%s", operationLayer.getEngName()));

                UpdateLog.createLog(requireContext(), "Map", "Share", operationLayer.getMapKey(),
                        lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);

                UtilApp.share(requireActivity(), operationLayer.getMapKey(), incident);
            }

            @Override
            public void onToRoute(Incident incident) {
                UtilApp.route(requireActivity(),incident);
            }

            @Override
            public void onToCall(Incident incident) {
                // Only the first of comma-separated numbers is dialled, e.g. "111,222" calls
                // "111"; a value without a comma is used whole.
                String telephone = incident.getTelno().split(",")[0];
                UtilApp.CallPhone(requireActivity(),telephone);
            }

            @Override
            public void onToLocation(Incident incident) {
                // The detail view receives the layer and incident as Gson JSON under the keys
                // "MapLayer" and "Incident".
                Bundle bundle = new Bundle();
                bundle.putString("MapLayer",new Gson().toJson(operationLayer));
                bundle.putString("Incident",new Gson().toJson(incident));

                DetailFeedFragment login = new DetailFeedFragment();
                login.setArguments(bundle);
                login.show();
            }
        });

        mLivIncident.setAdapter(incidentAdapter);
        mLivIncident.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, which clears the list when the result
                // arrives.
                updateIncident(sortingType, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with currentPage 2 and latestPage 5 this loads page 3; on the last
                // page it only stops the refresh indicator.
                if (currentPage < latestPage) updateIncident(sortingType, currentPage + 1);
                else mLivIncident.onRefreshComplete();
            }
        });

        Button btnBack = rootView.findViewById(R.id.btnBack);
        btnBack.setText(isThai ? operationLayer.getThaiName() : operationLayer.getEngName());
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().onBackPressed();
            }
        });

        // Static layers get a tag-only filter dialog (null sorting), and the button is hidden when
        // the layer has no tags in the current language; non-static layers always get the button,
        // with tags offered only when they exist.
        if(operationLayer.isStatic()) {
            String[] tag = isThai ? operationLayer.getThaiTags() : operationLayer.getEngTags();

            if(tag == null)
                btnFilter.setVisibility(View.GONE);
            else
                btnFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterDialog = new FilterDialog(requireContext(), null, filter, operationLayer.getMapKey(), settingFilter);
                        filterDialog.show();
                    }
                });
        } else {
            btnFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] tag = isThai ? operationLayer.getThaiTags() : operationLayer.getEngTags();

                    if (tag == null)
                        filterDialog = new FilterDialog(requireContext(), sortingType, settingFilter);
                    else
                        filterDialog = new FilterDialog(requireContext(), sortingType, filter, operationLayer.getMapKey(), settingFilter);

                    filterDialog.show();
                }
            });
        }

        imvDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires searchWatcher, which restores the filter button and
                // reloads page 1.
                edtSearch.setText("");
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        retrieveLastKnownLocation();
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        // Runs before super.onDestroy so the keyboard is hidden while the context is still
        // attached.
        MainActivityHolder.getInstance().showAllHighlight();
        super.onDestroy();
    }

    public FilterDialog.FilterListener settingFilter = new FilterDialog.FilterListener() {
        @Override
        public void onConfirmFilter(List<String> newFilter, String sorting) {

            // A null sorting comes from the static-layer dialog and is applied as distance without
            // the location check; a distance choice from the other dialog must pass
            // checkGPSEnableForSorting first.
            if(sorting == null) {
                confirmFilter(newFilter, SORT_BY_DISTANCE);
            } else {
                if(sorting.equalsIgnoreCase(SORT_BY_DISTANCE))
                    checkGPSEnableForSorting(newFilter, sorting);
                else
                    confirmFilter(newFilter, sorting);
            }
        }
    };

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // While a keyword is present the filter button is replaced by the clear icon; emptying
            // the field swaps them back and reloads the unfiltered first page.
            if (editable.length() > 0) {
                btnFilter.setVisibility(View.GONE);
                imvDeleteSearch.setVisibility(View.VISIBLE);
            } else {
                btnFilter.setVisibility(View.VISIBLE);
                imvDeleteSearch.setVisibility(View.GONE);
                updateIncident(sortingType, 1);
            }
        }
    };

    /**
     * Applies the filter directly when the GPS or network provider is on; otherwise it prepares a
     * prompt whose confirm opens location settings and applies the distance sort, and whose cancel
     * falls back to date sorting.
     */
    public void checkGPSEnableForSorting(final List<String> newFilter, final String sorting) {
        final LocationManager manager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        // Without a LocationManager the dialog choice is dropped and nothing reloads.
        if (manager == null) return;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            confirmFilter(newFilter, sorting);
        else {
            // Returns while a prompt is still showing, so repeated dialog results do not stack
            // prompts.
            if (mGPSDialog != null && mGPSDialog.isShowing()) return;

            mGPSDialog = new Dialog2WayChoice(requireContext(), R.string.gps_not_enable_message, R.string.ok, R.string.cancel, new Dialog2WayChoice.ActListener() {
                @Override
                public void onClickConfirm() {
                    Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(callGPSSettingIntent);
                    // This runs right after the settings screen is started, without waiting for
                    // the user to change anything there.
                    confirmFilter(newFilter, sorting);
                }

                @Override
                public void onClickCancel() {
                    confirmFilter(newFilter, SORT_BY_DATE);
                }
            });
        }
    }

    public void confirmFilter(List<String> newFilter, String sorting) {

        // A null sorting leaves sortingType as it was, but the reload below still passes the null
        // value on.
        if(sorting != null)
            sortingType = sorting;

        // Replace the filter when the two tag sets differ
        if(!filter.containsAll(newFilter) || !newFilter.containsAll(filter)) {
            filter.clear();
            filter.addAll(newFilter);
            updateIncident(sorting, 1);
        } else {
            // Whether or not the sort changed, the result is a reload of page 1.
            if(sortingType != null && !sortingType.equalsIgnoreCase(sorting))
                updateIncident(sorting, 1);
            else
                updateIncident(sorting, 1);
        }
    }

    public void updateIncident(String sorting,int page) {

        IncidentInput input = new IncidentInput();
        // The current search text is sent on every load, including filter changes and paging.
        input.keyword = edtSearch.getText().toString();
        input.lang = UtilLang.getSaveLang(requireContext());
        input.lat = String.valueOf(lastKnownLatitude);
        input.lon = String.valueOf(lastKnownLongitude);
        input.order = "ASC";
        input.page = page;
        input.sort = sorting;
        // Tags are sent as one pipe-separated string, e.g. [a, b] becomes "a|b", and an empty
        // filter becomes "".
        input.tag = TextUtils.join("|", filter);
        input.tblname = operationLayer.getTableName();

        // The layer's static flag alone picks the task; the static task also receives the table
        // name separately.
        if(operationLayer.isStatic()) {
            queryStaticIncident(input, operationLayer.getTableName());
        } else {
            queryIncident(input);
        }
    }

    private void queryStaticIncident(final IncidentInput input, final String tableName) {
        new QueryStaticIncidentTask(requireContext(), input, tableName, new QueryStaticIncidentTask.Listener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(List<Incident> incidents, int currentPage, int latestPage) {
                // Results that arrive after the fragment is detached are dropped, since the views
                // and context may be gone.
                if (!isAdded()) return;

                // Page 1 replaces the list; any later page appends to it.
                if (input.page == 1)
                    FeedsFragment.this.incidents.clear();

                // Here the counters update and a page-1 clear happens even when the task returns
                // no list.
                FeedsFragment.this.currentPage = currentPage;
                FeedsFragment.this.latestPage = latestPage;
                // A failed download gives no list: the load ends with none.
                if (incidents != null) FeedsFragment.this.incidents.addAll(incidents);

                progressBar.setVisibility(View.GONE);
                incidentAdapter.notifyDataSetChanged();

                mLivIncident.onRefreshComplete();
            }
        }).execute();
    }

    private void queryIncident(final IncidentInput input) {
        new QueryIncidentTask(input, new QueryIncidentTask.Listener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(List<Incident> incidents, int currentPage, int latestPage) {
                // Results that arrive after the fragment is detached are ignored.
                if (isAdded()) {
                    // A null result leaves the list and the page counters unchanged, and ends the
                    // load.
                    if(incidents == null) {
                        progressBar.setVisibility(View.GONE);
                        mLivIncident.onRefreshComplete();
                        return;
                    }

                    // Page 1 replaces the list and later pages append; this runs only for a
                    // non-null result.
                    if (input.page == 1)
                        FeedsFragment.this.incidents.clear();

                    FeedsFragment.this.currentPage = currentPage;
                    FeedsFragment.this.latestPage = latestPage;
                    FeedsFragment.this.incidents.addAll(incidents);

                    progressBar.setVisibility(View.GONE);
                    incidentAdapter.notifyDataSetChanged();

                    mLivIncident.onRefreshComplete();
                }
            }
        }).execute();
    }

    /**
     * Fine location, or coarse location with GPS on, loads with the device's last location, once it
     * arrives, and keeps the current sorting. Otherwise the sort is forced to date. Both branches
     * send the same analytics event and log.
     */
    private void retrieveLastKnownLocation() {
        // Either check result is compared with PERMISSION_GRANTED; coarse permission alone counts
        // only when GPS is also enabled.
        int PermissionFineLocation = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int PermissionCoarseLocation = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION);

        if (PermissionFineLocation == PackageManager.PERMISSION_GRANTED || (PermissionCoarseLocation == PackageManager.PERMISSION_GRANTED && PermissionUtil.isGPSEnable(requireContext()))) {
            // The success callback runs even when no last location exists; then the coordinates
            // stay as they were and the load still uses the current sort.
            LocationServices.getFusedLocationProviderClient(requireContext()).getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    lastKnownLatitude = location.getLatitude();
                    lastKnownLongitude = location.getLongitude();
                    lastKnownAccuracy = location.getAccuracy();
                }
                Analytics.SendTracker(requireContext(), "Map", String.format("Map-Feed-%s", operationLayer.getEngName()));

                UpdateLog.createLog(requireContext(), "Map", "Feed", operationLayer.getMapKey(),
                        lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);

                updateIncident(sortingType, 1);
            });
        } else {
            Analytics.SendTracker(requireContext(), "Map", String.format("Map-Feed-%s", operationLayer.getEngName()));

            UpdateLog.createLog(requireContext(), "Map", "Feed", operationLayer.getMapKey(),
                    lastKnownLatitude, lastKnownLongitude, lastKnownAccuracy);

            // Setting the field as well keeps later reloads, such as pull-down or search, on date
            // order.
            sortingType = SORT_BY_DATE;
            updateIncident(SORT_BY_DATE, 1);
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // A null manager skips hiding; the search field's window token decides which window
            // the keyboard closes for.
            inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }
}
