/*
 * Gives typed access to the item_image_scroll layout, which is a single ImageView. bind casts the
 * root, so getRoot and scrollableImage name the same object.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import js100.midetec.co.th.js100.R;

public final class ItemImageScrollBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView scrollableImage;

  private ItemImageScrollBinding(@NonNull ImageView rootView,
      @NonNull ImageView scrollableImage) {
    this.rootView = rootView;
    this.scrollableImage = scrollableImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the ImageView itself rather than parent. When
    // attachment is asked for, addView does it just below.
    View root = inflater.inflate(R.layout.item_image_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageScrollBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the named view is the root. A root of another class throws
    // ClassCastException here.
    ImageView scrollableImage = (ImageView) rootView;

    return new ItemImageScrollBinding((ImageView) rootView, scrollableImage);
  }
}
