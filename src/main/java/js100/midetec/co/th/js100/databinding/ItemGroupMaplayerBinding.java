/*
 * Gives typed access to the item_group_maplayer layout, whose whole view tree is one TextView.
 * Either inflate overload builds the view and hands it to bind, which casts the root. Afterwards
 * getRoot and txvGroupMapLayer return the same TextView object.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import js100.midetec.co.th.js100.R;

public final class ItemGroupMaplayerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txvGroupMapLayer;

  private ItemGroupMaplayerBinding(@NonNull TextView rootView,
      @NonNull TextView txvGroupMapLayer) {
    this.rootView = rootView;
    this.txvGroupMapLayer = txvGroupMapLayer;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMaplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMaplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new view instead of parent, so bind gets the
    // layout's own root. Parent only supplies layout params here, and the attaching done just
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_maplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMaplayerBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is rejected here with a message naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txvGroupMapLayer = (TextView) rootView;

    return new ItemGroupMaplayerBinding((TextView) rootView, txvGroupMapLayer);
  }
}
