/*
 * Binds the item_couponlist layout, a RelativeLayout card with a SmartImageView3per4Promotion
 * cover image, a "new" marker image, a detail LinearLayout and two text views. inflate creates the
 * card and bind resolves the five children in declaration order. bind throws on the first lookup
 * that returns null, so a binding either holds every view or is never built. The root is not a
 * public field and is exposed only through getRoot.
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

public final class ItemCouponlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartImageView3per4Promotion imvCoverPic;

  @NonNull
  public final ImageView imvNew;

  @NonNull
  public final LinearLayout llyDetail;

  @NonNull
  public final TextView txvBrandName;

  @NonNull
  public final TextView txvProInfo;

  /**
   * Only bind calls this constructor, and only after all five lookups return non-null views.
   */
  private ItemCouponlistBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartImageView3per4Promotion imvCoverPic, @NonNull ImageView imvNew,
      @NonNull LinearLayout llyDetail, @NonNull TextView txvBrandName,
      @NonNull TextView txvProInfo) {
    this.rootView = rootView;
    this.imvCoverPic = imvCoverPic;
    this.imvNew = imvNew;
    this.llyDetail = llyDetail;
    this.txvBrandName = txvBrandName;
    this.txvProInfo = txvProInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponlistBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. A non-null parent only supplies layout params, and addView
    // below attaches on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_couponlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponlistBinding bind(@NonNull View rootView) {
    // Each lookup below assigns id before searching. A break out of the block therefore carries
    // the id of the child that was not found.
    int id;
    missingId: {
      id = R.id.imvCoverPic;
      SmartImageView3per4Promotion imvCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (imvCoverPic == null) {
        break missingId;
      }

      // Example: if imvCoverPic is found but this returns null, id equals R.id.imvNew at the
      // break. The later lookups for llyDetail, txvBrandName and txvProInfo are never run.
      id = R.id.imvNew;
      ImageView imvNew = ViewBindings.findChildViewById(rootView, id);
      if (imvNew == null) {
        break missingId;
      }

      id = R.id.llyDetail;
      LinearLayout llyDetail = ViewBindings.findChildViewById(rootView, id);
      if (llyDetail == null) {
        break missingId;
      }

      id = R.id.txvBrandName;
      TextView txvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (txvBrandName == null) {
        break missingId;
      }

      // This is the last check; reaching the return means all five views exist.
      id = R.id.txvProInfo;
      TextView txvProInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvProInfo == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ItemCouponlistBinding((RelativeLayout) rootView, imvCoverPic, imvNew, llyDetail,
          txvBrandName, txvProInfo);
    }
    // The resource name, in package:type/entry form, is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
