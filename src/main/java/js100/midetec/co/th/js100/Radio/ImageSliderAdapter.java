/*
 * RecyclerView adapter that turns a list of SliderItem into slides inflated from the
 * item_image_scroll binding. Each bind loads the item's image URL with Glide into the holder's
 * ImageView and sets a click listener that, when the link is non-empty, starts an ACTION_VIEW
 * intent on it. The list is held as passed in, not copied, so changes to it show only after the
 * adapter is notified.
 */
package js100.midetec.co.th.js100.Radio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import js100.midetec.co.th.js100.databinding.ItemImageScrollBinding;

/**
 * Slides of the radio screen's ad slider, one item_image_scroll per slide. A tap opens the slide's
 * link in a browser; a slide without a link does nothing.
 */
public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.SlideHolder> {

    private final Context mContext;
    private final List<SliderItem> mItems;

    public ImageSliderAdapter(Context context, List<SliderItem> items) {
        this.mContext = context;
        this.mItems = items;
    }

    static class SlideHolder extends RecyclerView.ViewHolder {
        final ImageView imvSlide;

        SlideHolder(ItemImageScrollBinding binding) {
            super(binding.getRoot());
            imvSlide = binding.scrollableImage;
        }
    }

    @NonNull
    @Override
    public SlideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it; the RecyclerView attaches the view
        // itself.
        return new SlideHolder(ItemImageScrollBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlideHolder holder, int position) {
        final SliderItem item = mItems.get(position);
        Glide.with(mContext).load(item.getImageUrl()).into(holder.imvSlide);
        // The listener is replaced on every bind, so a recycled holder always opens its current
        // item's link.
        holder.imvSlide.setOnClickListener(v -> {
            String link = item.getLinkUrl();
            if (link != null && !link.isEmpty()) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
