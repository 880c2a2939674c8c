/*
 * Binds the dialog_crop layout, a LinearLayout root, to fourteen typed child views, among them a
 * PhotoView as imvSource and a SmartImageView3per4 as viewFrame, alongside buttons, a FrameLayout,
 * layouts and a text view. Either inflate method produces the root and passes it to bind. bind
 * searches for each child in the order of the constructor parameters, then either builds the
 * instance with all of them or throws on the first one absent. After that the object only exposes
 * the same final references.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import js100.midetec.co.th.js100.SmartImageView.SmartImageView3per4;
import js100.midetec.co.th.js100.photoview.PhotoView;

public final class DialogCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout flCrop;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final PhotoView imvSource;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed RelativeLayout, so the view with ID linearLayout2 must be one for bind to succeed.
   */
  @NonNull
  public final RelativeLayout linearLayout2;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final LinearLayout llyBottom;

  @NonNull
  public final LinearLayout llyLeft;

  @NonNull
  public final LinearLayout llyTop;

  @NonNull
  public final TextView txvBack;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public final SmartImageView3per4 viewFrame;

  /**
   * Private and called only from bind with every child non-null; several LinearLayout parameters
   * sit side by side, so their order must match the call in bind.
   */
  private DialogCropBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull FrameLayout flCrop, @NonNull ImageView imvBack,
      @NonNull PhotoView imvSource, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout linearLayout2, @NonNull LinearLayout llyBack,
      @NonNull LinearLayout llyBottom, @NonNull LinearLayout llyLeft, @NonNull LinearLayout llyTop,
      @NonNull TextView txvBack, @NonNull LinearLayout view,
      @NonNull SmartImageView3per4 viewFrame) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.flCrop = flCrop;
    this.imvBack = imvBack;
    this.imvSource = imvSource;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.llyBack = llyBack;
    this.llyBottom = llyBottom;
    this.llyLeft = llyLeft;
    this.llyTop = llyTop;
    this.txvBack = txvBack;
    this.view = view;
    this.viewFrame = viewFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root; parent, if given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.dialog_crop, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCropBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flCrop;
      FrameLayout flCrop = ViewBindings.findChildViewById(rootView, id);
      if (flCrop == null) {
        break missingId;
      }

      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvSource;
      // The generic lookup result is assigned to PhotoView, so a view with this ID of another
      // class throws ClassCastException here instead of being reported as absent.
      PhotoView imvSource = ViewBindings.findChildViewById(rootView, id);
      if (imvSource == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      RelativeLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llyBack;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      id = R.id.llyBottom;
      LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.llyLeft;
      LinearLayout llyLeft = ViewBindings.findChildViewById(rootView, id);
      if (llyLeft == null) {
        break missingId;
      }

      id = R.id.llyTop;
      LinearLayout llyTop = ViewBindings.findChildViewById(rootView, id);
      if (llyTop == null) {
        break missingId;
      }

      id = R.id.txvBack;
      TextView txvBack = ViewBindings.findChildViewById(rootView, id);
      if (txvBack == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewFrame;
      // The same holds for SmartImageView3per4: the ID must resolve to that class, not just to any
      // view.
      SmartImageView3per4 viewFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewFrame == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogCropBinding((LinearLayout) rootView, btnCancel, btnConfirm, flCrop, imvBack,
          imvSource, linearLayout, linearLayout2, llyBack, llyBottom, llyLeft, llyTop, txvBack, view,
          viewFrame);
    }
    // If, for instance, all children through llyTop are found but txvBack is absent, id is
    // R.id.txvBack and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
