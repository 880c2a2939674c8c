/*
 * Binds the eight views of the fragment_feed layout, under a root RelativeLayout, to typed fields.
 * These include the search EditText, a PullToRefreshListView and a ProgressBar. Callers get an
 * instance through inflate, which creates the tree and passes it to bind, or through bind with a
 * tree they already have. bind fetches the views by id in a fixed order and constructs the binding
 * only after all eight are found. A missing view stops the lookup and produces a
 * NullPointerException carrying that view's resource name.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.PullToRefresh.PullToRefreshListView;
import js100.midetec.co.th.js100.R;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnFilter;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imvDeleteSearch;

  /**
   * Typed as the app's own PullToRefreshListView, so the layout must declare that class, or a
   * subclass of it, for the livIncidents id.
   */
  @NonNull
  public final PullToRefreshListView livIncidents;

  @NonNull
  public final RelativeLayout llyNavBar;

  @NonNull
  public final LinearLayout llySearch;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentFeedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull ImageButton btnFilter, @NonNull EditText edtSearch,
      @NonNull ImageView imvDeleteSearch, @NonNull PullToRefreshListView livIncidents,
      @NonNull RelativeLayout llyNavBar, @NonNull LinearLayout llySearch,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.edtSearch = edtSearch;
    this.imvDeleteSearch = imvDeleteSearch;
    this.livIncidents = livIncidents;
    this.llyNavBar = llyNavBar;
    this.llySearch = llySearch;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so that bind can run first. When attachToParent is
   * true, the root is added with parent.addView, so parent must then be non-null.
   */
  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imvDeleteSearch;
      ImageView imvDeleteSearch = ViewBindings.findChildViewById(rootView, id);
      if (imvDeleteSearch == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so assigning its result here casts it. A view of
      // another class under this id throws ClassCastException, not the NullPointerException below.
      id = R.id.livIncidents;
      PullToRefreshListView livIncidents = ViewBindings.findChildViewById(rootView, id);
      if (livIncidents == null) {
        break missingId;
      }

      // llyNavBar is typed RelativeLayout while llySearch is a LinearLayout. Each local's type
      // must match the widget that the layout declares for its id.
      id = R.id.llyNavBar;
      RelativeLayout llyNavBar = ViewBindings.findChildViewById(rootView, id);
      if (llyNavBar == null) {
        break missingId;
      }

      id = R.id.llySearch;
      LinearLayout llySearch = ViewBindings.findChildViewById(rootView, id);
      if (llySearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; the fragment_feed root element must be a
      // RelativeLayout for this to succeed.
      return new FragmentFeedBinding((RelativeLayout) rootView, btnBack, btnFilter, edtSearch,
          imvDeleteSearch, livIncidents, llyNavBar, llySearch, progressBar);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // reads, for example, "Missing required view with ID: ...:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
