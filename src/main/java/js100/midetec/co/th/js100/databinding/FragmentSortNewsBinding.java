/*
 * Binds the fragment_sort_news layout, a LinearLayout root holding one DragNDropListView. inflate
 * builds the tree and passes it to bind. bind finds the list by id and returns a new holder, or
 * throws a NullPointerException naming the id when it is absent.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.DragNDrop.DragNDropListView;
import js100.midetec.co.th.js100.R;

public final class FragmentSortNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragNDropListView livNews;

  private FragmentSortNewsBinding(@NonNull LinearLayout rootView,
      @NonNull DragNDropListView livNews) {
    this.rootView = rootView;
    this.livNews = livNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sort_news, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortNewsBinding bind(@NonNull View rootView) {
    // The id of the view that is not found is reported in the exception below.
    int id;
    // With a single lookup, a break can only mean livNews is missing, and id already holds its
    // value for the message.
    missingId: {
      id = R.id.livNews;
      DragNDropListView livNews = ViewBindings.findChildViewById(rootView, id);
      if (livNews == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a LinearLayout fails here with a
      // ClassCastException.
      return new FragmentSortNewsBinding((LinearLayout) rootView, livNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
