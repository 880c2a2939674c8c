/*
 * Binds the views of the fragment_tmp_lost_found layout, which has a ConstraintLayout root, to
 * four typed fields. Both inflate overloads end in bind. bind looks up its four ids in field order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.LostAndFound.ObservableWebView;
import js100.midetec.co.th.js100.R;

public final class FragmentTmpLostFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * The view with this id must be an ObservableWebView or a subclass. A view of another class
   * makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ObservableWebView webLostFound;

  private FragmentTmpLostFoundBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull ProgressBar loading, @NonNull LinearLayout toolbar,
      @NonNull ObservableWebView webLostFound) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.loading = loading;
    this.toolbar = toolbar;
    this.webLostFound = webLostFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmpLostFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmpLostFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tmp_lost_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmpLostFoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Each check records its id before the lookup. Example: if loading is missing, id holds
    // R.id.loading, and toolbar and webLostFound are never looked up.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webLostFound;
      ObservableWebView webLostFound = ViewBindings.findChildViewById(rootView, id);
      if (webLostFound == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. rootView must be a ConstraintLayout, or this
      // cast throws.
      return new FragmentTmpLostFoundBinding((ConstraintLayout) rootView, btnBack, loading, toolbar,
          webLostFound);
    }
    // The id left by the break becomes its resource name, ending in id/loading in the example
    // above, and that name is used as the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
