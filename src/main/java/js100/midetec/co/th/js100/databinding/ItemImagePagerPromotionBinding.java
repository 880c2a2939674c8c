/*
 * Gives typed access to the item_image_pager_promotion layout, a LinearLayout root with one
 * SmartImageView3per4Promotion preview beneath it. inflate creates the tree and calls bind. bind
 * searches for the preview by ID and returns a holder only when it is present; otherwise it
 * throws.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView3per4Promotion;

public final class ItemImagePagerPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartImageView3per4Promotion imvPreview;

  private ItemImagePagerPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull SmartImageView3per4Promotion imvPreview) {
    this.rootView = rootView;
    this.imvPreview = imvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePagerPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePagerPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, as bind needs. The
    // explicit addView below then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_image_pager_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePagerPromotionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.imvPreview;
      // Only views under rootView are searched. A match of another class fails this assignment
      // with ClassCastException.
      SmartImageView3per4Promotion imvPreview = ViewBindings.findChildViewById(rootView, id);
      if (imvPreview == null) {
        break missingId;
      }

      return new ItemImagePagerPromotionBinding((LinearLayout) rootView, imvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
