/*
 * Binds the views of the fragment_detail_point layout to typed fields: a root LinearLayout and
 * four children. The inflate overloads create the tree and delegate to bind. bind checks each
 * required id in turn and returns a filled binding only when all four views exist below the root.
 * Otherwise it throws a NullPointerException that names the first missing id. This layout has no
 * linearLayout2, unlike the other two detail layouts, so code shared across them cannot rely on
 * that field here.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.Incident.SlidingUpPanelLayout;
import js100.midetec.co.th.js100.R;

public final class FragmentDetailPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout llyMapSliding;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final Button touchSpace;

  /**
   * Only bind calls this, so each view passed in has been found and checked before the fields are
   * set.
   */
  private FragmentDetailPointBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout llyMapSliding, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull Button touchSpace) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llyMapSliding = llyMapSliding;
    this.slidingLayout = slidingLayout;
    this.touchSpace = touchSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must be
   * non-null in that case.
   */
  @NonNull
  public static FragmentDetailPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPointBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Example: if llyMapSliding is absent, id still holds R.id.llyMapSliding at the break. The
      // message then ends with "id/llyMapSliding", and sliding_layout and touchSpace are never
      // searched for.
      id = R.id.llyMapSliding;
      LinearLayout llyMapSliding = ViewBindings.findChildViewById(rootView, id);
      if (llyMapSliding == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.touchSpace;
      Button touchSpace = ViewBindings.findChildViewById(rootView, id);
      if (touchSpace == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentDetailPointBinding((LinearLayout) rootView, btnBack, llyMapSliding,
          slidingLayout, touchSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
