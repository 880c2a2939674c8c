/*
 * Binds the views of the fragment_detail_iden layout, whose root is a ConstraintLayout, to typed
 * fields. inflate builds the view tree and passes it to bind. bind finds five child views by id,
 * one after another, and constructs the binding only once every one is present. The first id that
 * is not found stops the search, so the views after it go unchecked, and the exception names that
 * id. Apart from the root type, the fields and the lookup order match those of the
 * fragment_detail_feed binding.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.Incident.SlidingUpPanelLayout;
import js100.midetec.co.th.js100.R;

public final class FragmentDetailIdenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llyMapSliding;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final Button touchSpace;

  private FragmentDetailIdenBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llyMapSliding,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull Button touchSpace) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.linearLayout2 = linearLayout2;
    this.llyMapSliding = llyMapSliding;
    this.slidingLayout = slidingLayout;
    this.touchSpace = touchSpace;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than View, so callers can use
   * ConstraintLayout methods on it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build the root's layout params from, so the
   * root's layout_ attributes are not applied until a caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentDetailIdenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailIdenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_iden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailIdenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llyMapSliding;
      LinearLayout llyMapSliding = ViewBindings.findChildViewById(rootView, id);
      if (llyMapSliding == null) {
        break missingId;
      }

      // The lookup uses the sliding_layout id although the field is named slidingLayout.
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

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentDetailIdenBinding((ConstraintLayout) rootView, btnBack, linearLayout2,
          llyMapSliding, slidingLayout, touchSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
