/*
 * Holds typed references to the views of the fragment_incident layout: back and filter buttons, a
 * search box with its clear icon, the navigation containers, a tab strip, a pager and a progress
 * bar. Callers either inflate the layout through one of the two inflate methods, both of which end
 * in bind, or pass an already inflated view straight to bind. bind resolves every view once, in a
 * fixed order, and stops at the first one that is absent. A binding object is therefore only ever
 * built with all ten views present.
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
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import js100.midetec.co.th.js100.R;

public final class FragmentIncidentBinding implements ViewBinding {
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
   * Refers to the same object as rootView, because bind takes it from the root view itself instead
   * of searching for it.
   */
  @NonNull
  public final RelativeLayout llyNav;

  @NonNull
  public final RelativeLayout llyNavBar;

  @NonNull
  public final LinearLayout llySearch;

  @NonNull
  public final ViewPager pagerIncident;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FragmentIncidentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull ImageButton btnFilter, @NonNull EditText edtSearch,
      @NonNull ImageView imvDeleteSearch, @NonNull RelativeLayout llyNav,
      @NonNull RelativeLayout llyNavBar, @NonNull LinearLayout llySearch,
      @NonNull ViewPager pagerIncident, @NonNull ProgressBar progress,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.edtSearch = edtSearch;
    this.imvDeleteSearch = imvDeleteSearch;
    this.llyNav = llyNav;
    this.llyNavBar = llyNavBar;
    this.llySearch = llySearch;
    this.pagerIncident = pagerIncident;
    this.progress = progress;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater turns no layout attributes of the root element into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout parameters for the root. Attaching is kept false
    // here so that the next step decides it. When attachToParent is true, parent must not be null,
    // or addView fails.
    View root = inflater.inflate(R.layout.fragment_incident, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated and externally supplied views go through the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static FragmentIncidentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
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

      // ViewBindings.findChildViewById searches only below the root, so llyNav, which is the root
      // itself, comes from a direct cast. rootView must be a RelativeLayout, or this cast and the
      // one in the return statement throw ClassCastException.
      RelativeLayout llyNav = (RelativeLayout) rootView;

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

      id = R.id.pager_incident;
      ViewPager pagerIncident = ViewBindings.findChildViewById(rootView, id);
      if (pagerIncident == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. For example, a layout lacking only tabs
      // passes the first eight checks and then exits at the last one.
      return new FragmentIncidentBinding((RelativeLayout) rootView, btnBack, btnFilter, edtSearch,
          imvDeleteSearch, llyNav, llyNavBar, llySearch, pagerIncident, progress, tabs);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into a name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller of bind or inflate ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
