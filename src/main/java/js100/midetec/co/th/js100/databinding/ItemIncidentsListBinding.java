/*
 * Gives typed access to the item_incidents_list layout, a LinearLayout root with one
 * PullToRefreshListView. inflate creates the tree and hands it to bind. bind finds the list by ID
 * and returns the holder, or throws naming the ID when it is absent.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshListView;
import js100.midetec.co.th.js100.R;

public final class ItemIncidentsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView livIncidents;

  private ItemIncidentsListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView livIncidents) {
    this.rootView = rootView;
    this.livIncidents = livIncidents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncidentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncidentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root instead of parent. If attaching
    // is requested, addView does it below, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_incidents_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncidentsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A failed lookup breaks out of this block to the error path. On success the return inside the
    // block means the lines after it never run.
    missingId: {
      id = R.id.livIncidents;
      PullToRefreshListView livIncidents = ViewBindings.findChildViewById(rootView, id);
      if (livIncidents == null) {
        break missingId;
      }

      return new ItemIncidentsListBinding((LinearLayout) rootView, livIncidents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
