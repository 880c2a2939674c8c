/*
 * Wraps the fragment_transparent layout, whose root is a LinearLayout, with no child views to look
 * up. The resulting binding exposes only that root.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import js100.midetec.co.th.js100.R;

public final class FragmentTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTransparentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does the attaching here, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransparentBinding bind(@NonNull View rootView) {
    // With no child ids to check, the root is the only thing tested. A null root is reported by
    // name here instead of producing a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentTransparentBinding((LinearLayout) rootView);
  }
}
