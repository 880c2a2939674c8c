/*
 * Binds the notification_loading layout, a LinearLayout root holding an ImageView and an
 * ImageButton, to typed final fields. inflate creates the tree and hands it to bind, which throws
 * NullPointerException naming the first of the two ids it cannot find.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class NotificationLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Bound as an ImageButton. Callers must treat it as a button, not as a text view.
   */
  @NonNull
  public final ImageButton txvPlay;

  private NotificationLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageButton txvPlay) {
    this.rootView = rootView;
    this.icon = icon;
    this.txvPlay = txvPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root. The parent, if any, only shapes
    // the LayoutParams.
    View root = inflater.inflate(R.layout.notification_loading, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the missing view: icon if both are
    // absent.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txvPlay;
      ImageButton txvPlay = ViewBindings.findChildViewById(rootView, id);
      if (txvPlay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. Another root type throws
      // ClassCastException here.
      return new NotificationLoadingBinding((LinearLayout) rootView, icon, txvPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
