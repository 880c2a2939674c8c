/*
 * Binds the item_branch layout, a LinearLayout row with an icon ImageView and a branch name
 * TextView. Either inflate method creates the view tree and passes it to bind. bind looks the two
 * children up in order and throws on the first one that is missing. Callers reach the root only
 * through getRoot.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ItemBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final TextView txvBranchName;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private ItemBranchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView17,
      @NonNull TextView txvBranchName) {
    this.rootView = rootView;
    this.imageView17 = imageView17;
    this.txvBranchName = txvBranchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView. If attachToParent is true, the parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBranchBinding bind(@NonNull View rootView) {
    // id always holds the view currently being looked up, so the throw after the block can name
    // it.
    int id;
    missingId: {
      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      // This lookup runs only after imageView17 is found. If both views are missing, only
      // imageView17 is reported.
      id = R.id.txvBranchName;
      TextView txvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (txvBranchName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBranchBinding((LinearLayout) rootView, imageView17, txvBranchName);
    }
    // getResourceName supplies the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
