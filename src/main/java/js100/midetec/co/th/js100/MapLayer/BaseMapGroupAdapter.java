/*
 * Backs a single-choice list of basemap layers. Each row shows a localized name and an icon loaded
 * from a URL, and the selected row also gets a check mark and green bold text. The selected index
 * starts from the map key saved under the "selectedLayer" preference and is kept only in this
 * adapter. A row click hands the old and new layers to the listener, moves the index and redraws
 * the list.
 */
package js100.midetec.co.th.js100.MapLayer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import js100.midetec.co.th.js100.Config.BasemapLayer;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;
import js100.midetec.co.th.js100.Util.AppPreferences;

class BaseMapGroupAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final BasemapLayer[] mMapList;
    private final BaseMapListener mListener;
    /**
     * True only when the language string equals "en" ignoring case; every other value shows Thai
     * names.
     */
    private final boolean mIsEnglish;
    /**
     * Index into mMapList of the checked row; stays 0 when no saved key matches, so the first
     * basemap then shows as selected.
     */
    private int selected = 0;

    private final int green, black;

    BaseMapGroupAdapter(Context context, final BasemapLayer[] mapList, String language, BaseMapListener baseMapListener) {
        mInflater = LayoutInflater.from(context);
        mMapList = mapList;
        mListener = baseMapListener;
        mIsEnglish = language.equalsIgnoreCase("en");
        Resources resource = context.getResources();
        Resources.Theme theme = context.getTheme();
        green = ResourcesCompat.getColor(resource, R.color.green_theme, theme);
        black = ResourcesCompat.getColor(resource, android.R.color.black, theme);

        // Map keys are matched ignoring case, and the loop stops at the first match if two entries
        // share a key.
        String mapKey = AppPreferences.getPreferenceString(context, "selectedLayer", "");
        for (int index = 0; index < mapList.length; index++) {
            if (mapList[index].mapKey.equalsIgnoreCase(mapKey)) {
                selected = index;
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return mMapList.length;
    }

    @Override
    public BasemapLayer getItem(int position) {
        return mMapList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int childPosition, View convertView, ViewGroup parent) {
        // Recycled rows carry their ChildHolder in the view tag, so the findViewById lookups run
        // only once per inflated row.
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_basemap, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        final BasemapLayer newMap = mMapList[childPosition];
        childHolder.txvMapName.setText(mIsEnglish ? newMap.engName : newMap.thaiName);
        childHolder.imvIcon.setImageUrl(newMap.tableIcon);
        // Both branches set checkbox, colour and typeface, because a recycled row may still show
        // the state of another position.
        if (childPosition == selected) {
            childHolder.chkSelectMap.setChecked(true);
            childHolder.txvMapName.setTextColor(green);
            childHolder.txvMapName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            childHolder.chkSelectMap.setChecked(false);
            childHolder.txvMapName.setTextColor(black);
            childHolder.txvMapName.setTypeface(Typeface.DEFAULT);
        }

        // A new listener is attached on every bind so it captures this row's position and layer,
        // not those of whichever row the view showed before.
        convertView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasemapLayer oldMap = mMapList[selected];
                // Clicking the already selected entry skips the listener. The listener runs before
                // selected moves, so it receives the previous layer as oldLayer.
                if (!oldMap.mapKey.equalsIgnoreCase(newMap.mapKey)) {
                    mListener.onSelectMap(oldMap, newMap);
                    selected = childPosition;
                }
                // Redraws every row so the old row loses its check mark and the new row gains it.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private class ChildHolder {
        TextView txvMapName;
        SmartImageView imvIcon;
        CheckBox chkSelectMap;

        ChildHolder(View rootView) {
            txvMapName = rootView.findViewById(R.id.txvMapName);
            imvIcon = rootView.findViewById(R.id.imv_layer);
            chkSelectMap = rootView.findViewById(R.id.chkSelect);
        }
    }

    /**
     * Implemented by the caller to apply a basemap change; it receives the previously selected
     * layer and the newly clicked one.
     */
    interface BaseMapListener {
        void onSelectMap(BasemapLayer oldLayer, BasemapLayer newLayer);
    }
}
