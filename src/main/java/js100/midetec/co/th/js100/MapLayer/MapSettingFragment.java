/*
 * Screen for choosing a basemap and toggling operational layers; two radio buttons switch between
 * a basemap list and an expandable layer list. On creation it loads layer groups and basemaps from
 * the app config, restores each layer's visibility from the "visibleMapLayer" preference and wires
 * both adapters. Picking a basemap saves its key, applies it, records analytics and then triggers
 * the back button. The back handler persists visible layers, syncs shortcut checkboxes, refreshes
 * the dynamic layers and leaves the screen. The layer map is shared with the layer adapter, so
 * toggles made in the list are exactly what SaveMapVisible reads.
 */
package js100.midetec.co.th.js100.MapLayer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.BasemapLayer;
import js100.midetec.co.th.js100.Config.LayerGroup;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.Incident.FeedsFragment;
import js100.midetec.co.th.js100.Incident.IncidentFragment;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.MainMenu.MainActivityHolder;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.Analytics;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilLang;

public class MapSettingFragment extends Fragment {
    private LinearLayout llyBaseMap;
    private ListView livBaseMap;
    private BasemapLayer[] basemaps;
    private ExpandableListView expMapLayer;
    /**
     * The same instance is passed to MapGroupAdapter, so its OperationLayer flags serve both as
     * the list state and as the source for saving.
     */
    private Map<String, OperationLayer[]> mapGroup;
    private RadioButton rdoBasemap, rdoMapLayer;
    private double currentLatitude = 0;
    private double currentLongitude = 0;
    private float currentAccuracy = 0L;
    Button btnBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_maplayer, container, false);
        rdoBasemap = rootView.findViewById(R.id.rdoBasemap);
        rdoMapLayer = rootView.findViewById(R.id.rdoLayer);
        llyBaseMap = rootView.findViewById(R.id.llyBaseMap);
        livBaseMap = rootView.findViewById(R.id.livBaseMap);
        expMapLayer = rootView.findViewById(R.id.expMapLayer);
        btnBack = rootView.findViewById(R.id.btnBack);

        AppConfig config = AppConfig.getInstance(requireContext());
        mapGroup = config.getMapGroupLayer();
        // Must run before the layer adapter is built, because rows are drawn from each layer's
        // visible flag.
        getHistoryMapGroup();
        basemaps = config.getBasemapLayers();
        BaseMapGroupAdapter baseMapGroupAdapter = new BaseMapGroupAdapter(requireContext(), basemaps,
                UtilLang.getSaveLang(getActivity()), new BaseMapGroupAdapter.BaseMapListener() {
            @Override
            public void onSelectMap(BasemapLayer oldLayer, BasemapLayer newLayer) {
                // The key is saved first so the basemap adapter restores this selection the next
                // time the screen opens.
                AppPreferences.putPreference(getActivity(), "selectedLayer", newLayer.mapKey);
                MainActivityHolder.getInstance().changeBasemap(requireContext(), newLayer);
                // Each change sends two events, one showing the new basemap and one hiding the
                // previous one, both by English name.
                Analytics.SendTracker(requireContext(), "Map",
                        String.format("Map-Show-%s", newLayer.engName));
                Analytics.SendTracker(requireContext(), "Map",
                        String.format("Map-Hide-%s", oldLayer.engName));
                // Reuses the back button's handler, so a basemap pick also saves layer visibility
                // and closes the screen.
                btnBack.performClick();
            }
        });

        LayerGroup[] layerGroups = config.getLayerGroups();
        MapGroupAdapter layerAdapter = new MapGroupAdapter(getActivity(), layerGroups, mapGroup,
                new MapGroupAdapter.MapSettingListener() {
            @Override
            public void onOpenLayerList(OperationLayer map) {
                Bundle parameters = new Bundle();
                // The whole layer is serialized to JSON as an argument, so the next screen gets a
                // copy rather than this instance.
                parameters.putString("FeedsFragment.Layer", new Gson().toJson(map));
                FeedsFragment feedsFragment = new FeedsFragment();
                feedsFragment.setArguments(parameters);
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lly_main_content, feedsFragment)
                        .addToBackStack(FeedsFragment.class.getName()).commit();
            }

            @Override
            public void onAddMapChange(OperationLayer map) {
                boolean add = map.isOpen;
            }

            @Override
            public void onOpenIncident() {
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.lly_main_content, new IncidentFragment())
                        .addToBackStack(IncidentFragment.class.getName()).commit();
            }
        });

        expMapLayer.setAdapter(layerAdapter);
        // Consuming every group click keeps the groups open, since the loop below expands them all
        // and nothing collapses them.
        expMapLayer.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        int count = layerAdapter.getGroupCount();
        for (int position = 0; position < count; position++) {
            expMapLayer.expandGroup(position);
        }

        livBaseMap.setAdapter(baseMapGroupAdapter);
        // Each radio listener shows one panel and hides the other, and both handle the unchecked
        // case, so either event alone leaves exactly one panel visible.
        rdoBasemap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llyBaseMap.setVisibility(View.VISIBLE);
                    expMapLayer.setVisibility(View.GONE);
                } else {
                    llyBaseMap.setVisibility(View.GONE);
                    expMapLayer.setVisibility(View.VISIBLE);
                }
            }
        });
        rdoMapLayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llyBaseMap.setVisibility(View.GONE);
                    expMapLayer.setVisibility(View.VISIBLE);
                } else {
                    llyBaseMap.setVisibility(View.VISIBLE);
                    expMapLayer.setVisibility(View.GONE);
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is saved before the dynamic layers are refreshed, and both happen
                // before the screen is popped.
                SaveMapVisible();
                MainActivityHolder.getInstance().UpdateDynamicLayer(requireContext());
                requireActivity().onBackPressed();
            }
        });

        // Starts on the layer tab; clicking the radio button selects it, and its listener shows
        // the layer list and hides the basemap panel.
        rdoMapLayer.performClick();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        retrieveLastKnownLocation();
    }

    private void SaveMapVisible() {
        AppConfig config = AppConfig.getInstance(requireContext());
        // With no shortcut key list configured, nothing is saved, not even the set of visible
        // layers.
        if (config.getShortCutMapKey() == null) {
            return;
        }

        MainActivityHolder mHolder = MainActivityHolder.getInstance();
        // Collects the keys of visible layers across all groups; a key that appears in several
        // groups is stored once.
        Set<String> visibleLayer = new HashSet<>();
        for (String group : mapGroup.keySet()) {
            OperationLayer[] layers =  mapGroup.get(group);
            CheckBox chkShortcut;
            for (OperationLayer layer : layers) {
                if (layer.isVisible()) {
                    visibleLayer.add(layer.getMapKey());
                }
                // Only layers that have a shortcut view and whose key is contained in the
                // configured shortcut keys get their checkbox synced.
                chkShortcut = mHolder.getShortcutView(layer.getMapKey());
                if (chkShortcut != null && config.getShortCutMapKey().contains(layer.getMapKey())) {
                    chkShortcut.setChecked(layer.isVisible());
                }
            }
        }
        // The new set replaces the stored one, so layers hidden during this visit are dropped from
        // it.
        AppPreferences.putPreference(requireContext(), "visibleMapLayer",
                visibleLayer);
    }

    /**
     * A layer becomes visible exactly when its key is in the saved set; any key not in the set,
     * which means every key when the set is empty, is hidden.
     */
    public void getHistoryMapGroup() {
        Set<String> visibles = AppPreferences.getPreferenceArrayString(requireContext(),
                "visibleMapLayer", new HashSet<>());

        // A null map from the config is skipped, leaving nothing to restore.
        if (mapGroup != null) {
            for (String group : mapGroup.keySet()) {
                OperationLayer[] layers = mapGroup.get(group);
                for (OperationLayer layer : layers) {
                    layer.setVisible(visibles.contains(layer.getMapKey()));
                }
            }
        }
    }

    private void retrieveLastKnownLocation() {
        // Both branches send the same tracker event and log entry, so the permission and GPS check
        // does not change what is recorded.
        if (ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && PermissionUtil.isGPSEnable(requireContext())) {
                Analytics.SendTracker(requireContext(), "Map", "Map-LayerList");
                UpdateLog.createLog(requireContext(), "Map", "LayerList", 0, 0, 0);
        } else {
                Analytics.SendTracker(requireContext(), "Map", "Map-LayerList");
                UpdateLog.createLog(requireContext(), "Map", "LayerList", 0, 0, 0);
        }
    }
}
