/*
 * Binds the layout_big_promotion layout, a LinearLayout root, to six children: four
 * SmartImageView3per4Promotion views, a CirclePageIndicator and a CustomViewPager. The inflate
 * overloads produce the root and delegate to bind, which requires all six in a fixed order and
 * throws naming the first absent id. The private constructor runs only on full success. The result
 * is a fixed set of final references, so any wiring between these views is left to callers.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.CustomView.CirclePageIndicator;
import js100.midetec.co.th.js100.Incident.CustomViewPager;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView3per4Promotion;

public final class LayoutBigPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four small images share one type and are numbered 1 to 4 in both field and id; bind checks
   * them in that order.
   */
  @NonNull
  public final SmartImageView3per4Promotion imvSmall1;

  @NonNull
  public final SmartImageView3per4Promotion imvSmall2;

  @NonNull
  public final SmartImageView3per4Promotion imvSmall3;

  @NonNull
  public final SmartImageView3per4Promotion imvSmall4;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final CustomViewPager viewPager;

  private LayoutBigPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull SmartImageView3per4Promotion imvSmall1,
      @NonNull SmartImageView3per4Promotion imvSmall2,
      @NonNull SmartImageView3per4Promotion imvSmall3,
      @NonNull SmartImageView3per4Promotion imvSmall4, @NonNull CirclePageIndicator indicator,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.imvSmall1 = imvSmall1;
    this.imvSmall2 = imvSmall2;
    this.imvSmall3 = imvSmall3;
    this.imvSmall4 = imvSmall4;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. With attachToParent true, the addView below
    // attaches the root to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_big_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigPromotionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.imvSmall1;
      SmartImageView3per4Promotion imvSmall1 = ViewBindings.findChildViewById(rootView, id);
      if (imvSmall1 == null) {
        break missingId;
      }

      id = R.id.imvSmall2;
      SmartImageView3per4Promotion imvSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (imvSmall2 == null) {
        break missingId;
      }

      id = R.id.imvSmall3;
      SmartImageView3per4Promotion imvSmall3 = ViewBindings.findChildViewById(rootView, id);
      if (imvSmall3 == null) {
        break missingId;
      }

      id = R.id.imvSmall4;
      SmartImageView3per4Promotion imvSmall4 = ViewBindings.findChildViewById(rootView, id);
      if (imvSmall4 == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The indicator and pager are required just like the images. If a layout variant omits the
      // indicator, bind fails with its id even when all four images exist.
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Example: a LinearLayout root with all six children yields a binding, while the same
      // children under a FrameLayout root throw ClassCastException here.
      return new LayoutBigPromotionBinding((LinearLayout) rootView, imvSmall1, imvSmall2, imvSmall3,
          imvSmall4, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
