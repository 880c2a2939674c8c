/*
 * Maps the item_alert_toast layout to typed view fields. Either inflate method builds the view
 * tree and passes its root to bind. bind looks up the single required child, the message TextView,
 * and throws if it is missing. The root LinearLayout is exposed twice, through getRoot and through
 * llyToast, and both refer to the same object.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ItemAlertToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llyToast;

  @NonNull
  public final TextView txvMessage;

  /**
   * The constructor is private, so instances come only from bind, after every required view has
   * been found.
   */
  private ItemAlertToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llyToast,
      @NonNull TextView txvMessage) {
    this.rootView = rootView;
    this.llyToast = llyToast;
    this.txvMessage = txvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_alert_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertToastBinding bind(@NonNull View rootView) {
    // The root doubles as llyToast, so the layout's top view must be a LinearLayout or this cast
    // throws ClassCastException.
    LinearLayout llyToast = (LinearLayout) rootView;

    int id;
    missingId: {
      // id is set before the lookup so that, on a break, the code after the block reports which
      // view was absent.
      id = R.id.txvMessage;
      TextView txvMessage = ViewBindings.findChildViewById(rootView, id);
      if (txvMessage == null) {
        break missingId;
      }

      return new ItemAlertToastBinding((LinearLayout) rootView, llyToast, txvMessage);
    }
    // getResourceName turns the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
