/*
 * Feeds an expandable list in which each group is a layer category and each child is an
 * operational layer that can be toggled on the map. Groups come from the LayerGroup array by
 * position, and their children come from the map keyed by each group's id, so the array and the
 * map must agree. Clicking a child flips the visible flag on the shared OperationLayer, redraws,
 * notifies the listener and writes a log entry. A row button opens either the incident screen or a
 * per-layer list. Drawing a row copies its layer's visible flag into the open flag, so open
 * matches visible only once that row has been drawn.
 */
package js100.midetec.co.th.js100.MapLayer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.Map;

import js100.midetec.co.th.js100.Config.AppConfig;
import js100.midetec.co.th.js100.Config.LayerGroup;
import js100.midetec.co.th.js100.Config.OperationLayer;
import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;
import js100.midetec.co.th.js100.Util.UtilLang;

class MapGroupAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final LayerGroup[] groups;
    /**
     * Maps a group id to that group's layers. The caller holds the same arrays, so flags changed
     * here are seen there.
     */
    private final Map<String, OperationLayer[]> mMapList;
    private final MapSettingListener mListener;
    private final boolean mIsEnglish;

    private final int green, black;

    MapGroupAdapter(Context context, LayerGroup[] layerGroups, final Map<String, OperationLayer[]> mapList,
                    MapSettingListener settingListener){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mListener = settingListener;
        green = ResourcesCompat.getColor(context.getResources(), R.color.green_theme, context.getTheme());
        black = ResourcesCompat.getColor(context.getResources(), android.R.color.black, context.getTheme());
        mMapList = mapList;
        groups = layerGroups;
        // The saved language is compared with "EN" ignoring case; any other value shows Thai
        // names.
        mIsEnglish = UtilLang.getSaveLang(context).equalsIgnoreCase("EN");
    }
    @Override
    public int getGroupCount() {
        // Counts the entries in the map rather than the groups array, so every position below this
        // count must also be valid in groups.
        return mMapList.size();}

    @Override
    public int getChildrenCount(int groupPosition) {
        // If a group id has no entry in mMapList, get returns null and reading its length throws.
        String groupName = groups[groupPosition].getId();
        return mMapList.get(groupName).length;
    }

    @Override
    public OperationLayer[] getGroup(int groupPosition) {
        String groupName = groups[groupPosition].getId();
        return mMapList.get(groupName);
    }

    @Override
    public OperationLayer getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition)[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and ids are declared unstable, so the list view cannot track rows by id
        // across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group_maplayer, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // The header shows the group's Thai name whatever language is set.
        groupHolder.txvGroupMapLayer.setText(groups[groupPosition].getThaiName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_maplayer, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        final OperationLayer map = getChild(groupPosition, childPosition);
        // The config is fetched on each bind, and the click handler compares the layer against its
        // incident map key.
        final AppConfig config = AppConfig.getInstance(mContext);
        childHolder.txvMapName.setText(mIsEnglish ? map.getEngName() : map.getThaiName());
        childHolder.imvIcon.setImageUrl(map.getTableIcon());
        childHolder.btnLayerList.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layer whose key matches the configured incident key opens the incident
                // screen instead of the generic layer list.
                if (map.getMapKey().equalsIgnoreCase(config.getJs100MapKey())) {
                    mListener.onOpenIncident();
                } else {
                    mListener.onOpenLayerList(map);
                }
            }
        });

        // Final copy so the anonymous listener can read this row's checkbox.
        final ChildHolder clickHolder = childHolder;
        convertView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox mirrors isVisible as of the last bind, so the new value is its
                // inverse; for example, a checked row sets visible to false and logs "Hide".
                boolean visible = clickHolder.chkSelectMap.isChecked();
                map.setVisible(!visible);
                // The row is redrawn before the listener and the log run, so it shows the new
                // state whatever the listener does.
                notifyDataSetChanged();
                mListener.onAddMapChange(map);
                UpdateLog.createLog(mContext, "Map", visible ? "Hide" : "Show", 0, 0, 0);
            }
        });

        // Both branches set every view property because a recycled row keeps the look of its
        // previous layer; this step also keeps the open flag equal to visible.
        if (map.isVisible()) {
            childHolder.txvMapName.setTextColor(green);
            childHolder.txvMapName.setTypeface(Typeface.DEFAULT_BOLD);
            childHolder.chkSelectMap.setChecked(true);
            map.setOpen(true);
        } else {
            childHolder.txvMapName.setTextColor(black);
            childHolder.txvMapName.setTypeface(Typeface.DEFAULT);
            childHolder.chkSelectMap.setChecked(false);
            map.setOpen(false);
        }

        // Layers whose type is "dynamic", ignoring case, get no layer-list button; every other
        // type shows it.
        if (map.getMapType().equalsIgnoreCase("dynamic")) {
            childHolder.btnLayerList.setVisibility(View.GONE);
        } else {
            childHolder.btnLayerList.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    private class GroupHolder {
        TextView txvGroupMapLayer;

        GroupHolder(View rootView) {
            txvGroupMapLayer = rootView.findViewById(R.id.txvGroupMapLayer);
        }
    }

    private class ChildHolder {
        TextView txvMapName;
        SmartImageView imvIcon;
        CheckBox chkSelectMap;
        ImageButton btnLayerList;

        ChildHolder(View rootView) {
            txvMapName = rootView.findViewById(R.id.txvMapName);
            imvIcon = rootView.findViewById(R.id.imv_layer);
            chkSelectMap = rootView.findViewById(R.id.chkSelect);
            btnLayerList = rootView.findViewById(R.id.btnLayerList);
        }
    }

    /**
     * Implemented by the host screen to react to a toggled layer, open a layer's list or open the
     * incident screen.
     */
    interface MapSettingListener {
        void onAddMapChange(OperationLayer map);

        void onOpenLayerList(OperationLayer map);

        void onOpenIncident();
    }
}
