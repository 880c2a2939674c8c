/*
 * Binds the item_basemap layout, a RelativeLayout row holding a checkbox, a SmartImageView and a
 * map name label. inflate creates the rows and bind checks the three children in a fixed order.
 * bind stops at the first one missing and throws with that view's resource name. The root
 * container is reachable only through getRoot, not through a public field.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;

public final class ItemBasemapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkSelect;

  @NonNull
  public final SmartImageView imvLayer;

  @NonNull
  public final TextView txvMapName;

  private ItemBasemapBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chkSelect,
      @NonNull SmartImageView imvLayer, @NonNull TextView txvMapName) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.imvLayer = imvLayer;
    this.txvMapName = txvMapName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasemapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation. Attaching happens
    // afterwards through addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_basemap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasemapBinding bind(@NonNull View rootView) {
    // The labeled block allows one exit path for every failed lookup. Each lookup overwrites id
    // first, so the value at the break belongs to the view that was not found.
    int id;
    missingId: {
      id = R.id.chkSelect;
      CheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      // Example: if chkSelect is found but this lookup returns null, id still holds
      // R.id.imv_layer, and the exception names imv_layer.
      id = R.id.imv_layer;
      SmartImageView imvLayer = ViewBindings.findChildViewById(rootView, id);
      if (imvLayer == null) {
        break missingId;
      }

      id = R.id.txvMapName;
      TextView txvMapName = ViewBindings.findChildViewById(rootView, id);
      if (txvMapName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ItemBasemapBinding((RelativeLayout) rootView, chkSelect, imvLayer, txvMapName);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
