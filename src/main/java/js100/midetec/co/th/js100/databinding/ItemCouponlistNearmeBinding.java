/*
 * Binds the item_couponlist_nearme layout, the card used with a distance label. It has a cover
 * image, a "new" marker, two detail LinearLayouts and three TextViews for brand, distance and
 * promotion info. inflate creates the tree and passes it to bind. bind resolves the seven children
 * one after another and throws NullPointerException at the first one that is absent. The
 * RelativeLayout root is reached only through getRoot.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView3per4Promotion;

public final class ItemCouponlistNearmeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartImageView3per4Promotion imvCoverPic;

  @NonNull
  public final ImageView imvNew;

  @NonNull
  public final LinearLayout llyDetail;

  @NonNull
  public final LinearLayout llyDetail2;

  @NonNull
  public final TextView txvBrandName;

  @NonNull
  public final TextView txvDistance;

  @NonNull
  public final TextView txvProInfo;

  private ItemCouponlistNearmeBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartImageView3per4Promotion imvCoverPic, @NonNull ImageView imvNew,
      @NonNull LinearLayout llyDetail, @NonNull LinearLayout llyDetail2,
      @NonNull TextView txvBrandName, @NonNull TextView txvDistance, @NonNull TextView txvProInfo) {
    this.rootView = rootView;
    this.imvCoverPic = imvCoverPic;
    this.imvNew = imvNew;
    this.llyDetail = llyDetail;
    this.llyDetail2 = llyDetail2;
    this.txvBrandName = txvBrandName;
    this.txvDistance = txvDistance;
    this.txvProInfo = txvProInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponlistNearmeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the card gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponlistNearmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, only provides layout params, because attachment is done separately
    // below. Asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_couponlist_nearme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponlistNearmeBinding bind(@NonNull View rootView) {
    // id tracks the view being searched for. Any break leaves it set to the first view that could
    // not be found.
    int id;
    missingId: {
      id = R.id.imvCoverPic;
      SmartImageView3per4Promotion imvCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (imvCoverPic == null) {
        break missingId;
      }

      id = R.id.imvNew;
      ImageView imvNew = ViewBindings.findChildViewById(rootView, id);
      if (imvNew == null) {
        break missingId;
      }

      // The lookups run in the order the fields are declared. Example: if llyDetail is missing, id
      // is R.id.llyDetail at the break, and the four remaining views are not checked.
      id = R.id.llyDetail;
      LinearLayout llyDetail = ViewBindings.findChildViewById(rootView, id);
      if (llyDetail == null) {
        break missingId;
      }

      id = R.id.llyDetail2;
      LinearLayout llyDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (llyDetail2 == null) {
        break missingId;
      }

      id = R.id.txvBrandName;
      TextView txvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (txvBrandName == null) {
        break missingId;
      }

      // txvDistance is required like the others, so a layout without it cannot be bound.
      id = R.id.txvDistance;
      TextView txvDistance = ViewBindings.findChildViewById(rootView, id);
      if (txvDistance == null) {
        break missingId;
      }

      id = R.id.txvProInfo;
      TextView txvProInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvProInfo == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned views. The cast still requires a
      // RelativeLayout root.
      return new ItemCouponlistNearmeBinding((RelativeLayout) rootView, imvCoverPic, imvNew,
          llyDetail, llyDetail2, txvBrandName, txvDistance, txvProInfo);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
