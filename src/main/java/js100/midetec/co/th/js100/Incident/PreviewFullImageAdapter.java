/*
 * Pages through a list of media URLs full screen, inflating one view per page. Each URL is checked
 * for a video id. If there is one, the page shows the video's thumbnail and a tap opens the URL
 * with ACTION_VIEW; otherwise the URL is loaded as an image. Pages are added to and removed from
 * the pager directly, and each page's view is also its key object.
 */
package js100.midetec.co.th.js100.Incident;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.GestureImageView;

public class PreviewFullImageAdapter extends PagerAdapter {
    Context context;
    List<String> imgUrls = new ArrayList<>();
    LayoutInflater inflater = null;
    private int width;

    public PreviewFullImageAdapter(Context context, List<String> imgUrls) {
        super();
        this.context = context;
        this.imgUrls = imgUrls;
        // The context must be an Activity, because the cast needs its window manager to read the
        // display width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.width = size.x;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class ViewHolder {
        GestureImageView imvPre;
    }

    /**
     * Takes everything after the first "v=" as the id: "watch?v=abc" gives "abc", and a URL
     * without "v=" gives null, which marks it as a plain image.
     */
    public static String extractYTId(String ytUrl) {
        String vId = null;

        String[] temp = ytUrl.split("v=");
        if (temp.length > 1) {
            vId = temp[1];
        }

        return vId;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View convertView = inflater.inflate(R.layout.item_full_image_pager, container, false);
        ViewHolder holder = new ViewHolder();

        holder.imvPre = (GestureImageView) convertView.findViewById(R.id.imvPreview);
        convertView.setTag(holder);
        final String youtubeId = extractYTId(imgUrls.get(position));

        if (youtubeId != null) {
            holder.imvPre.setImageUrl(String.format("http://img.youtube.com/vi/%s/0.jpg", youtubeId));
            holder.imvPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(imgUrls.get(position)));
                    context.startActivity(i);
                }
            });

        } else {
            holder.imvPre.setImageUrl(imgUrls.get(position));
        }

        // The view that is added is also returned, so isViewFromObject can match by identity.
        container.addView(convertView, 0);
        return convertView;
    }

    /**
     * Older ViewPager overload; like the other destroyItem, it removes the page view.
     */
    @Override
    public void destroyItem(View collection, int position, Object o) {
        ViewPager viewPager = (ViewPager) collection;
        View view = (View) o;
        viewPager.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
