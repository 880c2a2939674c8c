/*
 * Binds the branch-detail layout that adds map, route, distance and sliding-panel views, keeping
 * sixteen typed child references beside its LinearLayout root. inflate builds the tree from the
 * layout resource and passes the root to bind. bind resolves every child by id in a fixed order
 * and calls the private constructor only when all of them are present. Fields are final and set
 * once, so a binding stays tied to the single tree it came from. Unlike the plain branch-detail
 * binding, it has no back or call views and holds route, distance, map and sliding-layout views
 * instead.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.Incident.SlidingUpPanelLayout;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView1per2;

public final class FragmentBranchdetailWithLocationBinding implements ViewBinding {
  /**
   * Private, and returned typed as LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartImageView1per2 imvBranchImage;

  @NonNull
  public final SmartImageView imvIcon;

  @NonNull
  public final ImageView imvRoute;

  @NonNull
  public final ImageView imvShare;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llyBranchDetail;

  @NonNull
  public final LinearLayout llyMapSliding;

  /**
   * Camel-case form of the layout id lly_space_map2, so a search for the id in resources must use
   * the underscore spelling.
   */
  @NonNull
  public final LinearLayout llySpaceMap2;

  @NonNull
  public final LinearLayout llyTitle;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Its id is sliding_layout, and its class comes from the app's Incident package. The view under
   * that id must be a SlidingUpPanelLayout or a subclass of it.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TextView txvAddress;

  @NonNull
  public final TextView txvDistance;

  @NonNull
  public final TextView txvTel;

  @NonNull
  public final TextView txvTitle;

  /**
   * Only assigns its arguments. The parameter order must match the call in bind exactly: eight of
   * the parameters share LinearLayout or TextView types, so a swap would compile and would bind
   * the wrong views.
   */
  private FragmentBranchdetailWithLocationBinding(@NonNull LinearLayout rootView,
      @NonNull SmartImageView1per2 imvBranchImage, @NonNull SmartImageView imvIcon,
      @NonNull ImageView imvRoute, @NonNull ImageView imvShare,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout llyBranchDetail, @NonNull LinearLayout llyMapSliding,
      @NonNull LinearLayout llySpaceMap2, @NonNull LinearLayout llyTitle,
      @NonNull ScrollView scrollView2, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull TextView txvAddress, @NonNull TextView txvDistance, @NonNull TextView txvTel,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.imvBranchImage = imvBranchImage;
    this.imvIcon = imvIcon;
    this.imvRoute = imvRoute;
    this.imvShare = imvShare;
    this.linearLayout2 = linearLayout2;
    this.linearLayout5 = linearLayout5;
    this.llyBranchDetail = llyBranchDetail;
    this.llyMapSliding = llyMapSliding;
    this.llySpaceMap2 = llySpaceMap2;
    this.llyTitle = llyTitle;
    this.scrollView2 = scrollView2;
    this.slidingLayout = slidingLayout;
    this.txvAddress = txvAddress;
    this.txvDistance = txvDistance;
    this.txvTel = txvTel;
    this.txvTitle = txvTitle;
  }

  /**
   * Covariant override: the result is already typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBranchdetailWithLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchdetailWithLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. The parent, when given, only supplies layout params, and
    // attaching is done by the branch below.
    View root = inflater.inflate(R.layout.fragment_branchdetail_with_location, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchdetailWithLocationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in this order, and the first absent view ends the block. For example, if both
    // llyMapSliding and txvDistance are missing, id still holds R.id.llyMapSliding at the break,
    // so only that name appears in the message.
    missingId: {
      id = R.id.imvBranchImage;
      // The target type comes from the variable, so a view of the wrong class under this id throws
      // a ClassCastException here instead of being treated as missing.
      SmartImageView1per2 imvBranchImage = ViewBindings.findChildViewById(rootView, id);
      if (imvBranchImage == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      SmartImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.llyBranchDetail;
      LinearLayout llyBranchDetail = ViewBindings.findChildViewById(rootView, id);
      if (llyBranchDetail == null) {
        break missingId;
      }

      id = R.id.llyMapSliding;
      LinearLayout llyMapSliding = ViewBindings.findChildViewById(rootView, id);
      if (llyMapSliding == null) {
        break missingId;
      }

      // Looked up by its underscore id although the field is camel case; renaming the id in the
      // layout requires changing this reference.
      id = R.id.lly_space_map2;
      LinearLayout llySpaceMap2 = ViewBindings.findChildViewById(rootView, id);
      if (llySpaceMap2 == null) {
        break missingId;
      }

      id = R.id.llyTitle;
      LinearLayout llyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llyTitle == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The view must be the app's SlidingUpPanelLayout or a subclass of it, or this assignment
      // throws a ClassCastException.
      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.txvAddress;
      TextView txvAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvAddress == null) {
        break missingId;
      }

      id = R.id.txvDistance;
      TextView txvDistance = ViewBindings.findChildViewById(rootView, id);
      if (txvDistance == null) {
        break missingId;
      }

      id = R.id.txvTel;
      TextView txvTel = ViewBindings.findChildViewById(rootView, id);
      if (txvTel == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException after all
      // sixteen lookups have succeeded.
      return new FragmentBranchdetailWithLocationBinding((LinearLayout) rootView, imvBranchImage,
          imvIcon, imvRoute, imvShare, linearLayout2, linearLayout5, llyBranchDetail, llyMapSliding,
          llySpaceMap2, llyTitle, scrollView2, slidingLayout, txvAddress, txvDistance, txvTel,
          txvTitle);
    }
    // Reachable only by a break, so id names the first absent view; getResourceName turns the
    // number into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
