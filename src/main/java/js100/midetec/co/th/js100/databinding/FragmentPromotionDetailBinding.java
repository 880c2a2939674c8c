/*
 * Binds the fragment_promotion_detail layout to typed view references. inflate builds the view
 * tree and passes it to bind. bind looks up each required child by id and then either hands every
 * one to the private constructor or throws, naming the first id it could not find. The returned
 * object holds the root RelativeLayout and twenty children in final fields, so callers reach
 * widgets through fields instead of repeated lookups. Each bind call searches again and returns a
 * new object; instances share no state.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView3per4Promotion;

public final class FragmentPromotionDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to RelativeLayout, so a layout whose
   * root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUseCoupon;

  @NonNull
  public final Button btnWebsite;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final SmartImageView3per4Promotion imvCoverPic;

  @NonNull
  public final SmartImageView imvPicBand;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout llyAfterUsed;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final LinearLayout llyBeforeUseCoupon;

  @NonNull
  public final LinearLayout llyBranch;

  @NonNull
  public final LinearLayout llyConditions;

  @NonNull
  public final LinearLayout llyPhoto;

  @NonNull
  public final ScrollView scrollPromotionDetail;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView txvBrandName;

  @NonNull
  public final TextView txvDetail;

  @NonNull
  public final TextView txvProInfo;

  @NonNull
  public final TextView txvPsLabel;

  @NonNull
  public final TextView txvShowUsed;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The parameter
   * order must match the argument list in bind: many neighbouring parameters share a type, and a
   * swap would still compile but bind views to the wrong fields.
   */
  private FragmentPromotionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUseCoupon, @NonNull Button btnWebsite, @NonNull ImageView imageView16,
      @NonNull SmartImageView3per4Promotion imvCoverPic, @NonNull SmartImageView imvPicBand,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout llyAfterUsed, @NonNull LinearLayout llyBack,
      @NonNull LinearLayout llyBeforeUseCoupon, @NonNull LinearLayout llyBranch,
      @NonNull LinearLayout llyConditions, @NonNull LinearLayout llyPhoto,
      @NonNull ScrollView scrollPromotionDetail, @NonNull TextView textView19,
      @NonNull TextView txvBrandName, @NonNull TextView txvDetail, @NonNull TextView txvProInfo,
      @NonNull TextView txvPsLabel, @NonNull TextView txvShowUsed) {
    this.rootView = rootView;
    this.btnUseCoupon = btnUseCoupon;
    this.btnWebsite = btnWebsite;
    this.imageView16 = imageView16;
    this.imvCoverPic = imvCoverPic;
    this.imvPicBand = imvPicBand;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.llyAfterUsed = llyAfterUsed;
    this.llyBack = llyBack;
    this.llyBeforeUseCoupon = llyBeforeUseCoupon;
    this.llyBranch = llyBranch;
    this.llyConditions = llyConditions;
    this.llyPhoto = llyPhoto;
    this.scrollPromotionDetail = scrollPromotionDetail;
    this.textView19 = textView19;
    this.txvBrandName = txvBrandName;
    this.txvDetail = txvDetail;
    this.txvProInfo = txvProInfo;
    this.txvPsLabel = txvPsLabel;
    this.txvShowUsed = txvShowUsed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The tree is built with no parent to supply layout
   * params and is not attached, so the caller must add getRoot to a container.
   */
  @NonNull
  public static FragmentPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attachment is
    // always false here, so inflate returns the layout's own root rather than the parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_promotion_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, for example one a fragment inflated
   * itself, as long as every id below is present under rootView.
   */
  @NonNull
  public static FragmentPromotionDetailBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view. If
    // both txvDetail and txvShowUsed were absent, the exception names txvDetail because it is
    // checked earlier. Reaching the end of the block means all twenty lookups succeeded.
    missingId: {
      id = R.id.btnUseCoupon;
      // findChildViewById returns null when the id is absent. The result is assigned to the
      // declared type, so a view with this id but an unrelated class fails with a
      // ClassCastException rather than the missing-view error.
      Button btnUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCoupon == null) {
        break missingId;
      }

      id = R.id.btnWebsite;
      Button btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imvCoverPic;
      SmartImageView3per4Promotion imvCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (imvCoverPic == null) {
        break missingId;
      }

      id = R.id.imvPicBand;
      SmartImageView imvPicBand = ViewBindings.findChildViewById(rootView, id);
      if (imvPicBand == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.llyAfterUsed;
      LinearLayout llyAfterUsed = ViewBindings.findChildViewById(rootView, id);
      if (llyAfterUsed == null) {
        break missingId;
      }

      id = R.id.llyBack;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      id = R.id.llyBeforeUseCoupon;
      LinearLayout llyBeforeUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llyBeforeUseCoupon == null) {
        break missingId;
      }

      id = R.id.llyBranch;
      LinearLayout llyBranch = ViewBindings.findChildViewById(rootView, id);
      if (llyBranch == null) {
        break missingId;
      }

      id = R.id.llyConditions;
      LinearLayout llyConditions = ViewBindings.findChildViewById(rootView, id);
      if (llyConditions == null) {
        break missingId;
      }

      id = R.id.llyPhoto;
      LinearLayout llyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llyPhoto == null) {
        break missingId;
      }

      id = R.id.scrollPromotionDetail;
      ScrollView scrollPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollPromotionDetail == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.txvBrandName;
      TextView txvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (txvBrandName == null) {
        break missingId;
      }

      id = R.id.txvDetail;
      TextView txvDetail = ViewBindings.findChildViewById(rootView, id);
      if (txvDetail == null) {
        break missingId;
      }

      id = R.id.txvProInfo;
      TextView txvProInfo = ViewBindings.findChildViewById(rootView, id);
      if (txvProInfo == null) {
        break missingId;
      }

      id = R.id.txvPsLabel;
      TextView txvPsLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvPsLabel == null) {
        break missingId;
      }

      id = R.id.txvShowUsed;
      TextView txvShowUsed = ViewBindings.findChildViewById(rootView, id);
      if (txvShowUsed == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the view the searches start from.
      return new FragmentPromotionDetailBinding((RelativeLayout) rootView, btnUseCoupon,
          btnWebsite, imageView16, imvCoverPic, imvPicBand, linearLayout10, linearLayout11,
          llyAfterUsed, llyBack, llyBeforeUseCoupon, llyBranch, llyConditions, llyPhoto,
          scrollPromotionDetail, textView19, txvBrandName, txvDetail, txvProInfo, txvPsLabel,
          txvShowUsed);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning a partial object, so every field stays non-null as
    // annotated. Callers that want a fallback must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
