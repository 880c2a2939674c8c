/*
 * Binds the six named views of the fragment_twitter layout, under a RelativeLayout root, to final
 * typed fields; the list view is a PullToRefreshListView. Either inflate overload builds the view
 * tree and hands it to bind. bind looks the ids up in field order and returns an instance only
 * when all six are present. A missing id ends the search and surfaces as a NullPointerException
 * carrying that id's resource name.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshListView;
import js100.midetec.co.th.js100.R;

public final class FragmentTwitterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout include;

  /**
   * The view with this id must be a PullToRefreshListView, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView livTwitter;

  /**
   * Typed as a LinearLayout here, while FragmentTmpLostFoundBinding binds R.id.loading as a
   * ProgressBar. The id is shared, but each layout fixes its own type for it.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final RelativeLayout relBanner;

  private FragmentTwitterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout include, @NonNull PullToRefreshListView livTwitter,
      @NonNull LinearLayout loading, @NonNull ProgressBar progressBar5,
      @NonNull RelativeLayout relBanner) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.include = include;
    this.livTwitter = livTwitter;
    this.loading = loading;
    this.progressBar5 = progressBar5;
    this.relBanner = relBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. addView does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwitterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Each check sets id before the lookup. Example: with btnBack, include and livTwitter found
    // but loading absent, id holds R.id.loading, and progressBar5 and relBanner are skipped.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.livTwitter;
      PullToRefreshListView livTwitter = ViewBindings.findChildViewById(rootView, id);
      if (livTwitter == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.relBanner;
      RelativeLayout relBanner = ViewBindings.findChildViewById(rootView, id);
      if (relBanner == null) {
        break missingId;
      }

      // Reached only when all six views were found. The root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentTwitterBinding((RelativeLayout) rootView, btnBack, include, livTwitter,
          loading, progressBar5, relBanner);
    }
    // Converts the id left by the break into its resource name, ending in id/loading in the
    // example above, and uses it as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
