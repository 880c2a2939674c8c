/*
 * Holds the root of R.layout.dialog_photo_option and final references to one Button and four
 * TextViews found inside it. Instances come from inflate, which builds the view tree and then
 * calls bind, or from bind directly on an existing root. bind is the only route to the private
 * constructor. It checks every child before constructing, so a returned binding always has all
 * five views.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class DialogPhotoOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView txvDelete;

  @NonNull
  public final TextView txvField;

  @NonNull
  public final TextView txvSelectGallery;

  @NonNull
  public final TextView txvTakePhoto;

  private DialogPhotoOptionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull TextView txvDelete, @NonNull TextView txvField, @NonNull TextView txvSelectGallery,
      @NonNull TextView txvTakePhoto) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txvDelete = txvDelete;
    this.txvField = txvField;
    this.txvSelectGallery = txvSelectGallery;
    this.txvTakePhoto = txvTakePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, typed as the RelativeLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static DialogPhotoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is built without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root, which bind needs.
    // Attaching happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in field order, and each one first stores its ID in id. At the first
    // null, the break leaves id naming that view and skips the rest. For example, if
    // txvSelectGallery is missing, id is R.id.txvSelectGallery and txvTakePhoto is not checked.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txvDelete;
      TextView txvDelete = ViewBindings.findChildViewById(rootView, id);
      if (txvDelete == null) {
        break missingId;
      }

      id = R.id.txvField;
      TextView txvField = ViewBindings.findChildViewById(rootView, id);
      if (txvField == null) {
        break missingId;
      }

      id = R.id.txvSelectGallery;
      TextView txvSelectGallery = ViewBindings.findChildViewById(rootView, id);
      if (txvSelectGallery == null) {
        break missingId;
      }

      id = R.id.txvTakePhoto;
      TextView txvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (txvTakePhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogPhotoOptionBinding((RelativeLayout) rootView, btnClose, txvDelete, txvField,
          txvSelectGallery, txvTakePhoto);
    }
    // Only a break reaches here. The numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
