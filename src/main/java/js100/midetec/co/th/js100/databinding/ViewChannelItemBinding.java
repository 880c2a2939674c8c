/*
 * Binds the play image, icon button and name text of a channel item layout to typed fields, with a
 * ConstraintLayout as the root. Callers inflate it with or without a parent, or bind an existing
 * view. Every path ends in bind, which checks the three ids in turn and builds the binding only
 * when all are present.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ViewChannelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageButton radioIcon;

  @NonNull
  public final TextView radioName;

  private ViewChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePlay, @NonNull ImageButton radioIcon,
      @NonNull TextView radioName) {
    this.rootView = rootView;
    this.imagePlay = imagePlay;
    this.radioIcon = radioIcon;
    this.radioName = radioName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload forwards to the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent, while adding it stays under the caller's control.
    View root = inflater.inflate(R.layout.view_channel_item, parent, false);
    // A true flag with a null parent reaches addView on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the rest of the block, so only the first absent id is reported.
    missingId: {
      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.radio_icon;
      ImageButton radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      id = R.id.radio_name;
      TextView radioName = ViewBindings.findChildViewById(rootView, id);
      if (radioName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Otherwise a
      // ClassCastException is thrown here, after all lookups.
      return new ViewChannelItemBinding((ConstraintLayout) rootView, imagePlay, radioIcon,
          radioName);
    }
    // If only radio_name is missing, id is R.id.radio_name and the message ends with its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
