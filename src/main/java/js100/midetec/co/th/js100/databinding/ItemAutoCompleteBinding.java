/*
 * Maps the item_auto_complete layout to typed fields, a root LinearLayout plus one name TextView.
 * inflate creates the tree and bind checks that the name view exists before building the binding.
 * llyAutoComplete and getRoot return the same LinearLayout, because the layout's top view is that
 * container.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ItemAutoCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyAutoComplete;

  @NonNull
  public final TextView txvName;

  /**
   * Only bind calls this constructor, so both fields are known to be non-null here.
   */
  private ItemAutoCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llyAutoComplete, @NonNull TextView txvName) {
    this.rootView = rootView;
    this.llyAutoComplete = llyAutoComplete;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither attaches the root nor gives it parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params while leaving attachment
    // to the explicit addView below. A null parent combined with attachToParent true would fail at
    // that call.
    View root = inflater.inflate(R.layout.item_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoCompleteBinding bind(@NonNull View rootView) {
    // The root view itself is the llyAutoComplete field, so bind requires a LinearLayout root.
    LinearLayout llyAutoComplete = (LinearLayout) rootView;

    int id;
    missingId: {
      // The id is recorded first so that a failed lookup can name it in the error.
      id = R.id.txvName;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      return new ItemAutoCompleteBinding((LinearLayout) rootView, llyAutoComplete, txvName);
    }
    // The block is left only when txvName is null, so this line always reports R.id.txvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
