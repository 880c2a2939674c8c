/*
 * Backs a list of incidents, one row per item, showing name, address, distance, optional detail
 * and foot text, a logo and a pager of media. getFilter narrows the full list into the shown list
 * on a worker thread and publishes it back, so getCount, getItem and getView always read the
 * filtered list while the full list stays as given. Row taps go to the IncidentListener. A long
 * press reveals an option bar whose share and route buttons also call the listener, and one
 * open/closed flag for that bar is shared by every row.
 */
package js100.midetec.co.th.js100.Incident;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.StringExtension;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

class IncidentAdapter extends BaseAdapter implements Filterable {

    /**
     * The given list is kept, not copied, and both lists start as the same object, so until a
     * filter result is published, changes to the caller's list appear after notifyDataSetChanged.
     */
    IncidentAdapter(FragmentActivity activity, List<Incident> incidents, IncidentListener listener) {
        super();
        mInflater = LayoutInflater.from(activity);
        mListener = listener;
        mActivity = activity;
        this.mObjectsAll = incidents;
        this.mObjects = this.mObjectsAll;
    }

    @Override
    public long getItemId(int position) {
        // The position in the filtered list doubles as the id, so ids change when filtering
        // changes the list.
        return position;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Incident getItem(int i) {
        return mObjects.get(i);
    }

    private FragmentActivity mActivity;
    private LayoutInflater mInflater;
    /**
     * Full, unfiltered list; every filter pass starts from it.
     */
    private List<Incident> mObjectsAll;
    /**
     * List currently shown; replaced by a new ArrayList each time a filter result is published.
     */
    private List<Incident> mObjects;
    private ItemFilter mFilter = new ItemFilter();
    private IncidentListener mListener;

    /**
     * Callbacks for row actions; the adapter itself only hides or shows the option bar.
     */
    interface IncidentListener {
        void onToRoute(Incident incident);

        void onToLocation(Incident incident, int position);

        void onShare(Incident incident);
    }

    /**
     * Whether the option bar was opened by a long press on a row. It is one flag for the whole
     * adapter and is reset on every getView call, so rebinding any row clears it.
     */
    private boolean isOpenOption = false;

    /**
     * Caches a row's child views so recycled rows skip findViewById; getView stores it as the
     * row's tag.
     */
    public class ViewHolder {
        public ViewHolder(View view) {
            pager = view.findViewById(R.id.view_pager);
            imvShare = view.findViewById(R.id.imvShare);
            imvRoute = view.findViewById(R.id.imvRoute);
            llyOption = view.findViewById(R.id.llyOption);
            imvLogo = view.findViewById(R.id.imvLogo);
            txvName = view.findViewById(R.id.txvTitle);
            txvAddress = view.findViewById(R.id.txvAddress);
            txvDetail = view.findViewById(R.id.txvDetail);
            txvDistance = view.findViewById(R.id.txvDistance);
            txvFootText = view.findViewById(R.id.txvFooter);

            // A long press on the image pager shows the option bar but leaves isOpenOption
            // unchanged; returning false leaves the press unconsumed.
            pager.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    llyOption.setVisibility(View.VISIBLE);

                    return false;
                }
            });

            // Tapping the bar itself hides it.
            llyOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setVisibility(View.GONE);
                }
            });
        }

        ImageView imvLogo;
        ImageView imvShare;
        ImageView imvRoute;
        LinearLayout llyOption;
        TextView txvName;
        TextView txvAddress;
        TextView txvDetail;
        TextView txvDistance;
        TextView txvFootText;
        CustomViewPager pager;
    }

    /**
     * Per android.widget.Filter, performFiltering runs off the UI thread and publishResults runs
     * on it.
     */
    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            final List<Incident> list = mObjectsAll;

            int count = list.size();
            final ArrayList<Incident> filtered = new ArrayList<>(count);

            // The constraint "hilight" is a keyword: it keeps only incidents flagged by
            // isHighlight instead of matching names.
            if (constraint.equals("hilight")) {
                for (int i = 0; i < count; i++) {
                    if (mObjectsAll.get(i).isHighlight()) {
                        filtered.add(mObjectsAll.get(i));
                    }
                }

            } else {
                // Empty text keeps every incident.
                if (constraint.length() == 0) {
                    filtered.addAll(mObjectsAll);
                } else {
                    for (Incident item : list) {
                        // Case-sensitive substring match against both the Thai and English names,
                        // so a query hits either language whatever the display language; e.g.
                        // "Road" keeps an item whose English name contains "Road".
                        if (item.getThaiInfo().getName().contains(constraint.toString()) ||
                                item.getEnglishInfo().getName().contains(constraint.toString())) {
                            filtered.add(item);
                        }
                    }
                }
            }

            results.values = filtered;
            results.count = filtered.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always returns an ArrayList.
            mObjects = (ArrayList<Incident>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a new row is inflated and given a holder; a recycled row reuses the holder in its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_incident, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bind starts with the option bar hidden, which is how notifyDataSetChanged closes
        // an open bar.
        isOpenOption = false;
        holder.llyOption.setVisibility(View.GONE);

        final Incident incident = mObjects.get(position);
        IncidentInfo info;
        // A saved language of "EN", in any case, picks English text; any other value falls back to
        // Thai.
        if (UtilLang.getSaveLang(mActivity).equalsIgnoreCase("EN")) {
            info = incident.getEnglishInfo();
        } else {
            info = incident.getThaiInfo();
        }
        holder.txvName.setText(info.getName());
        holder.txvAddress.setText(info.getAddress());

        // A distance of zero or less is hidden but keeps its space. QueryStaticIncidentTask sets 0
        // when the user's position is unknown.
        if (incident.getDistance() > 0) {
            String stringDistance = UtilApp.getDistanceString(mActivity, incident.getDistance());
            holder.txvDistance.setText(stringDistance);
            holder.txvDistance.setVisibility(View.VISIBLE);
        } else {
            holder.txvDistance.setVisibility(View.INVISIBLE);
        }

        if (info.getFootText().isEmpty()) {
            holder.txvFootText.setVisibility(View.GONE);
        } else {
            holder.txvFootText.setText(info.getFootText());
            holder.txvFootText.setVisibility(View.VISIBLE);
        }
        if (info.getDetail().isEmpty()) {
            holder.txvDetail.setVisibility(View.GONE);
        } else {
            holder.txvDetail.setText(info.getDetail());
            holder.txvDetail.setVisibility(View.VISIBLE);
        }

        // With no icon, loading null clears any image left from a recycled row.
        if (incident.getListIcon().length() > 0) {
            Glide.with(mActivity).load(StringExtension.INSTANCE.toHttpsUrl(incident.getListIcon())).into(holder.imvLogo);
        } else {
            Glide.with(mActivity).load((String) null).into(holder.imvLogo);
        }

        // Visibility is decided by the thumbnail list, but the pager is fed the full media list.
        if (incident.getMediaThumbUrl().size() > 0) {
            holder.pager.setVisibility(View.VISIBLE);
            // Image taps open PreviewImageFragment at the tapped index; video taps hand the URL to
            // whatever app handles ACTION_VIEW.
            ImageListAdapter adapter = new ImageListAdapter(mActivity, incident.getMediaUrl(), new ImageListAdapter.EventListener() {
                @Override
                public void onClick(int pos) {
                    Bundle args = new Bundle();
                    args.putStringArrayList(PreviewImageFragment.ARG_MEDIA_URL, incident.getMediaUrl());
                    args.putInt(PreviewImageFragment.ARG_POSITION, pos);
                    PreviewImageFragment dialog = new PreviewImageFragment();
                    dialog.setArguments(args);
                    dialog.show(mActivity.getSupportFragmentManager(), PreviewImageFragment.class.getName());
                }

                @Override
                public void onClickYoutube(String url) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mActivity.startActivity(i);
                }
            });
            holder.pager.setAdapter(adapter);

        } else {
            holder.pager.setVisibility(View.GONE);
        }

        final ViewHolder finalHolder = holder;
        // Listeners are set again on every bind so they capture this row's incident and position.
        // If the bar is open, a tap only closes it through a rebind; otherwise it asks the
        // listener to show the location.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isOpenOption) {
                    isOpenOption = false;
                    notifyDataSetChanged();
                } else {
                    mListener.onToLocation(incident, position);
                }
            }
        });

        // A long press toggles the bar: opening shows this row's bar directly, while closing
        // rebinds all rows. Returning true consumes the press so no click follows.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isOpenOption) {
                    isOpenOption = false;
                    notifyDataSetChanged();
                } else {
                    isOpenOption = true;
                    finalHolder.llyOption.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // Share and route each call the listener and then hide the bar; isOpenOption stays true
        // until the next bind or tap.
        holder.imvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShare(incident);
                finalHolder.llyOption.setVisibility(View.GONE);
            }
        });

        holder.imvRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onToRoute(incident);
                finalHolder.llyOption.setVisibility(View.GONE);
            }
        });

        return convertView;

    }
}
