/*
 * Binds the item_twitter layout, a RelativeLayout root, to sixteen typed child fields, including a
 * CustomViewPager. Either inflate overload builds the view tree and calls bind, which performs
 * sixteen sequential lookups, each assigning id first. Any absent child aborts the labeled block
 * and turns into a NullPointerException naming that child's resource; success passes all views to
 * the private constructor. Nothing here sets text or listeners. The object only holds final
 * references, so it is tied to one inflated tree, and another root needs its own bind call.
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

import js100.midetec.co.th.js100.Incident.CustomViewPager;
import js100.midetec.co.th.js100.R;

public final class ItemTwitterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvLogo;

  @NonNull
  public final ImageView imvReply;

  @NonNull
  public final ImageView imvRetShow;

  @NonNull
  public final ImageView imvRetweets;

  @NonNull
  public final ImageView imvfavorite;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout llyFavorite;

  @NonNull
  public final LinearLayout llyName;

  @NonNull
  public final LinearLayout llyRetweets;

  @NonNull
  public final TextView txvContent;

  @NonNull
  public final TextView txvFavCount;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvRetweetCount;

  @NonNull
  public final TextView txvTime;

  @NonNull
  public final TextView txvUser;

  /**
   * The CustomViewPager is looked up under the view_pager id. Its class must match the layout's
   * declared view, or bind throws ClassCastException at that assignment.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private ItemTwitterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvLogo,
      @NonNull ImageView imvReply, @NonNull ImageView imvRetShow, @NonNull ImageView imvRetweets,
      @NonNull ImageView imvfavorite, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout llyFavorite, @NonNull LinearLayout llyName,
      @NonNull LinearLayout llyRetweets, @NonNull TextView txvContent,
      @NonNull TextView txvFavCount, @NonNull TextView txvName, @NonNull TextView txvRetweetCount,
      @NonNull TextView txvTime, @NonNull TextView txvUser, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.imvLogo = imvLogo;
    this.imvReply = imvReply;
    this.imvRetShow = imvRetShow;
    this.imvRetweets = imvRetweets;
    this.imvfavorite = imvfavorite;
    this.linearLayout7 = linearLayout7;
    this.llyFavorite = llyFavorite;
    this.llyName = llyName;
    this.llyRetweets = llyRetweets;
    this.txvContent = txvContent;
    this.txvFavCount = txvFavCount;
    this.txvName = txvName;
    this.txvRetweetCount = txvRetweetCount;
    this.txvTime = txvTime;
    this.txvUser = txvUser;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // Root layout_ attributes are ignored when there is no parent; the three-argument overload
    // keeps them by resolving against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the root's layout_ attributes resolved
    // against parent. The addView below is the only attach path.
    View root = inflater.inflate(R.layout.item_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwitterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters. The first absent view decides
      // the error, so later missing views are not reported until that one is present.
      id = R.id.imvLogo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.imvReply;
      ImageView imvReply = ViewBindings.findChildViewById(rootView, id);
      if (imvReply == null) {
        break missingId;
      }

      id = R.id.imvRetShow;
      ImageView imvRetShow = ViewBindings.findChildViewById(rootView, id);
      if (imvRetShow == null) {
        break missingId;
      }

      id = R.id.imvRetweets;
      ImageView imvRetweets = ViewBindings.findChildViewById(rootView, id);
      if (imvRetweets == null) {
        break missingId;
      }

      id = R.id.imvfavorite;
      ImageView imvfavorite = ViewBindings.findChildViewById(rootView, id);
      if (imvfavorite == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      // Like every lookup here, this one is required: a layout variant lacking linearLayout7
      // cannot be bound at all.
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.llyFavorite;
      LinearLayout llyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llyFavorite == null) {
        break missingId;
      }

      id = R.id.llyName;
      LinearLayout llyName = ViewBindings.findChildViewById(rootView, id);
      if (llyName == null) {
        break missingId;
      }

      id = R.id.llyRetweets;
      LinearLayout llyRetweets = ViewBindings.findChildViewById(rootView, id);
      if (llyRetweets == null) {
        break missingId;
      }

      id = R.id.txvContent;
      TextView txvContent = ViewBindings.findChildViewById(rootView, id);
      if (txvContent == null) {
        break missingId;
      }

      id = R.id.txvFavCount;
      TextView txvFavCount = ViewBindings.findChildViewById(rootView, id);
      if (txvFavCount == null) {
        break missingId;
      }

      id = R.id.txvName;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txvRetweetCount;
      TextView txvRetweetCount = ViewBindings.findChildViewById(rootView, id);
      if (txvRetweetCount == null) {
        break missingId;
      }

      id = R.id.txvTime;
      TextView txvTime = ViewBindings.findChildViewById(rootView, id);
      if (txvTime == null) {
        break missingId;
      }

      id = R.id.txvUser;
      TextView txvUser = ViewBindings.findChildViewById(rootView, id);
      if (txvUser == null) {
        break missingId;
      }

      // The resource entry is view_pager while the field is viewPager, so an absent pager is
      // reported as view_pager.
      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is the only return, reached when all sixteen lookups succeed. The RelativeLayout cast
      // runs last, so a wrong root type fails only after every child was found.
      return new ItemTwitterBinding((RelativeLayout) rootView, imvLogo, imvReply, imvRetShow,
          imvRetweets, imvfavorite, linearLayout7, llyFavorite, llyName, llyRetweets, txvContent,
          txvFavCount, txvName, txvRetweetCount, txvTime, txvUser, viewPager);
    }
    // Here id holds the last assigned value, which is the failing lookup's id. For example, it is
    // R.id.txvTime if the first thirteen lookups succeeded and txvTime did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
