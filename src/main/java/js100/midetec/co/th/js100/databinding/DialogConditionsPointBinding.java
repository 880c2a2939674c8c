/*
 * Binds the dialog_conditions_point layout, a LinearLayout with a close image, a wait progress bar
 * and two text views, to typed references. The single-argument inflate delegates to the
 * three-argument one, which inflates, optionally attaches, then calls bind. bind looks up the four
 * children in a fixed order and returns an instance only once all are found.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class DialogConditionsPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ProgressBar progressWait;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView txvConditionText;

  private DialogConditionsPointBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvClose,
      @NonNull ProgressBar progressWait, @NonNull TextView textView21,
      @NonNull TextView txvConditionText) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.progressWait = progressWait;
    this.textView21 = textView21;
    this.txvConditionText = txvConditionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConditionsPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConditionsPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_conditions_point, parent, false);
    // Attaching happens here rather than in the inflater, so the value passed to bind is the
    // layout root and not parent; a true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConditionsPointBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.imvClose;
      // The result is assigned to ImageView, so a view with this ID of another class raises
      // ClassCastException rather than yielding null.
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.progressWait;
      ProgressBar progressWait = ViewBindings.findChildViewById(rootView, id);
      if (progressWait == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.txvConditionText;
      TextView txvConditionText = ViewBindings.findChildViewById(rootView, id);
      if (txvConditionText == null) {
        break missingId;
      }

      return new DialogConditionsPointBinding((LinearLayout) rootView, imvClose, progressWait,
          textView21, txvConditionText);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
