/*
 * Binds the views of the item_news_sort layout into typed final fields. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each required child and either
 * builds the object through the private constructor or throws, naming the first missing id. The
 * root serves twice: as rootView for getRoot and as the public container field.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ItemNewsSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final TextView txvNews;

  private ItemNewsSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView handle, @NonNull TextView txvNews) {
    this.rootView = rootView;
    this.container = container;
    this.handle = handle;
    this.txvNews = txvNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater size the root's layout params
    // from parent without attaching it. Attaching is left to the check below, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_news_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root itself must be a LinearLayout, or this cast throws ClassCastException before any
      // lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.txvNews;
      TextView txvNews = ViewBindings.findChildViewById(rootView, id);
      if (txvNews == null) {
        break missingId;
      }

      return new ItemNewsSortBinding((LinearLayout) rootView, container, handle, txvNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
