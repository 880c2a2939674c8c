/*
 * Holds the root of R.layout.facebook_post_dialog and final references to a Button, an EditText
 * and a TextView inside it. inflate creates the view tree and calls bind on its root. bind
 * resolves all three views or throws, so every field of a returned instance is set.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class FacebookPostDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtChange;

  @NonNull
  public final TextView txvField;

  private FacebookPostDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edtChange, @NonNull TextView txvField) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtChange = edtChange;
    this.txvField = txvField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, as a RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FacebookPostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookPostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. Attaching is a
    // separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.facebook_post_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookPostDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so the break leaves it on the first missing view. For
    // example, if btnSave is found but edtChange is not, txvField is never checked and the error
    // names edtChange.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtChange;
      EditText edtChange = ViewBindings.findChildViewById(rootView, id);
      if (edtChange == null) {
        break missingId;
      }

      id = R.id.txvField;
      TextView txvField = ViewBindings.findChildViewById(rootView, id);
      if (txvField == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FacebookPostDialogBinding((RelativeLayout) rootView, btnSave, edtChange, txvField);
    }
    // Converts the numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
