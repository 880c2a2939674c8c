/*
 * Binds the item_full_image_pager layout, a LinearLayout holding a single GestureImageView used
 * for a preview. inflate creates the tree and bind requires that image view. bind throws if the
 * image view is absent, so a binding always has a usable imvPreview.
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
import js100.midetec.co.th.js100.SmartImageView.GestureImageView;

public final class ItemFullImagePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GestureImageView imvPreview;

  /**
   * Private, so imvPreview is set only after bind has found it.
   */
  private ItemFullImagePagerBinding(@NonNull LinearLayout rootView,
      @NonNull GestureImageView imvPreview) {
    this.rootView = rootView;
    this.imvPreview = imvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_full_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullImagePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored first so the error path can name it.
      id = R.id.imvPreview;
      GestureImageView imvPreview = ViewBindings.findChildViewById(rootView, id);
      if (imvPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemFullImagePagerBinding((LinearLayout) rootView, imvPreview);
    }
    // Only imvPreview can be missing here, so the message always names that id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
