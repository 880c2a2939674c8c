/*
 * Binds the fourteen child views of the fragment_filter_sort layout, under a root LinearLayout, to
 * typed fields. These are check boxes, a ListView, text and image views, and seven LinearLayout
 * containers. inflate creates the tree and delegates to bind. bind looks up each view by id in a
 * fixed order and builds the binding only when all fourteen are present. The first missing id ends
 * the search and is reported by name in a NullPointerException. Once the private constructor has
 * set them, the fields are final and public, so callers use them directly.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class FragmentFilterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkSelectAll;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView livFilter;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final LinearLayout llyFilter;

  @NonNull
  public final LinearLayout llyLatest;

  @NonNull
  public final LinearLayout llyNearest;

  @NonNull
  public final LinearLayout llySelectAll;

  @NonNull
  public final LinearLayout llySorting;

  /**
   * rdoLatest and rdoNearest are typed CheckBox, so the layout must give these ids a CheckBox or a
   * subclass. A RadioButton is not a CheckBox and would fail the cast in bind.
   */
  @NonNull
  public final CheckBox rdoLatest;

  @NonNull
  public final CheckBox rdoNearest;

  @NonNull
  public final TextView txvBack;

  @NonNull
  public final TextView txvSelectAll;

  /**
   * Seven parameters are LinearLayouts, three are CheckBoxes and two are TextViews. Swapping two
   * of the same type in bind's call still compiles but wires each field to the other's view, so
   * the argument order must follow the parameter order exactly.
   */
  private FragmentFilterSortBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkSelectAll,
      @NonNull ImageView imvBack, @NonNull LinearLayout linearLayout2, @NonNull ListView livFilter,
      @NonNull LinearLayout llyBack, @NonNull LinearLayout llyFilter, @NonNull LinearLayout llyLatest,
      @NonNull LinearLayout llyNearest, @NonNull LinearLayout llySelectAll,
      @NonNull LinearLayout llySorting, @NonNull CheckBox rdoLatest, @NonNull CheckBox rdoNearest,
      @NonNull TextView txvBack, @NonNull TextView txvSelectAll) {
    this.rootView = rootView;
    this.chkSelectAll = chkSelectAll;
    this.imvBack = imvBack;
    this.linearLayout2 = linearLayout2;
    this.livFilter = livFilter;
    this.llyBack = llyBack;
    this.llyFilter = llyFilter;
    this.llyLatest = llyLatest;
    this.llyNearest = llyNearest;
    this.llySelectAll = llySelectAll;
    this.llySorting = llySorting;
    this.rdoLatest = rdoLatest;
    this.rdoNearest = rdoNearest;
    this.txvBack = txvBack;
    this.txvSelectAll = txvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, supplies layout params for the root during inflation. The root is added to
   * it only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // The ids are checked in the same order as the constructor's parameters, and a missing view at
    // any step ends the block before the later ids are examined.
    missingId: {
      id = R.id.chkSelectAll;
      CheckBox chkSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (chkSelectAll == null) {
        break missingId;
      }

      id = R.id.imvBack;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The local's type casts the found view, so the livFilter id must belong to a ListView or a
      // subclass; any other class throws ClassCastException here.
      id = R.id.livFilter;
      ListView livFilter = ViewBindings.findChildViewById(rootView, id);
      if (livFilter == null) {
        break missingId;
      }

      id = R.id.llyBack;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      id = R.id.llyFilter;
      LinearLayout llyFilter = ViewBindings.findChildViewById(rootView, id);
      if (llyFilter == null) {
        break missingId;
      }

      id = R.id.llyLatest;
      LinearLayout llyLatest = ViewBindings.findChildViewById(rootView, id);
      if (llyLatest == null) {
        break missingId;
      }

      id = R.id.llyNearest;
      LinearLayout llyNearest = ViewBindings.findChildViewById(rootView, id);
      if (llyNearest == null) {
        break missingId;
      }

      id = R.id.llySelectAll;
      LinearLayout llySelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llySelectAll == null) {
        break missingId;
      }

      id = R.id.llySorting;
      LinearLayout llySorting = ViewBindings.findChildViewById(rootView, id);
      if (llySorting == null) {
        break missingId;
      }

      // The id is rdoLatest but the local is a CheckBox; the cast on assignment enforces that type
      // against whatever the layout declares.
      id = R.id.rdoLatest;
      CheckBox rdoLatest = ViewBindings.findChildViewById(rootView, id);
      if (rdoLatest == null) {
        break missingId;
      }

      id = R.id.rdoNearest;
      CheckBox rdoNearest = ViewBindings.findChildViewById(rootView, id);
      if (rdoNearest == null) {
        break missingId;
      }

      id = R.id.txvBack;
      TextView txvBack = ViewBindings.findChildViewById(rootView, id);
      if (txvBack == null) {
        break missingId;
      }

      // Example: if every id except txvSelectAll is found, the first thirteen lookups pass. id
      // then still holds R.id.txvSelectAll at the break, and the exception message ends with
      // "id/txvSelectAll".
      id = R.id.txvSelectAll;
      TextView txvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txvSelectAll == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass. The cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentFilterSortBinding((LinearLayout) rootView, chkSelectAll, imvBack,
          linearLayout2, livFilter, llyBack, llyFilter, llyLatest, llyNearest, llySelectAll,
          llySorting, rdoLatest, rdoNearest, txvBack, txvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
