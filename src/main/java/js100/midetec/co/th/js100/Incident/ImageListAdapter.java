/*
 * Feeds a ViewPager with one page per media URL, loading each page's picture with Glide and
 * passing taps back through EventListener. Any URL containing "v=" is treated as a YouTube link:
 * the page shows a thumbnail built from formatYoutube, and a tap reports the full URL. Other URLs
 * are loaded directly, and a tap reports the page position. An empty list still yields one page
 * with no image URL and no tap handler. Pages other than the last are narrower than the pager, so
 * the next page shows at the edge.
 */
package js100.midetec.co.th.js100.Incident;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView16per9;
import js100.midetec.co.th.js100.Util.StringExtension;

public class ImageListAdapter extends PagerAdapter {

    private ArrayList<String> uriArrayList;
    private EventListener mListener;
    private LayoutInflater inflater;
    /**
     * The %s receives the text after "v=" in the media URL.
     */
    private static final String formatYoutube = "http://img.youtube.com/vi/%s/0.jpg";
    private Context mContext;

    public interface EventListener {
        void onClick(int position);
        void onClickYoutube(String youtubeUrl);
    }

    public ImageListAdapter(Context context, ArrayList<String> uriArrayList, EventListener listener) {
        this.uriArrayList = uriArrayList;
        this.mListener = listener;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public class ViewHolder {
        SmartImageView16per9 imvPreview;
    }

    /**
     * With three URLs, pages 0 and 1 take 0.8 of the width and page 2 takes all of it. The
     * empty-list placeholder page falls through to the size check and also gets full width.
     */
    @Override
    public float getPageWidth(int position) {
        if(position == (uriArrayList.size() - 1)) {
            return 1f;
        } else if (uriArrayList.size() < 2) {
            return 1f;
        }
        return 0.8f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Reports one page for an empty list so the pager still shows a placeholder; getItem and
     * instantiateItem check the size before indexing.
     */
    @Override
    public int getCount() {
        if (uriArrayList.size() == 0) {
            return 1;
        } else {
            return uriArrayList.size();
        }
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns "" instead of indexing when the list is empty, matching the placeholder page from
     * getCount.
     */
    public String getItem(int position) {
        if (uriArrayList.size() > 0) {
            return uriArrayList.get(position);
        }
        return "";
    }

    /**
     * Takes the text between the first "v=" and the next one, if any, including any trailing query
     * text. For example, "…watch?v=abc123&t=5" gives "abc123&t=5". A URL ending in "v=" splits
     * into one piece, so the result is null.
     */
    private static String extractYoutubeIdFromUrl(String youtubeUrl) {
        if (youtubeUrl.split("v=").length > 1) {
            return youtubeUrl.split("v=")[1];
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = inflater.inflate(R.layout.item_image_pager, container, false);

        ViewHolder holder = new ViewHolder();
        holder.imvPreview = itemView.findViewById(R.id.imvPreview);
        itemView.setTag(holder);
        // Stays null for the empty-list placeholder, and no click listener is set for that page.
        String imageUrl = null;
        if (uriArrayList.size() > 0) {
            String youtubeFile = extractYoutubeIdFromUrl(uriArrayList.get(position));
            if (youtubeFile != null) {
                imageUrl = String.format(formatYoutube, youtubeFile);
                holder.imvPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onClickYoutube(uriArrayList.get(position));
                    }
                });
            } else {
                imageUrl = uriArrayList.get(position);
                holder.imvPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onClick(position);
                    }
                });
            }
        }
        // Both branches pass through toHttpsUrl. The no_pic drawable is shown when Glide's load
        // fails.
        Glide.with(mContext).load(StringExtension.INSTANCE.toHttpsUrl(imageUrl)).error(R.drawable.no_pic).into(holder.imvPreview);

        container.addView(itemView, 0);
        return itemView;
    }

    /**
     * POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged, so
     * changes to the list held here show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
