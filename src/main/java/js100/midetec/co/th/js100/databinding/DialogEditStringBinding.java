/*
 * Binds the dialog_edit_string layout, a RelativeLayout with a save button, an EditText and a
 * field label, to typed references. Both inflate methods funnel into bind, which accepts the root
 * only when all three children are present.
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

public final class DialogEditStringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtChange;

  @NonNull
  public final TextView txvField;

  private DialogEditStringBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edtChange, @NonNull TextView txvField) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtChange = edtChange;
    this.txvField = txvField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditStringBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind needs. Attaching is done afterwards
    // by addView, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditStringBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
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

      // Reached only when all three lookups succeed; the cast requires a RelativeLayout root.
      return new DialogEditStringBinding((RelativeLayout) rootView, btnSave, edtChange, txvField);
    }
    // id is the ID whose lookup broke out, for example R.id.edtChange when btnSave is found but
    // the EditText is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
