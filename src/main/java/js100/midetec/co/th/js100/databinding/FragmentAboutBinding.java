/*
 * Holds the root of R.layout.fragment_about and final references to ten views inside it: three
 * ImageViews, two LinearLayouts, a nested RelativeLayout and four TextViews. Callers get an
 * instance from inflate, which creates the view tree and passes its root to bind, or from bind on
 * an existing root. bind is the only caller of the private constructor. It looks up all ten IDs
 * before constructing, so an instance exists only when the layout supplies every view.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout llyLogo;

  /**
   * A RelativeLayout inside the tree. It is a different object from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout relBG;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txvVersion;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView13,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout llyLogo,
      @NonNull RelativeLayout relBG, @NonNull TextView textView11, @NonNull TextView textView13,
      @NonNull TextView textView9, @NonNull TextView txvVersion) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.linearLayout6 = linearLayout6;
    this.llyLogo = llyLogo;
    this.relBG = relBG;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView9 = textView9;
    this.txvVersion = txvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own root and not the parent, which
    // bind relies on. The root is attached by a separate call only when requested, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in the order the fields are declared, and each one first writes its ID
    // to id. The first null breaks out with id still naming that view, and no later lookup runs.
    // For example, if textView11 is missing, id is R.id.textView11, and textView13, textView9 and
    // txvVersion are never searched for. Because only the first miss is reported, a layout missing
    // several views shows them one at a time.
    missingId: {
      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.llyLogo;
      LinearLayout llyLogo = ViewBindings.findChildViewById(rootView, id);
      if (llyLogo == null) {
        break missingId;
      }

      id = R.id.relBG;
      RelativeLayout relBG = ViewBindings.findChildViewById(rootView, id);
      if (relBG == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txvVersion;
      TextView txvVersion = ViewBindings.findChildViewById(rootView, id);
      if (txvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentAboutBinding((RelativeLayout) rootView, imageView13, imageView4, imageView5,
          linearLayout6, llyLogo, relBG, textView11, textView13, textView9, txvVersion);
    }
    // Reached only by a break. getResourceName turns the ID into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
