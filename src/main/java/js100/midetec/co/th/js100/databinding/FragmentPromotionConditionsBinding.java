/*
 * Holds typed references to the views of the fragment_promotion_conditions layout: a back image
 * and label inside a back container, a scroll view, and text views for brand name, condition,
 * duration and info. Callers reach it through inflate, which inflates the layout and then calls
 * bind, or through bind directly with an already inflated view. bind tries nine child ids in a
 * fixed sequence and throws at the first missing one, naming it. A binding that is returned
 * therefore has every field set to a view found under its LinearLayout root.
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

import js100.midetec.co.th.js100.R;

/**
 * Fields are final and assigned once in the private constructor, so a binding always points at the
 * views of one inflated root.
 */
public final class FragmentPromotionConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final TextView txvBack;

  @NonNull
  public final TextView txvBrandName;

  @NonNull
  public final TextView txvCondition;

  @NonNull
  public final TextView txvDuration;

  @NonNull
  public final TextView txvInfo;

  private FragmentPromotionConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvBack, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout llyBack, @NonNull ScrollView scrollView4, @NonNull TextView txvBack,
      @NonNull TextView txvBrandName, @NonNull TextView txvCondition, @NonNull TextView txvDuration,
      @NonNull TextView txvInfo) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.linearLayout2 = linearLayout2;
    this.llyBack = llyBack;
    this.scrollView4 = scrollView4;
    this.txvBack = txvBack;
    this.txvBrandName = txvBrandName;
    this.txvCondition = txvCondition;
    this.txvDuration = txvDuration;
    this.txvInfo = txvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so LayoutInflater applies no container layout parameters to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens only in the check below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promotion_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind gives inflated views the same missing-view checks as views bound
    // directly.
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // sought. For example, if only txvInfo is absent, eight lookups succeed and the ninth breaks
    // out with R.id.txvInfo.
    missingId: {
      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      // The linearLayout2 id also appears in fragment_maplayer. The search is confined to this
      // rootView, so the two layouts do not interfere.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llyBack;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      id = R.id.scrollView4;
      ScrollView scrollView4 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView4 == null) {
        break missingId;
      }

      id = R.id.txvBack;
      TextView txvBack = ViewBindings.findChildViewById(rootView, id);
      if (txvBack == null) {
        break missingId;
      }

      id = R.id.txvBrandName;
      TextView txvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (txvBrandName == null) {
        break missingId;
      }

      id = R.id.txvCondition;
      TextView txvCondition = ViewBindings.findChildViewById(rootView, id);
      if (txvCondition == null) {
        break missingId;
      }

      id = R.id.txvDuration;
      TextView txvDuration = ViewBindings.findChildViewById(rootView, id);
      if (txvDuration == null) {
        break missingId;
      }

      id = R.id.txvInfo;
      TextView txvInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvInfo == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; another root type raises
      // ClassCastException here.
      return new FragmentPromotionConditionsBinding((LinearLayout) rootView, imvBack, linearLayout2,
          llyBack, scrollView4, txvBack, txvBrandName, txvCondition, txvDuration, txvInfo);
    }
    // Resolves the failing id to its package:id/entry name, so the message states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps bind from returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
