/*
 * Binds the dialog_coupon_showcode layout, whose root is a RelativeLayout, to sixteen typed child
 * references: four buttons, two image views, a LinearLayout, a scroll view and eight text views.
 * Each inflate method inflates without attaching, optionally adds the root to parent, and hands
 * the root to bind. bind resolves all children in the order of the constructor parameters and
 * leaves the labeled block at the first absent one; otherwise it passes them to the private
 * constructor. The instance then only returns these fixed references.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class DialogCouponShowcodeBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns that type without a cast, and bind must cast the root
   * to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBarcode;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnQR;

  @NonNull
  public final ImageView imvCode;

  @NonNull
  public final ImageView imvIconCountdown;

  @NonNull
  public final LinearLayout llyCodeImage;

  @NonNull
  public final ScrollView scrollView5;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView txvBrandName;

  @NonNull
  public final TextView txvCode;

  @NonNull
  public final TextView txvCodeWithImage;

  @NonNull
  public final TextView txvDateUsed;

  @NonNull
  public final TextView txvForEmp;

  @NonNull
  public final TextView txvInfo;

  @NonNull
  public final TextView txvTimeCountdown;

  /**
   * Takes the root and sixteen children in a fixed order. bind must pass them in exactly this
   * order, since many parameters share a type and a swap would still compile.
   */
  private DialogCouponShowcodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBarcode,
      @NonNull Button btnClose, @NonNull Button btnCode, @NonNull Button btnQR,
      @NonNull ImageView imvCode, @NonNull ImageView imvIconCountdown,
      @NonNull LinearLayout llyCodeImage, @NonNull ScrollView scrollView5,
      @NonNull TextView textView26, @NonNull TextView txvBrandName, @NonNull TextView txvCode,
      @NonNull TextView txvCodeWithImage, @NonNull TextView txvDateUsed,
      @NonNull TextView txvForEmp, @NonNull TextView txvInfo, @NonNull TextView txvTimeCountdown) {
    this.rootView = rootView;
    this.btnBarcode = btnBarcode;
    this.btnClose = btnClose;
    this.btnCode = btnCode;
    this.btnQR = btnQR;
    this.imvCode = imvCode;
    this.imvIconCountdown = imvIconCountdown;
    this.llyCodeImage = llyCodeImage;
    this.scrollView5 = scrollView5;
    this.textView26 = textView26;
    this.txvBrandName = txvBrandName;
    this.txvCode = txvCode;
    this.txvCodeWithImage = txvCodeWithImage;
    this.txvDateUsed = txvDateUsed;
    this.txvForEmp = txvForEmp;
    this.txvInfo = txvInfo;
    this.txvTimeCountdown = txvTimeCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponShowcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached and its layout params are not
    // derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponShowcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value the layout root, while passing parent still lets the
    // inflater create matching layout params.
    View root = inflater.inflate(R.layout.dialog_coupon_showcode, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponShowcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so on a break id names the child just searched
      // for.
      id = R.id.btnBarcode;
      Button btnBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCode;
      Button btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btnQR;
      Button btnQR = ViewBindings.findChildViewById(rootView, id);
      if (btnQR == null) {
        break missingId;
      }

      id = R.id.imvCode;
      ImageView imvCode = ViewBindings.findChildViewById(rootView, id);
      if (imvCode == null) {
        break missingId;
      }

      id = R.id.imvIconCountdown;
      ImageView imvIconCountdown = ViewBindings.findChildViewById(rootView, id);
      if (imvIconCountdown == null) {
        break missingId;
      }

      id = R.id.llyCodeImage;
      // Assigned to LinearLayout, so a view with this ID of any other class throws
      // ClassCastException at this assignment.
      LinearLayout llyCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (llyCodeImage == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView5 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView5 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.txvBrandName;
      TextView txvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (txvBrandName == null) {
        break missingId;
      }

      id = R.id.txvCode;
      TextView txvCode = ViewBindings.findChildViewById(rootView, id);
      if (txvCode == null) {
        break missingId;
      }

      id = R.id.txvCodeWithImage;
      TextView txvCodeWithImage = ViewBindings.findChildViewById(rootView, id);
      if (txvCodeWithImage == null) {
        break missingId;
      }

      id = R.id.txvDateUsed;
      TextView txvDateUsed = ViewBindings.findChildViewById(rootView, id);
      if (txvDateUsed == null) {
        break missingId;
      }

      id = R.id.txvForEmp;
      TextView txvForEmp = ViewBindings.findChildViewById(rootView, id);
      if (txvForEmp == null) {
        break missingId;
      }

      id = R.id.txvInfo;
      TextView txvInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvInfo == null) {
        break missingId;
      }

      id = R.id.txvTimeCountdown;
      // Final lookup; getting past it is the only way to reach the constructor call below.
      TextView txvTimeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txvTimeCountdown == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogCouponShowcodeBinding((RelativeLayout) rootView, btnBarcode, btnClose,
          btnCode, btnQR, imvCode, imvIconCountdown, llyCodeImage, scrollView5, textView26,
          txvBrandName, txvCode, txvCodeWithImage, txvDateUsed, txvForEmp, txvInfo, txvTimeCountdown
          );
    }
    // For example, if every child up to txvDateUsed is found and txvForEmp is absent, id is
    // R.id.txvForEmp and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
