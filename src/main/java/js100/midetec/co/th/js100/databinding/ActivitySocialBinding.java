/*
 * Binds the social screen's layout to typed fields in one pass. inflate builds the view tree, bind
 * looks up each required view by id in a fixed order, and the private constructor stores them, so
 * every public field is non-null once an instance exists. A failed lookup stops at the first
 * absent id and raises an exception naming it.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

/**
 * Binding for activity_social, the radio screen. The root is the ConstraintLayout main_container,
 * and playJs100 is a nested binding for the included radio_layout.
 */
public final class ActivitySocialBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as mainContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnFacebook;

  @NonNull
  public final ImageButton btnInstargram;

  @NonNull
  public final ImageButton btnTiktok;

  @NonNull
  public final ImageButton btnWeb;

  @NonNull
  public final ImageButton btnX;

  @NonNull
  public final ImageButton btnYoutube;

  @NonNull
  public final LinearLayout dotsIndicatorContainer;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final FrameLayout infoBoxContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * The views inside the included layout are looked up by RadioLayoutBinding.bind, not by this
   * class.
   */
  @NonNull
  public final RadioLayoutBinding playJs100;

  /**
   * Private, so bind is the only caller, and only after every lookup has succeeded.
   */
  private ActivitySocialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull ImageButton btnFacebook, @NonNull ImageButton btnInstargram,
      @NonNull ImageButton btnTiktok, @NonNull ImageButton btnWeb, @NonNull ImageButton btnX,
      @NonNull ImageButton btnYoutube, @NonNull LinearLayout dotsIndicatorContainer,
      @NonNull RecyclerView imageRecyclerView, @NonNull FrameLayout infoBoxContainer,
      @NonNull ConstraintLayout mainContainer, @NonNull RadioLayoutBinding playJs100) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFacebook = btnFacebook;
    this.btnInstargram = btnInstargram;
    this.btnTiktok = btnTiktok;
    this.btnWeb = btnWeb;
    this.btnX = btnX;
    this.btnYoutube = btnYoutube;
    this.dotsIndicatorContainer = dotsIndicatorContainer;
    this.imageRecyclerView = imageRecyclerView;
    this.infoBoxContainer = infoBoxContainer;
    this.mainContainer = mainContainer;
    this.playJs100 = playJs100;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout root are not turned into LayoutParams
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so root is the layout's own top view. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups, so both inflate overloads fail the same way on a missing view.
    return bind(root);
  }

  @NonNull
  public static ActivitySocialBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's id;
    // only full success returns from inside it.
    missingId: {
      // id is assigned before each lookup so that the message below names the right view.
      id = R.id.btnBack;
      // findChildViewById searches the root's descendants, not the root itself.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      ImageButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_instargram;
      ImageButton btnInstargram = ViewBindings.findChildViewById(rootView, id);
      if (btnInstargram == null) {
        break missingId;
      }

      id = R.id.btn_tiktok;
      ImageButton btnTiktok = ViewBindings.findChildViewById(rootView, id);
      if (btnTiktok == null) {
        break missingId;
      }

      id = R.id.btn_web;
      ImageButton btnWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnWeb == null) {
        break missingId;
      }

      id = R.id.btn_x;
      ImageButton btnX = ViewBindings.findChildViewById(rootView, id);
      if (btnX == null) {
        break missingId;
      }

      id = R.id.btn_youtube;
      ImageButton btnYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutube == null) {
        break missingId;
      }

      id = R.id.dots_indicator_container;
      LinearLayout dotsIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.image_recycler_view;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_box_container;
      FrameLayout infoBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxContainer == null) {
        break missingId;
      }

      // mainContainer is the root itself, so it is not looked up below it.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.playJs100;
      // The include is found as a plain View and then bound by its own binding class.
      View playJs100 = ViewBindings.findChildViewById(rootView, id);
      if (playJs100 == null) {
        break missingId;
      }
      // The included layout's top view is handed to its own binding, which looks up its children
      // from there.
      RadioLayoutBinding binding_playJs100 = RadioLayoutBinding.bind(playJs100);

      // This cast cannot fail here, because mainContainer was already cast from the same root
      // above.
      return new ActivitySocialBinding((ConstraintLayout) rootView, btnBack, btnFacebook,
          btnInstargram, btnTiktok, btnWeb, btnX, btnYoutube, dotsIndicatorContainer,
          imageRecyclerView, infoBoxContainer, mainContainer, binding_playJs100);
    }
    // getResourceName gives the full package:id/name form, so the message identifies the exact
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an exception rather than returned as null, so a layout missing a required view
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
