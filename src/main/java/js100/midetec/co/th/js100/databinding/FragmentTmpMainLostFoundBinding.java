/*
 * Binds the fragment_tmp_main_lost_found layout to final typed fields: a ConstraintLayout root
 * holding a back button, two image buttons, a nested ConstraintLayout and a toolbar. Callers
 * either inflate through one of the overloads or pass an existing root to bind. bind resolves the
 * five ids in field order. If one is missing, it throws a NullPointerException carrying that id's
 * resource name.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class FragmentTmpMainLostFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnReportLost;

  @NonNull
  public final ImageButton btnSearchLost;

  /**
   * A nested layout distinct from the root. It has the same type as the root but is found by its
   * own id beneath it.
   */
  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Only bind calls this, after null-checking every view argument.
   */
  private FragmentTmpMainLostFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ImageButton btnReportLost,
      @NonNull ImageButton btnSearchLost, @NonNull ConstraintLayout menuLayout,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReportLost = btnReportLost;
    this.btnSearchLost = btnSearchLost;
    this.menuLayout = menuLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmpMainLostFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmpMainLostFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root stays the layout's own root. parent, if given,
    // only shapes the root's layout parameters. The addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tmp_main_lost_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmpMainLostFoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Stops at the first null lookup. Example: if btnSearchLost were absent, id would hold
    // R.id.btnSearchLost, and menuLayout and toolbar would be skipped.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReportLost;
      ImageButton btnReportLost = ViewBindings.findChildViewById(rootView, id);
      if (btnReportLost == null) {
        break missingId;
      }

      id = R.id.btnSearchLost;
      ImageButton btnSearchLost = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchLost == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast throws ClassCastException if
      // the layout root is of another type.
      return new FragmentTmpMainLostFoundBinding((ConstraintLayout) rootView, btnBack, btnReportLost,
          btnSearchLost, menuLayout, toolbar);
    }
    // Turns the id left by the break into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
