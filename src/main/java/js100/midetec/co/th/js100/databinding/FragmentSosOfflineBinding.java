/*
 * Gives typed access to the ten named views of the fragment_sos_offline layout, whose root must be
 * a RelativeLayout. Both inflate overloads create the view tree and pass it to bind. bind resolves
 * the ids in field order and returns an instance only when all ten are present. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class FragmentSosOfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final LinearLayout llyCallJS100;

  @NonNull
  public final LinearLayout llyLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txvMessage;

  @NonNull
  public final TextView txvServicePrice;

  private FragmentSosOfflineBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView imageView7, @NonNull LinearLayout include,
      @NonNull LinearLayout llyCallJS100, @NonNull LinearLayout llyLoading,
      @NonNull ProgressBar progressBar, @NonNull TextView textView17, @NonNull TextView textView5,
      @NonNull TextView txvMessage, @NonNull TextView txvServicePrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageView7 = imageView7;
    this.include = include;
    this.llyCallJS100 = llyCallJS100;
    this.llyLoading = llyLoading;
    this.progressBar = progressBar;
    this.textView17 = textView17;
    this.textView5 = textView5;
    this.txvMessage = txvMessage;
    this.txvServicePrice = txvServicePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated root itself, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSosOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach. The root's layout_
    // attributes then have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSosOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters, and the inflater is never
    // told to attach, so root is always the layout's own root. When attaching is requested,
    // addView does it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sos_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSosOfflineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Checks stop at the first null. Example: if btnBack and imageView7 are found but include is
    // not, id holds R.id.include and the remaining seven lookups never run.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.llyCallJS100;
      LinearLayout llyCallJS100 = ViewBindings.findChildViewById(rootView, id);
      if (llyCallJS100 == null) {
        break missingId;
      }

      id = R.id.llyLoading;
      LinearLayout llyLoading = ViewBindings.findChildViewById(rootView, id);
      if (llyLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txvMessage;
      TextView txvMessage = ViewBindings.findChildViewById(rootView, id);
      if (txvMessage == null) {
        break missingId;
      }

      id = R.id.txvServicePrice;
      TextView txvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (txvServicePrice == null) {
        break missingId;
      }

      // Reached only when all ten checks passed. The cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new FragmentSosOfflineBinding((RelativeLayout) rootView, btnBack, imageView7, include,
          llyCallJS100, llyLoading, progressBar, textView17, textView5, txvMessage,
          txvServicePrice);
    }
    // getResourceName converts the id left by the break into a package:id/entry name, ending in
    // id/include in the example above, and that name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
