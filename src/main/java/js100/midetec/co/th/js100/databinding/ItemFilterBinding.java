/*
 * Binds the item_filter layout, a LinearLayout row with a filter CheckBox and a label TextView.
 * inflate creates the row and bind finds the two children in order. bind throws
 * NullPointerException, naming the id, as soon as one is missing. The root is exposed only through
 * getRoot.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkFilter;

  @NonNull
  public final TextView txvFilter;

  /**
   * Called only from bind, after both children are found.
   */
  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkFilter,
      @NonNull TextView txvFilter) {
    this.rootView = rootView;
    this.chkFilter = chkFilter;
    this.txvFilter = txvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself. The explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that a break carries the id of the missing view.
    int id;
    missingId: {
      id = R.id.chkFilter;
      CheckBox chkFilter = ViewBindings.findChildViewById(rootView, id);
      if (chkFilter == null) {
        break missingId;
      }

      // Checked only after chkFilter is found; if both are missing, chkFilter is the one reported.
      id = R.id.txvFilter;
      TextView txvFilter = ViewBindings.findChildViewById(rootView, id);
      if (txvFilter == null) {
        break missingId;
      }

      // Casting requires the layout's top view to be a LinearLayout.
      return new ItemFilterBinding((LinearLayout) rootView, chkFilter, txvFilter);
    }
    // The resource name of the failing id becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
