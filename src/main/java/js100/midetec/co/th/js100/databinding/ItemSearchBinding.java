/*
 * Binds the item_search layout, whose root is a FrameLayout, to eleven typed fields. Construction
 * goes only through bind, reached directly or through either inflate overload. bind looks up every
 * required child in a fixed order and stops at the first that is absent; otherwise it passes all
 * eleven into the private constructor. The fields are final and public, so callers read the views
 * straight from the returned object, and getRoot hands back the FrameLayout.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final ImageView imvRoute;

  @NonNull
  public final ImageView imvShare;

  @NonNull
  public final LinearLayout llyDetail;

  @NonNull
  public final LinearLayout llyDistance;

  @NonNull
  public final LinearLayout llyOption;

  /**
   * Typed RelativeLayout, unlike the other lly fields. The view with this id must match that type,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llySearchResult;

  @NonNull
  public final TextView txvAddress;

  @NonNull
  public final TextView txvDistanceType;

  @NonNull
  public final TextView txvDistanceValue;

  @NonNull
  public final TextView txvName;

  private ItemSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView imvIcon,
      @NonNull ImageView imvRoute, @NonNull ImageView imvShare, @NonNull LinearLayout llyDetail,
      @NonNull LinearLayout llyDistance, @NonNull LinearLayout llyOption,
      @NonNull RelativeLayout llySearchResult, @NonNull TextView txvAddress,
      @NonNull TextView txvDistanceType, @NonNull TextView txvDistanceValue,
      @NonNull TextView txvName) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
    this.imvRoute = imvRoute;
    this.imvShare = imvShare;
    this.llyDetail = llyDetail;
    this.llyDistance = llyDistance;
    this.llyOption = llyOption;
    this.llySearchResult = llySearchResult;
    this.txvAddress = txvAddress;
    this.txvDistanceType = txvDistanceType;
    this.txvDistanceValue = txvDistanceValue;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the inflater never attaches. parent only
    // supplies layout params, and the explicit addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.imvIcon;
      // Lookups run in field order. findChildViewById is generic, so a view of the wrong class
      // under this id surfaces as ClassCastException at this assignment rather than as the
      // missing-view error.
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.imvRoute;
      ImageView imvRoute = ViewBindings.findChildViewById(rootView, id);
      if (imvRoute == null) {
        break missingId;
      }

      id = R.id.imvShare;
      ImageView imvShare = ViewBindings.findChildViewById(rootView, id);
      if (imvShare == null) {
        break missingId;
      }

      id = R.id.llyDetail;
      LinearLayout llyDetail = ViewBindings.findChildViewById(rootView, id);
      if (llyDetail == null) {
        break missingId;
      }

      id = R.id.llyDistance;
      LinearLayout llyDistance = ViewBindings.findChildViewById(rootView, id);
      if (llyDistance == null) {
        break missingId;
      }

      id = R.id.llyOption;
      LinearLayout llyOption = ViewBindings.findChildViewById(rootView, id);
      if (llyOption == null) {
        break missingId;
      }

      id = R.id.llySearchResult;
      RelativeLayout llySearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llySearchResult == null) {
        break missingId;
      }

      id = R.id.txvAddress;
      TextView txvAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvAddress == null) {
        break missingId;
      }

      id = R.id.txvDistanceType;
      TextView txvDistanceType = ViewBindings.findChildViewById(rootView, id);
      if (txvDistanceType == null) {
        break missingId;
      }

      id = R.id.txvDistanceValue;
      TextView txvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (txvDistanceValue == null) {
        break missingId;
      }

      // Example: if all ten earlier views are found but txvName is absent, id still holds
      // R.id.txvName when the break runs, so the message ends in id/txvName.
      id = R.id.txvName;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      return new ItemSearchBinding((FrameLayout) rootView, imvIcon, imvRoute, imvShare, llyDetail,
          llyDistance, llyOption, llySearchResult, txvAddress, txvDistanceType, txvDistanceValue,
          txvName);
    }
    // getResourceName turns the int id into the package:type/entry form, which is readable in a
    // crash log. This is reached only after a break, so id is always assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
