/*
 * Wraps an inflated branch-detail layout whose root is a LinearLayout and keeps typed references
 * to fourteen of its child views, so callers need no id lookups of their own. Both inflate
 * overloads inflate the layout resource and pass the root to bind. bind looks up every child by id
 * in a fixed order and calls the private constructor only once all of them are found. Every field
 * is final, so a binding stays tied to the one tree it was built from. A caller inflates or binds
 * once, reads the public fields, and hands getRoot to whatever hosts the layout.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView1per2;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads end in
 * bind too.
 */
public final class FragmentBranchdetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final SmartImageView1per2 imvBranchImage;

  @NonNull
  public final ImageView imvCall;

  @NonNull
  public final SmartImageView imvIcon;

  @NonNull
  public final ImageView imvShare;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llyBack;

  @NonNull
  public final LinearLayout llyTitle;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView txvAddress;

  @NonNull
  public final TextView txvBack;

  @NonNull
  public final TextView txvTel;

  @NonNull
  public final TextView txvTitle;

  /**
   * Only stores its arguments and checks nothing, so bind is where absent views are ruled out.
   * Several parameters share the type ImageView, LinearLayout or TextView, so a swapped argument
   * in bind would still compile and would bind the wrong view.
   */
  private FragmentBranchdetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvBack,
      @NonNull SmartImageView1per2 imvBranchImage, @NonNull ImageView imvCall,
      @NonNull SmartImageView imvIcon, @NonNull ImageView imvShare,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout llyBack, @NonNull LinearLayout llyTitle, @NonNull ScrollView scrollView2,
      @NonNull TextView txvAddress, @NonNull TextView txvBack, @NonNull TextView txvTel,
      @NonNull TextView txvTitle) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvBranchImage = imvBranchImage;
    this.imvCall = imvCall;
    this.imvIcon = imvIcon;
    this.imvShare = imvShare;
    this.linearLayout2 = linearLayout2;
    this.linearLayout5 = linearLayout5;
    this.llyBack = llyBack;
    this.llyTitle = llyTitle;
    this.scrollView2 = scrollView2;
    this.txvAddress = txvAddress;
    this.txvBack = txvBack;
    this.txvTel = txvTel;
    this.txvTitle = txvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBranchdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without any parent's layout params, and it is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The parent is used only to
    // build the root's layout params, and the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_branchdetail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchdetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Views are looked up in this order, so when several are missing the exception names the first
    // of them. For example, if imvCall and txvTel are both absent, the message ends with the
    // resource name of imvCall, such as package:id/imvCall.
    missingId: {
      id = R.id.imvBack;
      // findChildViewById takes its return type from the variable. A view that has this id but
      // another class therefore fails here with a ClassCastException rather than giving null.
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvBranchImage;
      // The view under this id must be a SmartImageView1per2 or a subclass of it, or the
      // assignment throws a ClassCastException.
      SmartImageView1per2 imvBranchImage = ViewBindings.findChildViewById(rootView, id);
      if (imvBranchImage == null) {
        break missingId;
      }

      id = R.id.imvCall;
      ImageView imvCall = ViewBindings.findChildViewById(rootView, id);
      if (imvCall == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      SmartImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.imvShare;
      ImageView imvShare = ViewBindings.findChildViewById(rootView, id);
      if (imvShare == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.llyBack;
      LinearLayout llyBack = ViewBindings.findChildViewById(rootView, id);
      if (llyBack == null) {
        break missingId;
      }

      id = R.id.llyTitle;
      LinearLayout llyTitle = ViewBindings.findChildViewById(rootView, id);
      if (llyTitle == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.txvAddress;
      TextView txvAddress = ViewBindings.findChildViewById(rootView, id);
      if (txvAddress == null) {
        break missingId;
      }

      id = R.id.txvBack;
      TextView txvBack = ViewBindings.findChildViewById(rootView, id);
      if (txvBack == null) {
        break missingId;
      }

      id = R.id.txvTel;
      TextView txvTel = ViewBindings.findChildViewById(rootView, id);
      if (txvTel == null) {
        break missingId;
      }

      id = R.id.txvTitle;
      TextView txvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txvTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws a
      // ClassCastException even after every child was found.
      return new FragmentBranchdetailBinding((LinearLayout) rootView, imvBack, imvBranchImage,
          imvCall, imvIcon, imvShare, linearLayout2, linearLayout5, llyBack, llyTitle, scrollView2,
          txvAddress, txvBack, txvTel, txvTitle);
    }
    // Reached only through a break, so id holds the first view that was not found. getResourceName
    // turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
