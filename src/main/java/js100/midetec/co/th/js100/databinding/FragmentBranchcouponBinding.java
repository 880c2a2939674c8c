/*
 * Holds the root of R.layout.fragment_branchcoupon, whose root is a LinearLayout, and final
 * references to five views inside it, including the ListView livBranch. inflate creates the view
 * tree and passes its root to bind. bind finds every child by ID and either returns a binding with
 * all of them or throws, so no public field is null.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class FragmentBranchcouponBinding implements ViewBinding {
  /**
   * Typed LinearLayout here, unlike the RelativeLayout roots of the dialog bindings. getRoot and
   * the cast in bind follow this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView livBranch;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final TextView txvBack;

  private FragmentBranchcouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvBack,
      @NonNull LinearLayout linearLayout2, @NonNull ListView livBranch,
      @NonNull LinearLayout llyBack, @NonNull TextView txvBack) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.linearLayout2 = linearLayout2;
    this.livBranch = livBranch;
    this.llyBack = llyBack;
    this.txvBack = txvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentBranchcouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchcouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root, which bind needs. The root is
    // attached separately only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_branchcoupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchcouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the five lookups, so a break leaves it holding the first
    // missing view's ID and skips the rest. For example, if livBranch is not found, id is
    // R.id.livBranch and llyBack and txvBack are not checked.
    missingId: {
      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.livBranch;
      ListView livBranch = ViewBindings.findChildViewById(rootView, id);
      if (livBranch == null) {
        break missingId;
      }

      id = R.id.llyBack;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      id = R.id.txvBack;
      TextView txvBack = ViewBindings.findChildViewById(rootView, id);
      if (txvBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentBranchcouponBinding((LinearLayout) rootView, imvBack, linearLayout2,
          livBranch, llyBack, txvBack);
    }
    // Only reached via a break. The numeric ID is turned into its resource name so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
