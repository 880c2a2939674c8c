/*
 * Binds a list of SearchResult rows into a RecyclerView. Each row shows its category logo, its
 * localized name and location, and a distance in meters or kilometers. A long press opens an
 * option strip with route and share buttons on one row, remembered in optionResult; while that
 * strip is open, a plain tap closes it instead of reporting a click. Taps and route or share
 * presses go to the listener set through addItemClickListener. The language is read once in the
 * constructor, so a later language change needs a new adapter.
 */
package js100.midetec.co.th.js100.Search;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import js100.midetec.co.th.js100.Incident.TagCatObject;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    /**
     * Each callback gets the adapter position captured when the row was bound, together with that
     * row's SearchResult.
     */
    public interface onItemClickListener {
        void onClick(int position, SearchResult result);
        void onRoute(int position, SearchResult result);
        void onShare(int position, SearchResult result);
    }

    /**
     * The caller's list is kept by reference, so after changing it the caller must call a notify
     * method to redraw the rows.
     */
    private final ArrayList<SearchResult> itemsData;
    private final Context mContext;
    private final String lang;
    /**
     * optionResult is the one row whose option strip is open, or null; optionVisible records
     * whether that row is still in the list and is recomputed on every bind.
     */
    private boolean optionVisible = false;
    private SearchResult optionResult = null;

    private onItemClickListener mListener = null;

    public SearchResultAdapter(Context context, ArrayList<SearchResult> itemsData) {
        this.itemsData = itemsData;
        this.mContext = context;
        this.lang = UtilLang.getSaveLang(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Recomputed on each bind, so a result removed from the list no longer counts as open.
        // contains uses SearchResult.equals, while the visibility check on the next line compares
        // identity.
        optionVisible = itemsData.contains(optionResult);
        viewHolder.llyOption.setVisibility(itemsData.get(position) == optionResult ? View.VISIBLE : View.GONE);
        final SearchResult result = itemsData.get(position);
        // When GetImage returns null, the icon is set to transparent, so a recycled holder never
        // keeps the previous row's logo.
        String logoKey = TagCatObject.getLogoKeyByCatCode(result.getCatcode());
        Bitmap bm= UtilApp.GetImage(mContext, logoKey);
        if(bm!=null) viewHolder.imvIcon.setImageBitmap(bm);
        else viewHolder.imvIcon.setImageResource(android.R.color.transparent);
        viewHolder.txvName.setText(result.getDisplay(lang));
        viewHolder.txvAddress.setText(result.getDisplayloc(lang));
        // This raw value is always replaced by the formatted distance further down.
        viewHolder.txvDistanceValue.setText(result.getDistance());
        viewHolder.llySearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a strip is open, a tap only closes it by clearing optionResult and
                // rebinding every row; the listener is not told.
                if(optionVisible) {
                    optionResult = null;
                    notifyDataSetChanged();
                }
                else
                mListener.onClick(position, itemsData.get(position));
            }

        });
        viewHolder.llySearchResult.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // notifyDataSetChanged only schedules the rebind. optionResult is set before that
                // rebind runs, so the strip on another row is hidden and this row's strip stays
                // visible.
                if(optionVisible) notifyDataSetChanged();
                optionResult = result;
                viewHolder.llyOption.setVisibility(View.VISIBLE);
                optionVisible = true;
                return true;
            }
        });
        viewHolder.imvRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRoute(position, result);
            }
        });
        viewHolder.imvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShare(position, result);
            }
        });

        // A null distance stays 0 and shows as "0" meters. A non-numeric string makes parseDouble
        // throw NumberFormatException.
        double distance = 0d;
        if (result.getDistance() != null) {
            distance = Double.parseDouble(result.getDistance());
        }
        // Example: "1534" is over 1000, so it shows "1.5" with the km label. "1000" itself falls
        // to the meter branch as "1000". Any negative value blanks both labels. String.format uses
        // the default locale.
        if (distance < 0) {
            viewHolder.txvDistanceValue.setText("" );
            viewHolder.txvDistanceType .setText("" );
        } else if (distance > 1000) {
            viewHolder.txvDistanceValue.setText(String.format("%.1f", distance / 1000));
            viewHolder.txvDistanceType .setText(R.string.km);
        } else {
            viewHolder.txvDistanceValue.setText(String.format("%.0f", distance));
            viewHolder.txvDistanceType .setText(R.string.meter);
        }
    }

    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /**
     * Looks up the row's child views once per inflated item_search layout, so binding does no
     * further lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout llySearchResult;
        public TextView txvName;
        public TextView txvAddress;
        public TextView txvDistanceValue;
        public TextView txvDistanceType;
        public ImageView imvIcon;
        public ImageView imvShare;
        public ImageView imvRoute;
        public LinearLayout llyOption;

        public ViewHolder(View itemView) {
            super(itemView);
            llySearchResult = (RelativeLayout) itemView.findViewById(R.id.llySearchResult);
            txvName = (TextView) itemView.findViewById(R.id.txvName);
            txvAddress = (TextView) itemView.findViewById(R.id.txvAddress);
            txvDistanceValue = (TextView) itemView.findViewById(R.id.txvDistanceValue);
            txvDistanceType = (TextView) itemView.findViewById(R.id.txvDistanceType);
            imvIcon = (ImageView) itemView.findViewById(R.id.imvIcon);
            imvShare = (ImageView) itemView.findViewById(R.id.imvShare);
            imvRoute = (ImageView) itemView.findViewById(R.id.imvRoute);
            llyOption = (LinearLayout) itemView.findViewById(R.id.llyOption);
        }
    }

    /**
     * The click handlers call this listener without a null check, so it must be set before any row
     * is tapped.
     */
    public void addItemClickListener(onItemClickListener itemClickListener) {
        mListener = itemClickListener;
    }
}
