/*
 * Holds typed references to the views of the fragment_pnc layout: a back button, a settings image,
 * navigation and progress containers, a view pager, a progress bar and a tab strip. The two
 * inflate methods inflate the layout and then pass its root to bind. bind can also take any view
 * already inflated from this layout. bind looks up eight child views one after another and either
 * returns a binding holding all of them or throws at the first absent one.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentPncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView imvSetting;

  /**
   * Unlike llyNav in FragmentIncidentBinding, this one is a LinearLayout found among the root's
   * descendants, not the root itself.
   */
  @NonNull
  public final LinearLayout llyNav;

  @NonNull
  public final RelativeLayout llyNavBar;

  @NonNull
  public final LinearLayout llyProgressbar;

  @NonNull
  public final ViewPager pagerPnc;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private FragmentPncBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView imvSetting, @NonNull LinearLayout llyNav,
      @NonNull RelativeLayout llyNavBar, @NonNull LinearLayout llyProgressbar,
      @NonNull ViewPager pagerPnc, @NonNull ProgressBar progressBar2,
      @NonNull PagerSlidingTabStrip tabs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imvSetting = imvSetting;
    this.llyNav = llyNav;
    this.llyNavBar = llyNavBar;
    this.llyProgressbar = llyProgressbar;
    this.pagerPnc = pagerPnc;
    this.progressBar2 = progressBar2;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPncBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no layout parameters for the root come
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater itself; the check below adds the view
    // explicitly. It assumes parent is non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pnc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPncBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, and the first null ends the block. For example, a missing
    // progressBar2 means btnBack through pagerPnc were found, and progressBar2's id is reported.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imvSetting;
      ImageView imvSetting = ViewBindings.findChildViewById(rootView, id);
      if (imvSetting == null) {
        break missingId;
      }

      id = R.id.llyNav;
      LinearLayout llyNav = ViewBindings.findChildViewById(rootView, id);
      if (llyNav == null) {
        break missingId;
      }

      id = R.id.llyNavBar;
      RelativeLayout llyNavBar = ViewBindings.findChildViewById(rootView, id);
      if (llyNavBar == null) {
        break missingId;
      }

      id = R.id.llyProgressbar;
      LinearLayout llyProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (llyProgressbar == null) {
        break missingId;
      }

      // The resource id is pager_pnc, while the field is named pagerPnc, so the lookup must use
      // the id spelling.
      id = R.id.pager_pnc;
      ViewPager pagerPnc = ViewBindings.findChildViewById(rootView, id);
      if (pagerPnc == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even though all
      // eight children were found.
      return new FragmentPncBinding((RelativeLayout) rootView, btnBack, imvSetting, llyNav,
          llyNavBar, llyProgressbar, pagerPnc, progressBar2, tabs);
    }
    // getResourceName converts the int id left over from the failed lookup into its
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
