/*
 * Holds the root of R.layout.dialog_photo_edit and final references to one Button and three
 * TextViews inside it. inflate creates the view tree and hands its root to bind. bind looks up
 * each child by ID and either returns a complete binding or throws, so a constructed instance
 * never has a null field.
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

public final class DialogPhotoEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView txvDelete;

  @NonNull
  public final TextView txvField;

  @NonNull
  public final TextView txvTakePhoto;

  private DialogPhotoEditBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull TextView txvDelete, @NonNull TextView txvField, @NonNull TextView txvTakePhoto) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txvDelete = txvDelete;
    this.txvField = txvField;
    this.txvTakePhoto = txvTakePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind works on the layout root and not the parent. The root
    // is attached afterwards only if asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the four lookups, so breaking out leaves it at the ID of the
    // first missing view. For example, a missing txvField ends the search before txvTakePhoto is
    // tried.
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

      id = R.id.txvTakePhoto;
      TextView txvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (txvTakePhoto == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the given root is not a RelativeLayout.
      return new DialogPhotoEditBinding((RelativeLayout) rootView, btnClose, txvDelete, txvField,
          txvTakePhoto);
    }
    // The numeric ID is converted to its resource name so that the exception identifies which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
