/*
 * Binds the edit-email screen's layout to typed view fields. inflate creates the layout and passes
 * its root to bind. bind looks up each required child by id and then either builds the binding or
 * throws NullPointerException naming the first id it could not find. The fields are final and set
 * once by the private constructor, so a finished binding holds every view.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import js100.midetec.co.th.js100.R;

public final class ActivityEditEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final LinearLayout pgbEditEmail;

  @NonNull
  public final TextInputLayout textField;

  /**
   * Only bind calls this, and only after every lookup has come back non-null. No further checks
   * are done here.
   */
  private ActivityEditEmailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull TextInputEditText edtEmail, @NonNull ImageView imageView,
      @NonNull LinearLayout include, @NonNull LinearLayout pgbEditEmail,
      @NonNull TextInputLayout textField) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.edtEmail = edtEmail;
    this.imageView = imageView;
    this.include = include;
    this.pgbEditEmail = pgbEditEmail;
    this.textField = textField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so this is the same as passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below when asked.
    // The parent is still passed so the inflated root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails at inflation time
    // rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityEditEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the missing view's id. Lookups run in field order, so if both btnSave and textField
    // are absent, the message names btnSave.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.pgbEditEmail;
      LinearLayout pgbEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (pgbEditEmail == null) {
        break missingId;
      }

      id = R.id.textField;
      TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new ActivityEditEmailBinding((ConstraintLayout) rootView, btnBack, btnSave, edtEmail,
          imageView, include, pgbEditEmail, textField);
    }
    // getResourceName turns the int id into its full resource name, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
