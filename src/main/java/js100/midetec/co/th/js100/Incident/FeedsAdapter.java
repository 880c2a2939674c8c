/*
 * Binds a list of Incident objects to reusable item_feeds rows, showing Thai or English text by
 * the saved language, a distance, a logo, a swipeable media pager and a linkified phone number. A
 * tap on a row sends the incident to IncidentListener.onToLocation. A long press shows the option
 * row, whose share and route buttons call onShare and onToRoute. One isOpenOption flag is shared
 * by all rows: while it is set, the next tap or long press on any row only clears it and rebinds
 * the list, which hides the options. The list passed in is held by reference, so changes to it
 * show after notifyDataSetChanged.
 */
package js100.midetec.co.th.js100.Incident;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.regex.Pattern;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

class FeedsAdapter extends BaseAdapter {

    /**
     * Shared by every row, not kept per item; true means some row's options were opened by a long
     * press.
     */
    private boolean isOpenOption = false;
    private FragmentActivity mActivity;
    private LayoutInflater mInflater;
    private IncidentListener mListener;
    private List<Incident> mObjects;

    FeedsAdapter(FragmentActivity activity,List<Incident> objects, IncidentListener listener) {
        mInflater = LayoutInflater.from(activity);
        mListener = listener;
        mActivity = activity;
        mObjects = objects;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Incident getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_feeds, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Every bind hides the option row and resets the shared flag, so notifyDataSetChanged
        // closes the options on all visible rows.
        isOpenOption =false;
        holder.llyOption.setVisibility(View.GONE);

        final Incident incident = mObjects.get(position);
        IncidentInfo info;

        // Only a saved language equal to EN, ignoring case, shows English; any other value falls
        // back to Thai.
        if(UtilLang.getSaveLang(mActivity).equalsIgnoreCase("EN")){
            info = incident.getEnglishInfo();
        }else{
            info = incident.getThaiInfo();
        }

        holder.txvName.setText(info.getName());
        holder.txvAddress.setText(info.getAddress());

        setText(holder.txvFootText, info.getFootText());

        setText(holder.txvDetail, info.getDetail());

        // A distance of zero or less hides the label but keeps its space (INVISIBLE), so the
        // layout does not shift.
        if (incident.getDistance() > 0) {
            String distance = UtilApp.getDistanceString(mActivity,incident.getDistance());
            holder.txvDistance.setText(distance);
            holder.txvDistance.setVisibility(View.VISIBLE);
        } else {
            holder.txvDistance.setVisibility(View.INVISIBLE);
        }

        if (incident.getListIcon().length() > 0) {
            Glide.with(mActivity).load(incident.getListIcon()).into(holder.imvLogo);
        } else {
            // Loading null clears any logo left over from the item this recycled row showed
            // before.
            Glide.with(mActivity).load((String) null).into(holder.imvLogo);
        }

        // A new ImageListAdapter is built on each bind. Tapping an image opens
        // PreviewImageFragment at that position with the full media list, and a YouTube item opens
        // its URL with ACTION_VIEW.
        ImageListAdapter imageAdapter = new ImageListAdapter(mActivity, incident.getMediaUrl(), new ImageListAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("MediaUrl", incident.getMediaUrl());
                bundle.putInt("Position", position);
                PreviewImageFragment previewFragment = new PreviewImageFragment();
                previewFragment.setArguments(bundle);
                previewFragment.show(mActivity.getSupportFragmentManager(), PreviewImageFragment.class.getName());
            }

            @Override
            public void onClickYoutube(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mActivity.startActivity(intent);
            }
        });
        holder.pager.setAdapter(imageAdapter);

        if(incident.getTelno().length()>0) {
            holder.txvTelNo.setVisibility(View.VISIBLE);
            holder.txvTelNo.setText(incident.getTelno());
            // Linkify makes each match a tel: link; a match starts with a run of digits,
            // underscores or hyphens.
            Pattern phone = Pattern.compile("[0-9_-]+[[,].[0-9]+]?");

            Linkify.addLinks(holder.txvTelNo, phone, "tel:");
        }else {
            holder.txvTelNo.setVisibility(View.GONE);
        }

        // Each bind sets a new listener for this position's incident, so a recycled row always
        // acts on the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOpenOption){
                    isOpenOption = false;
                    notifyDataSetChanged();
                }else {
                    mListener.onToLocation(incident);
                }
            }
        });

        // Returning true consumes the long press, so no click follows it.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(isOpenOption){
                    isOpenOption = false;
                    notifyDataSetChanged();
                }else {
                    isOpenOption = true;
                    // Only this row's options become visible, but the flag is shared, so a tap on
                    // any row then closes them instead of navigating.
                    holder.llyOption.setVisibility(View.VISIBLE);
                }

                return true;
            }
        });

        holder.imvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShare(incident);
            }
        });

        holder.imvRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onToRoute(incident);
            }
        });

        return convertView;
    }

    interface IncidentListener {
        void onShare(Incident incident);

        void onToRoute(Incident incident);

        void onToLocation(Incident incident);

        void onToCall(Incident incident);
    }

    /**
     * A null value hides the view entirely (GONE); an empty string still leaves it shown.
     */
    public void setText(TextView tvContent, String dataStr) {
        if (dataStr != null) {
            tvContent.setText(dataStr);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Created once per inflated row and stored as its tag, so recycled rows skip the findViewById
     * lookups.
     */
    public class ViewHolder {
        CustomViewPager pager;
        LinearLayout llyOption;
        ImageView imvShare,imvRoute,imvLogo;
        TextView txvName, txvAddress, txvDistance, txvDetail, txvFootText,txvTelNo;

        public ViewHolder(View v) {
            pager = (CustomViewPager) v.findViewById(R.id.view_pager);
            llyOption = (LinearLayout)v.findViewById(R.id.llyOption);
            imvShare = (ImageView) v.findViewById(R.id.imvShare);
            imvRoute = (ImageView) v.findViewById(R.id.imvRoute);
            imvLogo = (ImageView) v.findViewById(R.id.imvLogo);
            txvName = (TextView) v.findViewById(R.id.txvTitle);
            txvAddress = (TextView) v.findViewById(R.id.txvAddress);
            txvDetail = (TextView) v.findViewById(R.id.txvDetail);
            txvTelNo = (TextView) v.findViewById(R.id.txvTelNo);
            txvDistance = (TextView) v.findViewById(R.id.txvDistance);
            txvFootText = (TextView) v.findViewById(R.id.txvFooter);

            // Shows the options without setting isOpenOption, so a later tap on the row still goes
            // to onToLocation.
            pager.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    llyOption.setVisibility(View.VISIBLE);
                    return false;
                }
            });

            // Tapping the option row hides it, and isOpenOption is left as it was.
            llyOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                }
            });
        }
    }
}
