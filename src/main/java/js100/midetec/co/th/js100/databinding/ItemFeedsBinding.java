/*
 * Binds the item_feeds layout, a ConstraintLayout feed entry. It holds a header ConstraintLayout,
 * logo, route and share images, an option LinearLayout, six TextViews and a CustomViewPager.
 * Either inflate method builds the tree and passes it to bind. bind resolves the twelve children
 * in a fixed order through one labeled block. The first null lookup breaks out, and the code after
 * the block turns that id into a NullPointerException naming the view. A binding is built only
 * when all twelve views are present. The root ConstraintLayout is available only through getRoot;
 * headerLayout is a separate view found below it.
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

public final class ItemFeedsBinding implements ViewBinding {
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
  public final TextView txvTelNo;

  @NonNull
  public final TextView txvTitle;

  @NonNull
  public final CustomViewPager viewPager;

  private ItemFeedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imvLogo,
      @NonNull ImageView imvRoute, @NonNull ImageView imvShare, @NonNull LinearLayout llyOption,
      @NonNull TextView txvAddress, @NonNull TextView txvDetail, @NonNull TextView txvDistance,
      @NonNull TextView txvFooter, @NonNull TextView txvTelNo, @NonNull TextView txvTitle,
      @NonNull CustomViewPager viewPager) {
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
    this.txvTelNo = txvTelNo;
    this.txvTitle = txvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience entry with no parent: the root is neither attached nor sized by container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only contributes layout params.
    // When attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsBinding bind(@NonNull View rootView) {
    // The same id variable is reused for every lookup. At a break it holds the id of the view that
    // was not found, which is the only input the error path needs.
    int id;
    missingId: {
      // headerLayout is looked up below the root, so this nested container is a different object
      // from the ConstraintLayout returned by getRoot.
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Each following lookup runs only if the ones before it succeeded. Example: with
      // headerLayout present and imvLogo absent, id is R.id.imvLogo at the break, and the other
      // ten views are never searched.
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

      // llyOption is a LinearLayout here; if the layout gives this id to another view type, the
      // assignment fails with ClassCastException rather than the missing-view error.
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

      id = R.id.txvTelNo;
      TextView txvTelNo = ViewBindings.findChildViewById(rootView, id);
      if (txvTelNo == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The field is viewPager but the resource id is view_pager. A missing pager is reported by
      // that resource id.
      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root must be a ConstraintLayout for this cast to pass.
      return new ItemFeedsBinding((ConstraintLayout) rootView, headerLayout, imvLogo, imvRoute,
          imvShare, llyOption, txvAddress, txvDetail, txvDistance, txvFooter, txvTelNo, txvTitle,
          viewPager);
    }
    // getResourceName returns the package:type/entry name of the failing id, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
