/*
 * Binds the small layout_typenew_promotion resource to two typed fields: a SmartImageView1per3 and
 * a TextView under a RelativeLayout root. inflate builds the tree and calls bind, which throws if
 * either id is missing.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView1per3;

public final class LayoutTypenewPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartImageView1per3 imvCoverPic;

  @NonNull
  public final TextView txvName;

  private LayoutTypenewPromotionBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartImageView1per3 imvCoverPic, @NonNull TextView txvName) {
    this.rootView = rootView;
    this.imvCoverPic = imvCoverPic;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no LayoutParams until it is added to a container.
   */
  @NonNull
  public static LayoutTypenewPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypenewPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. Any attaching happens
    // below only when asked for.
    View root = inflater.inflate(R.layout.layout_typenew_promotion, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypenewPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks imvCoverPic, then txvName. If both are missing, imvCoverPic is the one reported,
    // because id still holds its value at the break.
    missingId: {
      id = R.id.imvCoverPic;
      SmartImageView1per3 imvCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (imvCoverPic == null) {
        break missingId;
      }

      id = R.id.txvName;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-RelativeLayout top element throws
      // ClassCastException.
      return new LayoutTypenewPromotionBinding((RelativeLayout) rootView, imvCoverPic, txvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
