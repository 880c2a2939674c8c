/*
 * Binds the views of the layout_feed resource to typed final fields, giving callers one object
 * instead of repeated findViewById calls. inflate creates the tree and passes it to bind, and bind
 * can also be used alone on a tree that is already inflated. bind checks fifteen ids under the
 * root in a fixed order and throws on the first one missing, so a returned binding never holds a
 * null view. scrollView2 is bound as a NestedScrollView, so code that reads it gets that type's
 * API.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.Incident.CustomViewPager;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;

public final class LayoutFeedBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout. A root of any other type fails at the
   * cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvCall;

  @NonNull
  public final SmartImageView imvIcon;

  @NonNull
  public final ImageView imvRoute;

  @NonNull
  public final ImageView imvShare;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llyTitle;

  /**
   * Declared as NestedScrollView. If the layout places another kind of view under this id, the
   * assignment in bind fails with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final TextView txvAddress;

  @NonNull
  public final TextView txvDetail;

  @NonNull
  public final TextView txvDistance;

  @NonNull
  public final TextView txvFooter;

  @NonNull
  public final TextView txvTel;

  @NonNull
  public final TextView txvTimer;

  @NonNull
  public final TextView txvTitle;

  /**
   * Filled from the id view_pager, so the field name and the resource name differ.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private LayoutFeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvCall,
      @NonNull SmartImageView imvIcon, @NonNull ImageView imvRoute, @NonNull ImageView imvShare,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout llyTitle,
      @NonNull NestedScrollView scrollView2, @NonNull TextView txvAddress,
      @NonNull TextView txvDetail, @NonNull TextView txvDistance, @NonNull TextView txvFooter,
      @NonNull TextView txvTel, @NonNull TextView txvTimer, @NonNull TextView txvTitle,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.imvCall = imvCall;
    this.imvIcon = imvIcon;
    this.imvRoute = imvRoute;
    this.imvShare = imvShare;
    this.linearLayout5 = linearLayout5;
    this.llyTitle = llyTitle;
    this.scrollView2 = scrollView2;
    this.txvAddress = txvAddress;
    this.txvDetail = txvDetail;
    this.txvDistance = txvDistance;
    this.txvFooter = txvFooter;
    this.txvTel = txvTel;
    this.txvTimer = txvTimer;
    this.txvTitle = txvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching. The root then has no LayoutParams derived from a
    // container until one is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for LayoutParams. attachToRoot stays false so that the
    // value returned is the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.layout_feed, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // must pair the two.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in the shared variable. A break therefore leaves id pointing
    // at the view that was not found.
    missingId: {
      // imvCall is checked first. If it and txvTel are both missing, the message names imvCall
      // only.
      id = R.id.imvCall;
      ImageView imvCall = ViewBindings.findChildViewById(rootView, id);
      if (imvCall == null) {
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

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.llyTitle;
      LinearLayout llyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llyTitle == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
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

      id = R.id.txvTel;
      TextView txvTel = ViewBindings.findChildViewById(rootView, id);
      if (txvTel == null) {
        break missingId;
      }

      id = R.id.txvTimer;
      TextView txvTimer = ViewBindings.findChildViewById(rootView, id);
      if (txvTimer == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The last lookup. Passing it means all fifteen required views exist.
      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since several parameters
      // share the TextView type and a swap would still compile.
      return new LayoutFeedBinding((RelativeLayout) rootView, imvCall, imvIcon, imvRoute, imvShare,
          linearLayout5, llyTitle, scrollView2, txvAddress, txvDetail, txvDistance, txvFooter,
          txvTel, txvTimer, txvTitle, viewPager);
    }
    // The message carries the full resource name, such as a package prefix followed by
    // id/txvFooter, which identifies the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
