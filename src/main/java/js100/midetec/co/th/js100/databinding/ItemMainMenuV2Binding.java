/*
 * Gives typed access to the item_main_menu_v2 layout: a CoordinatorLayout root with fifteen named
 * views. These are a CardView, three ImageButtons, two ImageViews, two LinearLayout containers,
 * five TextViews and two views of unrestricted type. inflate builds the tree and passes it to
 * bind, which looks each view up by ID in a fixed order. The holder is constructed only after all
 * fifteen lookups succeed, so every public field of a returned instance is non-null. The first
 * absent ID ends bind with an exception naming it.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class ItemMainMenuV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView adsCardView;

  @NonNull
  public final ImageButton btnMap;

  @NonNull
  public final ImageButton btnSOS;

  @NonNull
  public final ImageButton btnSocial;

  @NonNull
  public final ImageView centerImage;

  /**
   * Typed as plain View, so whatever class the layout uses for this ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imageAd1;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TextView textSos1;

  @NonNull
  public final TextView textSos2;

  @NonNull
  public final LinearLayout twoButtonsContainer;

  @NonNull
  public final TextView txtMenuMapIncidents;

  @NonNull
  public final TextView txtMenuSocial;

  @NonNull
  public final TextView txvIndentCount;

  /**
   * Private, so the only way to obtain an instance is bind, after all fifteen views have been
   * found.
   */
  private ItemMainMenuV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView adsCardView, @NonNull ImageButton btnMap, @NonNull ImageButton btnSOS,
      @NonNull ImageButton btnSocial, @NonNull ImageView centerImage, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView imageAd1, @NonNull LinearLayout imageContainer,
      @NonNull TextView textSos1, @NonNull TextView textSos2,
      @NonNull LinearLayout twoButtonsContainer, @NonNull TextView txtMenuMapIncidents,
      @NonNull TextView txtMenuSocial, @NonNull TextView txvIndentCount) {
    this.rootView = rootView;
    this.adsCardView = adsCardView;
    this.btnMap = btnMap;
    this.btnSOS = btnSOS;
    this.btnSocial = btnSocial;
    this.centerImage = centerImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageAd1 = imageAd1;
    this.imageContainer = imageContainer;
    this.textSos1 = textSos1;
    this.textSos2 = textSos2;
    this.twoButtonsContainer = twoButtonsContainer;
    this.txtMenuMapIncidents = txtMenuMapIncidents;
    this.txtMenuSocial = txtMenuSocial;
    this.txvIndentCount = txvIndentCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainMenuV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainMenuV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new CoordinatorLayout rather than parent, which is what bind
    // must receive. When attaching is requested, addView below does it, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_main_menu_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainMenuV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup that returns null breaks to the error path after this block, with id still set
    // to that view's ID. Passing every check reaches the return.
    missingId: {
      // Several IDs are snake_case while their fields are camelCase. For example, ads_card_view
      // becomes adsCardView and divider_1 becomes divider1, so search the layout for the ID form.
      id = R.id.ads_card_view;
      CardView adsCardView = ViewBindings.findChildViewById(rootView, id);
      if (adsCardView == null) {
        break missingId;
      }

      id = R.id.btnMap;
      ImageButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnSOS;
      ImageButton btnSOS = ViewBindings.findChildViewById(rootView, id);
      if (btnSOS == null) {
        break missingId;
      }

      id = R.id.btnSocial;
      ImageButton btnSocial = ViewBindings.findChildViewById(rootView, id);
      if (btnSocial == null) {
        break missingId;
      }

      id = R.id.center_image;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      // The divider lookups still require the views to exist, even though any View class satisfies
      // their type.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.image_ad_1;
      ImageView imageAd1 = ViewBindings.findChildViewById(rootView, id);
      if (imageAd1 == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.text_sos_1;
      TextView textSos1 = ViewBindings.findChildViewById(rootView, id);
      if (textSos1 == null) {
        break missingId;
      }

      id = R.id.text_sos_2;
      TextView textSos2 = ViewBindings.findChildViewById(rootView, id);
      if (textSos2 == null) {
        break missingId;
      }

      id = R.id.two_buttons_container;
      LinearLayout twoButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonsContainer == null) {
        break missingId;
      }

      id = R.id.txt_menu_map_incidents;
      TextView txtMenuMapIncidents = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuMapIncidents == null) {
        break missingId;
      }

      id = R.id.txt_menu_social;
      TextView txtMenuSocial = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuSocial == null) {
        break missingId;
      }

      // Checked last, so if this view and btnMap were both absent, the message would name btnMap,
      // the earlier of the two.
      id = R.id.txvIndentCount;
      TextView txvIndentCount = ViewBindings.findChildViewById(rootView, id);
      if (txvIndentCount == null) {
        break missingId;
      }

      return new ItemMainMenuV2Binding((CoordinatorLayout) rootView, adsCardView, btnMap, btnSOS,
          btnSocial, centerImage, divider1, divider2, imageAd1, imageContainer, textSos1, textSos2,
          twoButtonsContainer, txtMenuMapIncidents, txtMenuSocial, txvIndentCount);
    }
    // The int in id is expanded to its full resource name, so the message points at the exact view
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
