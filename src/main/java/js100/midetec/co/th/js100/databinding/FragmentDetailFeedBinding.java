/*
 * Binds the views of the fragment_detail_feed layout to typed fields, so callers can use them
 * without looking them up by id. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up five child views by id in a fixed order and builds the object only when all of
 * them are found. The first view that is missing ends the search and raises a NullPointerException
 * naming its id. The root LinearLayout and the five views stay in final fields once the private
 * constructor has set them.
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

public final class FragmentDetailFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so bind is the only route to an instance, and each argument it passes has already
   * passed its null check.
   */
  private FragmentDetailFeedBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llyMapSliding,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull Button touchSpace) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.linearLayout2 = linearLayout2;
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
  public static FragmentDetailFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so a non-null parent only supplies layout
   * params for the root. Attaching is then done by hand, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentDetailFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailFeedBinding bind(@NonNull View rootView) {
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

      // The id is sliding_layout while the field is slidingLayout, so renaming one in the layout
      // or here does not rename the other.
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

      // The cast needs the layout's root element to be a LinearLayout; any other root type throws
      // ClassCastException here after all five views were found.
      return new FragmentDetailFeedBinding((LinearLayout) rootView, btnBack, linearLayout2,
          llyMapSliding, slidingLayout, touchSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
