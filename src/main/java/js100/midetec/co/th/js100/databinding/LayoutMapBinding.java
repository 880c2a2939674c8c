/*
 * Wraps the view tree of the layout_map resource in an object with one typed field per view,
 * including a MapView, a FloatingActionButton and several buttons. inflate builds the tree and
 * calls bind, and bind can also be applied to an existing tree. bind looks up eleven ids under the
 * root and throws at the first missing one. relMap is not looked up; it is the root itself, so
 * relMap and getRoot() return the same object.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenix.mapping.view.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;

public final class LayoutMapBinding implements ViewBinding {
  /**
   * The RelativeLayout root of the tree. bind stores the same object again in relMap.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnCurrent;

  @NonNull
  public final ImageButton btnZoomIn;

  @NonNull
  public final ImageButton btnZoomOut;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imvLayer;

  @NonNull
  public final SmartImageView imvMapIcon;

  @NonNull
  public final LinearLayout llyShortcut;

  @NonNull
  public final MapView mapView;

  /**
   * Same instance as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout relMap;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView txvCopyright;

  private LayoutMapBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull ImageButton btnCurrent, @NonNull ImageButton btnZoomIn,
      @NonNull ImageButton btnZoomOut, @NonNull FloatingActionButton fab,
      @NonNull ImageView imvLayer, @NonNull SmartImageView imvMapIcon,
      @NonNull LinearLayout llyShortcut, @NonNull MapView mapView, @NonNull RelativeLayout relMap,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView txvCopyright) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCurrent = btnCurrent;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.fab = fab;
    this.imvLayer = imvLayer;
    this.imvMapIcon = imvMapIcon;
    this.llyShortcut = llyShortcut;
    this.mapView = mapView;
    this.relMap = relMap;
    this.relativeLayout = relativeLayout;
    this.txvCopyright = txvCopyright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. attachToRoot is false so the returned view is
    // the layout's root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.layout_map, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so after a break it names the first view in this order that was
    // not found.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCurrent;
      ImageButton btnCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrent == null) {
        break missingId;
      }

      id = R.id.btnZoomIn;
      ImageButton btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btnZoomOut;
      ImageButton btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imvLayer;
      ImageView imvLayer = ViewBindings.findChildViewById(rootView, id);
      if (imvLayer == null) {
        break missingId;
      }

      id = R.id.imvMapIcon;
      SmartImageView imvMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvMapIcon == null) {
        break missingId;
      }

      id = R.id.llyShortcut;
      LinearLayout llyShortcut = ViewBindings.findChildViewById(rootView, id);
      if (llyShortcut == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast to RelativeLayout directly. A root of
      // another type fails here with ClassCastException before relativeLayout is searched.
      RelativeLayout relMap = (RelativeLayout) rootView;

      // relativeLayout is a separate view found under the root by its own id, distinct from
      // relMap.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txvCopyright;
      TextView txvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txvCopyright == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. It is the same object already
      // held in relMap.
      return new LayoutMapBinding((RelativeLayout) rootView, btnBack, btnCurrent, btnZoomIn,
          btnZoomOut, fab, imvLayer, imvMapIcon, llyShortcut, mapView, relMap, relativeLayout,
          txvCopyright);
    }
    // Turns the failing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
