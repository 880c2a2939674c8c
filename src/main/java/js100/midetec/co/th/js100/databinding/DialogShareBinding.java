/*
 * Holds the root of R.layout.dialog_share together with final references to three ImageViews and
 * one TextView inside it. inflate creates the view tree and passes its root to bind. bind finds
 * each view by ID and either constructs the binding with all four views or throws, so the public
 * fields are never null.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvCopyClipboard;

  @NonNull
  public final ImageView imvFacebook;

  @NonNull
  public final ImageView imvMore;

  @NonNull
  public final TextView txvField;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvCopyClipboard,
      @NonNull ImageView imvFacebook, @NonNull ImageView imvMore, @NonNull TextView txvField) {
    this.rootView = rootView;
    this.imvCopyClipboard = imvCopyClipboard;
    this.imvFacebook = imvFacebook;
    this.imvMore = imvMore;
    this.txvField = txvField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout root that bind expects. The root is
    // added to the parent only afterwards, and only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before every lookup, a break leaves it set to the first view that was
    // not found. For example, if imvFacebook is absent, id is R.id.imvFacebook and imvMore and
    // txvField are never searched for.
    missingId: {
      id = R.id.imvCopyClipboard;
      ImageView imvCopyClipboard = ViewBindings.findChildViewById(rootView, id);
      if (imvCopyClipboard == null) {
        break missingId;
      }

      id = R.id.imvFacebook;
      ImageView imvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imvFacebook == null) {
        break missingId;
      }

      id = R.id.imvMore;
      ImageView imvMore = ViewBindings.findChildViewById(rootView, id);
      if (imvMore == null) {
        break missingId;
      }

      id = R.id.txvField;
      TextView txvField = ViewBindings.findChildViewById(rootView, id);
      if (txvField == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogShareBinding((RelativeLayout) rootView, imvCopyClipboard, imvFacebook,
          imvMore, txvField);
    }
    // Reached only through a break. The ID's resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
