/*
 * Gives typed access to the item_incident layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, three image views, a LinearLayout, five text views and a CustomViewPager.
 * inflate builds the tree and passes it to bind, which looks up the eleven children one by one in
 * a fixed order. bind constructs the holder only when every lookup succeeds, so a returned
 * ItemIncidentBinding never has a null field. The first absent ID aborts the whole bind with an
 * exception naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.Incident.CustomViewPager;
import js100.midetec.co.th.js100.R;

public final class ItemIncidentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final ImageView imvRoute;

  @NonNull
  public final ImageView imvShare;

  @NonNull
  public final LinearLayout llyOption;

  @NonNull
  public final TextView txvAddress;

  @NonNull
  public final TextView txvDetail;

  @NonNull
  public final TextView txvDistance;

  @NonNull
  public final TextView txvFooter;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so instances come only from bind, after all eleven lookups have returned non-null
   * views.
   */
  private ItemIncidentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imvLogo,
      @NonNull ImageView imvRoute, @NonNull ImageView imvShare, @NonNull LinearLayout llyOption,
      @NonNull TextView txvAddress, @NonNull TextView txvDetail, @NonNull TextView txvDistance,
      @NonNull TextView txvFooter, @NonNull TextView txvTitle, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imvLogo = imvLogo;
    this.imvRoute = imvRoute;
    this.imvShare = imvShare;
    this.llyOption = llyOption;
    this.txvAddress = txvAddress;
    this.txvDetail = txvDetail;
    this.txvDistance = txvDistance;
    this.txvFooter = txvFooter;
    this.txvTitle = txvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new ConstraintLayout rather than parent, which is what bind
    // needs. Parent still supplies layout params, and addView below attaches only on request,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncidentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out to the error path below, with id set to the view that was
    // missing. Reaching the return means all eleven were found.
    missingId: {
      // Order matters only for the message. If both txvAddress and txvFooter were absent,
      // txvAddress is checked first, so it is the one reported.
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imvLogo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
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

      id = R.id.llyOption;
      LinearLayout llyOption = ViewBindings.findChildViewById(rootView, id);
      if (llyOption == null) {
        break missingId;
      }

      id = R.id.txvAddress;
      TextView txvAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvAddress == null) {
        break missingId;
      }

      id = R.id.txvDetail;
      TextView txvDetail = ViewBindings.findChildViewById(rootView, id);
      if (txvDetail == null) {
        break missingId;
      }

      id = R.id.txvDistance;
      TextView txvDistance = ViewBindings.findChildViewById(rootView, id);
      if (txvDistance == null) {
        break missingId;
      }

      id = R.id.txvFooter;
      TextView txvFooter = ViewBindings.findChildViewById(rootView, id);
      if (txvFooter == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // This is the last lookup. A view of a class other than CustomViewPager under this ID fails
      // the assignment with ClassCastException.
      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemIncidentBinding((ConstraintLayout) rootView, headerLayout, imvLogo, imvRoute,
          imvShare, llyOption, txvAddress, txvDetail, txvDistance, txvFooter, txvTitle, viewPager);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
