/*
 * Binds the main screen's layout to typed fields, including a nested binding for the included map
 * layout. inflate creates the layout and passes the root to bind. bind checks each required child
 * in turn and throws NullPointerException naming the first missing id. The root itself is exposed
 * twice, through getRoot and the mainContainer field, because the container id belongs to the root
 * view.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvSetting;

  /**
   * Holds a LayoutMapBinding rather than a plain view, so callers reach the map layout's own views
   * through it.
   */
  @NonNull
  public final LayoutMapBinding includeMap;

  @NonNull
  public final FrameLayout llyMainContent;

  @NonNull
  public final LinearLayout llyMainMenu;

  @NonNull
  public final LinearLayout llyProgressBar;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout transparentLly;

  @NonNull
  public final TextView txvName;

  /**
   * Private: bind is the only caller, after it has checked every view and built the nested map
   * binding.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvSetting,
      @NonNull LayoutMapBinding includeMap, @NonNull FrameLayout llyMainContent,
      @NonNull LinearLayout llyMainMenu, @NonNull LinearLayout llyProgressBar,
      @NonNull RelativeLayout mainContainer, @NonNull ScrollView scrollView,
      @NonNull LinearLayout transparentLly, @NonNull TextView txvName) {
    this.rootView = rootView;
    this.imvSetting = imvSetting;
    this.includeMap = includeMap;
    this.llyMainContent = llyMainContent;
    this.llyMainMenu = llyMainMenu;
    this.llyProgressBar = llyProgressBar;
    this.mainContainer = mainContainer;
    this.scrollView = scrollView;
    this.transparentLly = transparentLly;
    this.txvName = txvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup sets id first, so the error path reports the exact view that broke the chain.
    // Later lookups are skipped once one fails.
    missingId: {
      id = R.id.imvSetting;
      ImageView imvSetting = ViewBindings.findChildViewById(rootView, id);
      if (imvSetting == null) {
        break missingId;
      }

      id = R.id.include_map;
      // Looked up as a plain View, because this entry is an included layout whose contents are
      // bound separately.
      View includeMap = ViewBindings.findChildViewById(rootView, id);
      if (includeMap == null) {
        break missingId;
      }
      // The nested binding is built only after the include was found. Any exception
      // LayoutMapBinding.bind throws passes out of this bind unchanged, with no message from this
      // class.
      LayoutMapBinding binding_includeMap = LayoutMapBinding.bind(includeMap);

      id = R.id.lly_main_content;
      FrameLayout llyMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llyMainContent == null) {
        break missingId;
      }

      id = R.id.llyMainMenu;
      LinearLayout llyMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (llyMainMenu == null) {
        break missingId;
      }

      id = R.id.llyProgressBar;
      LinearLayout llyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (llyProgressBar == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and not the root view itself, so the root's
      // own id is satisfied by casting rootView instead. That is why this view can never be
      // reported missing.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.transparent_lly;
      LinearLayout transparentLly = ViewBindings.findChildViewById(rootView, id);
      if (transparentLly == null) {
        break missingId;
      }

      id = R.id.txvName;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      // mainContainer and the rootView field end up as the same RelativeLayout. A root of another
      // type fails here with ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, imvSetting, binding_includeMap,
          llyMainContent, llyMainMenu, llyProgressBar, mainContainer, scrollView, transparentLly,
          txvName);
    }
    // Reached only by a break, so id is the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
