/*
 * Gives typed access to the item_image_pager layout: a LinearLayout root holding one
 * SmartImageView16per9 preview. inflate builds the tree and passes it to bind. bind finds the
 * preview by ID and either returns a holder with both views or throws, naming the ID it could not
 * find.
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
import js100.midetec.co.th.js100.SmartImageView.SmartImageView16per9;

public final class ItemImagePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartImageView16per9 imvPreview;

  private ItemImagePagerBinding(@NonNull LinearLayout rootView,
      @NonNull SmartImageView16per9 imvPreview) {
    this.rootView = rootView;
    this.imvPreview = imvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path. Success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.imvPreview;
      SmartImageView16per9 imvPreview = ViewBindings.findChildViewById(rootView, id);
      if (imvPreview == null) {
        break missingId;
      }

      return new ItemImagePagerBinding((LinearLayout) rootView, imvPreview);
    }
    // id still holds the ID last tried, which getResourceName expands into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
