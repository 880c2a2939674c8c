/*
 * Binds the item_not_fount_promotion_nearme layout. inflate produces the root, and bind checks for
 * its single required child, txvMessage, then wraps both in a holder of final references. A layout
 * without that child makes bind throw NullPointerException rather than return a partial binding.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ItemNotFountPromotionNearmeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txvMessage;

  private ItemNotFountPromotionNearmeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txvMessage) {
    this.rootView = rootView;
    this.txvMessage = txvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotFountPromotionNearmeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so they are dropped; the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotFountPromotionNearmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_not_fount_promotion_nearme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotFountPromotionNearmeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.txvMessage;
      TextView txvMessage = ViewBindings.findChildViewById(rootView, id);
      if (txvMessage == null) {
        break missingId;
      }

      // The root cast is checked only here, after the lookup, so a root that is not a LinearLayout
      // but has a txvMessage child still fails, with ClassCastException.
      return new ItemNotFountPromotionNearmeBinding((LinearLayout) rootView, txvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
