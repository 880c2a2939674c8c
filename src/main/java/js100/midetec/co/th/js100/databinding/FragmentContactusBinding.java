/*
 * Binds the contact-us layout, a LinearLayout root with nine typed children: a button, an image,
 * two call rows, and their text views. inflate builds the tree and passes the root to bind. bind
 * resolves every child id in a fixed order before the private constructor stores the views in
 * final fields. A caller builds the binding once for each inflated tree and reads the fields
 * directly.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class FragmentContactusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView imageView3;

  /**
   * Field for the id include, typed as LinearLayout. Whatever the layout places under that id must
   * be a LinearLayout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout include;

  @NonNull
  public final LinearLayout llyCall1;

  @NonNull
  public final LinearLayout llyCall2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txvCall1;

  @NonNull
  public final TextView txvCall2;

  /**
   * Only assigns. Six parameters share the LinearLayout or TextView types, so the argument order
   * in bind must match this list or views would be bound to the wrong fields without a compile
   * error.
   */
  private FragmentContactusBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView imageView3, @NonNull LinearLayout include, @NonNull LinearLayout llyCall1,
      @NonNull LinearLayout llyCall2, @NonNull TextView textView, @NonNull TextView textView4,
      @NonNull TextView txvCall1, @NonNull TextView txvCall2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageView3 = imageView3;
    this.include = include;
    this.llyCall1 = llyCall1;
    this.llyCall2 = llyCall2;
    this.textView = textView;
    this.textView4 = textView4;
    this.txvCall1 = txvCall1;
    this.txvCall2 = txvCall2;
  }

  /**
   * Returns the root already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only shapes layout params; attaching, if wanted,
    // happens below.
    View root = inflater.inflate(R.layout.fragment_contactus, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactusBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The first missing id in this order is the one reported. For example, with txvCall1 and
    // txvCall2 both absent, the break happens at txvCall1 and the message names only that view.
    missingId: {
      id = R.id.btnBack;
      // Typed as Button, so a view of another class under btnBack throws a ClassCastException
      // here.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.llyCall1;
      LinearLayout llyCall1 = ViewBindings.findChildViewById(rootView, id);
      if (llyCall1 == null) {
        break missingId;
      }

      id = R.id.llyCall2;
      LinearLayout llyCall2 = ViewBindings.findChildViewById(rootView, id);
      if (llyCall2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txvCall1;
      TextView txvCall1 = ViewBindings.findChildViewById(rootView, id);
      if (txvCall1 == null) {
        break missingId;
      }

      id = R.id.txvCall2;
      TextView txvCall2 = ViewBindings.findChildViewById(rootView, id);
      if (txvCall2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentContactusBinding((LinearLayout) rootView, btnBack, imageView3, include,
          llyCall1, llyCall2, textView, textView4, txvCall1, txvCall2);
    }
    // Only reached by a break, with id set to the missing view's id; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
