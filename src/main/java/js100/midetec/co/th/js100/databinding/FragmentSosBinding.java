/*
 * Gives typed access to the views of the fragment_sos layout through final fields, so callers need
 * no repeated lookups. Both inflate overloads build the view tree and end in bind; a caller that
 * already has the inflated root can call bind directly. bind looks up twenty-five child ids in a
 * fixed order and builds the object only when every one is found. The first missing id stops the
 * search and is reported by resource name in a NullPointerException. The layout's root must be a
 * RelativeLayout, because bind casts it to one.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView3per4_2;

public final class FragmentSosBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which keeps its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imvEditPhoto;

  /**
   * The view with this id must be a SmartImageView3per4_2 or a subclass of it. Any other class
   * makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SmartImageView3per4_2 imvPreview;

  @NonNull
  public final ImageView imvRedar;

  /**
   * As with imvPreview, bind's assignment fails with ClassCastException unless this view is a
   * SmartImageView.
   */
  @NonNull
  public final SmartImageView imvTakePhoto;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final LinearLayout llyCallJS100;

  @NonNull
  public final LinearLayout llyConfirm;

  @NonNull
  public final LinearLayout llyIdentifying;

  @NonNull
  public final LinearLayout llyLoading;

  @NonNull
  public final LinearLayout llyTakePhoto;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relPreview;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView timeCountdown;

  @NonNull
  public final TextView txvIdentifyingLoc;

  @NonNull
  public final TextView txvMessage;

  @NonNull
  public final TextView txvPin;

  @NonNull
  public final TextView txvRemark;

  @NonNull
  public final TextView txvServicePrice;

  @NonNull
  public final TextView txvShowPinEmp1;

  private FragmentSosBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout btnConfirm, @NonNull ImageView imageView7,
      @NonNull ImageView imvEditPhoto, @NonNull SmartImageView3per4_2 imvPreview,
      @NonNull ImageView imvRedar, @NonNull SmartImageView imvTakePhoto,
      @NonNull LinearLayout include, @NonNull LinearLayout llyCallJS100,
      @NonNull LinearLayout llyConfirm, @NonNull LinearLayout llyIdentifying,
      @NonNull LinearLayout llyLoading, @NonNull LinearLayout llyTakePhoto,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relPreview,
      @NonNull TextView textView23, @NonNull TextView textView5, @NonNull TextView textView7,
      @NonNull TextView timeCountdown, @NonNull TextView txvIdentifyingLoc,
      @NonNull TextView txvMessage, @NonNull TextView txvPin, @NonNull TextView txvRemark,
      @NonNull TextView txvServicePrice, @NonNull TextView txvShowPinEmp1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.imageView7 = imageView7;
    this.imvEditPhoto = imvEditPhoto;
    this.imvPreview = imvPreview;
    this.imvRedar = imvRedar;
    this.imvTakePhoto = imvTakePhoto;
    this.include = include;
    this.llyCallJS100 = llyCallJS100;
    this.llyConfirm = llyConfirm;
    this.llyIdentifying = llyIdentifying;
    this.llyLoading = llyLoading;
    this.llyTakePhoto = llyTakePhoto;
    this.progressBar = progressBar;
    this.relPreview = relPreview;
    this.textView23 = textView23;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.timeCountdown = timeCountdown;
    this.txvIdentifyingLoc = txvIdentifyingLoc;
    this.txvMessage = txvMessage;
    this.txvPin = txvPin;
    this.txvRemark = txvRemark;
    this.txvServicePrice = txvServicePrice;
    this.txvShowPinEmp1 = txvShowPinEmp1;
  }

  /**
   * Returns the root passed to the constructor, narrowed from View to RelativeLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. parent is still passed so that it can build layout
    // parameters for the root. This keeps root pointing at the layout's own root instead of at
    // parent, and the attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_sos, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because this call dereferences
      // it.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id still throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order. Example: if btnBack is found but btnConfirm is not, the block is
    // left at the second check with id equal to R.id.btnConfirm, and none of the other
    // twenty-three views is searched.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches beneath rootView and returns null when no view has the id. Its
      // generic result is cast to the local's declared type on assignment.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      LinearLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imvEditPhoto;
      ImageView imvEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvEditPhoto == null) {
        break missingId;
      }

      id = R.id.imvPreview;
      SmartImageView3per4_2 imvPreview = ViewBindings.findChildViewById(rootView, id);
      if (imvPreview == null) {
        break missingId;
      }

      id = R.id.imvRedar;
      ImageView imvRedar = ViewBindings.findChildViewById(rootView, id);
      if (imvRedar == null) {
        break missingId;
      }

      id = R.id.imvTakePhoto;
      SmartImageView imvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvTakePhoto == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.llyCallJS100;
      LinearLayout llyCallJS100 = ViewBindings.findChildViewById(rootView, id);
      if (llyCallJS100 == null) {
        break missingId;
      }

      id = R.id.llyConfirm;
      LinearLayout llyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llyConfirm == null) {
        break missingId;
      }

      id = R.id.llyIdentifying;
      LinearLayout llyIdentifying = ViewBindings.findChildViewById(rootView, id);
      if (llyIdentifying == null) {
        break missingId;
      }

      id = R.id.llyLoading;
      LinearLayout llyLoading = ViewBindings.findChildViewById(rootView, id);
      if (llyLoading == null) {
        break missingId;
      }

      id = R.id.llyTakePhoto;
      LinearLayout llyTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llyTakePhoto == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relPreview;
      RelativeLayout relPreview = ViewBindings.findChildViewById(rootView, id);
      if (relPreview == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.timeCountdown;
      TextView timeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (timeCountdown == null) {
        break missingId;
      }

      id = R.id.txvIdentifyingLoc;
      TextView txvIdentifyingLoc = ViewBindings.findChildViewById(rootView, id);
      if (txvIdentifyingLoc == null) {
        break missingId;
      }

      id = R.id.txvMessage;
      TextView txvMessage = ViewBindings.findChildViewById(rootView, id);
      if (txvMessage == null) {
        break missingId;
      }

      id = R.id.txvPin;
      TextView txvPin = ViewBindings.findChildViewById(rootView, id);
      if (txvPin == null) {
        break missingId;
      }

      id = R.id.txvRemark;
      TextView txvRemark = ViewBindings.findChildViewById(rootView, id);
      if (txvRemark == null) {
        break missingId;
      }

      id = R.id.txvServicePrice;
      TextView txvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (txvServicePrice == null) {
        break missingId;
      }

      id = R.id.txvShowPinEmp1;
      TextView txvShowPinEmp1 = ViewBindings.findChildViewById(rootView, id);
      if (txvShowPinEmp1 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null.
      return new FragmentSosBinding((RelativeLayout) rootView, btnBack, btnConfirm, imageView7,
          imvEditPhoto, imvPreview, imvRedar, imvTakePhoto, include, llyCallJS100, llyConfirm,
          llyIdentifying, llyLoading, llyTakePhoto, progressBar, relPreview, textView23, textView5,
          textView7, timeCountdown, txvIdentifyingLoc, txvMessage, txvPin, txvRemark,
          txvServicePrice, txvShowPinEmp1);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/entry
    // name, which ends in id/btnConfirm in the example above, so the message names the view as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of the ids above therefore fails here at bind time, not later at
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
