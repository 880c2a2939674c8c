/*
 * Gives typed access to the item_maplayer layout: a RelativeLayout root holding an ImageButton, a
 * CheckBox, a SmartImageView and a TextView. inflate builds the tree and passes it to bind, which
 * finds the four children by ID in order. bind builds the holder only when all four are present;
 * otherwise it throws with the first absent ID.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;

public final class ItemMaplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnLayerList;

  @NonNull
  public final CheckBox chkSelect;

  @NonNull
  public final SmartImageView imvLayer;

  @NonNull
  public final TextView txvMapName;

  private ItemMaplayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnLayerList,
      @NonNull CheckBox chkSelect, @NonNull SmartImageView imvLayer, @NonNull TextView txvMapName) {
    this.rootView = rootView;
    this.btnLayerList = btnLayerList;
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
  public static ItemMaplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new RelativeLayout instead of parent, so bind gets the
    // right root. addView below attaches it only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_maplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaplayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A failed check breaks out of this labeled block with id naming the missing view. If all four
    // are found, the return inside runs and the throw is skipped.
    missingId: {
      id = R.id.btnLayerList;
      ImageButton btnLayerList = ViewBindings.findChildViewById(rootView, id);
      if (btnLayerList == null) {
        break missingId;
      }

      id = R.id.chkSelect;
      CheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      // The ID is imv_layer while the field is imvLayer. A view of another class under this ID
      // fails the assignment with ClassCastException.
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

      return new ItemMaplayerBinding((RelativeLayout) rootView, btnLayerList, chkSelect, imvLayer,
          txvMapName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
