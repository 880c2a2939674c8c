/*
 * Holds typed references to the views of the fragment_maplayer layout: a back button, two radio
 * buttons, an expandable list and a plain list, their containers and a group label. Both inflate
 * methods inflate the layout and then hand the root to bind, which can also be called with a view
 * inflated elsewhere. bind checks eight child ids in a fixed order and throws at the first one
 * missing. As a result, every public field of a returned binding refers to a real view.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

/**
 * Instances exist only through bind, which the inflate methods call after inflating
 * fragment_maplayer.
 */
public final class FragmentMaplayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ExpandableListView expMapLayer;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ListView livBaseMap;

  @NonNull
  public final LinearLayout llyBaseMap;

  @NonNull
  public final RadioButton rdoBasemap;

  @NonNull
  public final RadioButton rdoLayer;

  @NonNull
  public final TextView txvGroupMapLayer;

  private FragmentMaplayerBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ExpandableListView expMapLayer, @NonNull LinearLayout linearLayout2,
      @NonNull ListView livBaseMap, @NonNull LinearLayout llyBaseMap,
      @NonNull RadioButton rdoBasemap, @NonNull RadioButton rdoLayer,
      @NonNull TextView txvGroupMapLayer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.expMapLayer = expMapLayer;
    this.linearLayout2 = linearLayout2;
    this.livBaseMap = livBaseMap;
    this.llyBaseMap = llyBaseMap;
    this.rdoBasemap = rdoBasemap;
    this.rdoLayer = rdoLayer;
    this.txvGroupMapLayer = txvGroupMapLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attach lets the inflater resolve layout parameters without
    // adding the view. Only the following check adds it, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_maplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaplayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor and jumps to the throw below. For
    // example, if rdoLayer is absent, the first five lookups succeed, id becomes R.id.rdoLayer,
    // and the sixth check breaks out.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.expMapLayer;
      ExpandableListView expMapLayer = ViewBindings.findChildViewById(rootView, id);
      if (expMapLayer == null) {
        break missingId;
      }

      // R.id values are shared across layouts, but this search is limited to rootView's
      // descendants, so only this layout's linearLayout2 can match.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.livBaseMap;
      ListView livBaseMap = ViewBindings.findChildViewById(rootView, id);
      if (livBaseMap == null) {
        break missingId;
      }

      id = R.id.llyBaseMap;
      LinearLayout llyBaseMap = ViewBindings.findChildViewById(rootView, id);
      if (llyBaseMap == null) {
        break missingId;
      }

      id = R.id.rdoBasemap;
      RadioButton rdoBasemap = ViewBindings.findChildViewById(rootView, id);
      if (rdoBasemap == null) {
        break missingId;
      }

      id = R.id.rdoLayer;
      RadioButton rdoLayer = ViewBindings.findChildViewById(rootView, id);
      if (rdoLayer == null) {
        break missingId;
      }

      id = R.id.txvGroupMapLayer;
      TextView txvGroupMapLayer = ViewBindings.findChildViewById(rootView, id);
      if (txvGroupMapLayer == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a LinearLayout; any other root type
      // raises ClassCastException rather than the missing-view error.
      return new FragmentMaplayerBinding((LinearLayout) rootView, btnBack, expMapLayer,
          linearLayout2, livBaseMap, llyBaseMap, rdoBasemap, rdoLayer, txvGroupMapLayer);
    }
    // Uses the id left by the last lookup attempted, which is the first one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
