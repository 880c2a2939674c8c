/*
 * Binds the coupon main layout, a LinearLayout root with eleven children, including a navigation
 * bar, a back control, a point label, a tab strip and a ViewPager. inflate builds the tree and
 * passes its root to bind. bind resolves each id in a fixed order and builds the binding only when
 * every view is present. Fields are final, so the binding always refers to one inflated tree. The
 * tab strip and pager are held as separate fields, and nothing here links them; that is left to
 * the caller.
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
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import js100.midetec.co.th.js100.R;

public final class FragmentCouponMainBinding implements ViewBinding {
  /**
   * Private; getRoot returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvNoti;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final LinearLayout llyNav;

  /**
   * Typed RelativeLayout, not LinearLayout like the other lly fields, so code that casts it to
   * LinearLayout would fail.
   */
  @NonNull
  public final RelativeLayout llyNavBar;

  @NonNull
  public final LinearLayout llyOption;

  /**
   * Camel-case form of the layout id pager_coupon_main.
   */
  @NonNull
  public final ViewPager pagerCouponMain;

  /**
   * A PagerSlidingTabStrip from the com.astuetz library. This binding only finds it and does not
   * attach it to pagerCouponMain.
   */
  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView txvBack;

  @NonNull
  public final TextView txvPoint;

  /**
   * Only assigns. Several parameters share ImageView, LinearLayout or TextView types, so the
   * argument order in bind must match this list exactly.
   */
  private FragmentCouponMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvBack,
      @NonNull ImageView imvNoti, @NonNull LinearLayout llyBack, @NonNull LinearLayout llyNav,
      @NonNull RelativeLayout llyNavBar, @NonNull LinearLayout llyOption,
      @NonNull ViewPager pagerCouponMain, @NonNull PagerSlidingTabStrip tabs,
      @NonNull TextView textView18, @NonNull TextView txvBack, @NonNull TextView txvPoint) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvNoti = imvNoti;
    this.llyBack = llyBack;
    this.llyNav = llyNav;
    this.llyNavBar = llyNavBar;
    this.llyOption = llyOption;
    this.pagerCouponMain = pagerCouponMain;
    this.tabs = tabs;
    this.textView18 = textView18;
    this.txvBack = txvBack;
    this.txvPoint = txvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides layout params and attaching is handled
    // by the branch below.
    View root = inflater.inflate(R.layout.fragment_coupon_main, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups follow this order, and the first absent view is the one reported. For example, if
    // tabs and txvPoint are both missing, id holds R.id.tabs at the break.
    missingId: {
      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvNoti;
      ImageView imvNoti = ViewBindings.findChildViewById(rootView, id);
      if (imvNoti == null) {
        break missingId;
      }

      id = R.id.llyBack;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      id = R.id.llyNav;
      LinearLayout llyNav = ViewBindings.findChildViewById(rootView, id);
      if (llyNav == null) {
        break missingId;
      }

      id = R.id.llyNavBar;
      // The view under llyNavBar must be a RelativeLayout or a subclass of it; a LinearLayout
      // there throws a ClassCastException.
      RelativeLayout llyNavBar = ViewBindings.findChildViewById(rootView, id);
      if (llyNavBar == null) {
        break missingId;
      }

      id = R.id.llyOption;
      LinearLayout llyOption = ViewBindings.findChildViewById(rootView, id);
      if (llyOption == null) {
        break missingId;
      }

      id = R.id.pager_coupon_main;
      // The generic return type is inferred from the variable, so any view under pager_coupon_main
      // that is not a ViewPager fails with a ClassCastException.
      ViewPager pagerCouponMain = ViewBindings.findChildViewById(rootView, id);
      if (pagerCouponMain == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.txvBack;
      TextView txvBack = ViewBindings.findChildViewById(rootView, id);
      if (txvBack == null) {
        break missingId;
      }

      id = R.id.txvPoint;
      TextView txvPoint = ViewBindings.findChildViewById(rootView, id);
      if (txvPoint == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws a ClassCastException if the layout's root is
      // another type, even when all eleven children were found.
      return new FragmentCouponMainBinding((LinearLayout) rootView, imvBack, imvNoti, llyBack,
          llyNav, llyNavBar, llyOption, pagerCouponMain, tabs, textView18, txvBack, txvPoint);
    }
    // Reached only by a break, with id holding the first missing view; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
