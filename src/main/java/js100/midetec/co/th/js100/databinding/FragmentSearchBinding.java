/*
 * Binds the fragment_search layout, whose root is a LinearLayout, to typed fields. inflate builds
 * the tree and passes it to bind. bind finds six children by id, takes one more field from the
 * root itself, and returns a new holder or throws a NullPointerException naming the first absent
 * id.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText edtSearch;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout fragmentSearch;

  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView recAutoComplete;

  @NonNull
  public final RecyclerView recSearchResult;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull EditText edtSearch, @NonNull LinearLayout fragmentSearch,
      @NonNull ImageView imvDelete, @NonNull LinearLayout linearLayout2,
      @NonNull RecyclerView recAutoComplete, @NonNull RecyclerView recSearchResult) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.fragmentSearch = fragmentSearch;
    this.imvDelete = imvDelete;
    this.linearLayout2 = linearLayout2;
    this.recAutoComplete = recAutoComplete;
    this.recSearchResult = recSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // id is set before each search, so a null result breaks out with id on that view. For example,
    // if recAutoComplete and recSearchResult were both missing, recAutoComplete is reported.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // No lookup is needed for this field because it is the root itself. id keeps the previous
      // value here, which no break can report since nothing is checked on this line.
      LinearLayout fragmentSearch = (LinearLayout) rootView;

      id = R.id.imvDelete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.recAutoComplete;
      RecyclerView recAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (recAutoComplete == null) {
        break missingId;
      }

      id = R.id.recSearchResult;
      RecyclerView recSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (recSearchResult == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so fragmentSearch and getRoot return the same
      // LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, btnBack, edtSearch, fragmentSearch,
          imvDelete, linearLayout2, recAutoComplete, recSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps all seven public fields non-null; a caller must catch this to handle a layout
    // that lacks one of the ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
