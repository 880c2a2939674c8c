/*
 * Binds the profile screen's layout to typed fields for its buttons, avatar image, row containers,
 * text views and loading indicator. inflate creates the layout and passes the root to bind. bind
 * checks every required child in a fixed order and either builds the binding or throws
 * NullPointerException naming the first id it cannot find. The root is exposed through getRoot and
 * also through the relativeLayout field, because that id belongs to the root view. All fields are
 * final and set once, so a built binding never holds a null view.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
import js100.midetec.co.th.js100.SmartImageView.SmartImageView3per4;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is also the same object stored in relativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageButton btnDeleteAccount;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView imageView10;

  /**
   * A custom image view type. The lookup below returns it already typed as SmartImageView3per4, so
   * a view of another class under this id fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final SmartImageView3per4 imvAvatar;

  @NonNull
  public final LinearLayout include;

  /**
   * Each LinearLayout field here is taken from the layout by its own id, and its absence stops
   * bind with the missing-view error.
   */
  @NonNull
  public final LinearLayout llyBirthDay;

  @NonNull
  public final LinearLayout llyDeleteAccount;

  @NonNull
  public final LinearLayout llyEmail;

  @NonNull
  public final LinearLayout llyEmerName;

  @NonNull
  public final LinearLayout llyEmerRelation;

  @NonNull
  public final LinearLayout llyEmerTel;

  @NonNull
  public final LinearLayout llyFirstName;

  @NonNull
  public final LinearLayout llyGender;

  @NonNull
  public final LinearLayout llyLastName;

  @NonNull
  public final LinearLayout llyMemberId;

  @NonNull
  public final LinearLayout llyTel;

  /**
   * Another required LinearLayout looked up by id like the rows above, so a layout without it
   * cannot be bound.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final ProgressBar progressBar3;

  /**
   * Not looked up as a child: bind fills it by casting rootView, so it is the root view itself.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView titleDeleteAccount;

  /**
   * Each TextView field from here on is required in the same way; none is optional, so any layout
   * change that drops one makes bind throw.
   */
  @NonNull
  public final TextView txvBirthDay;

  @NonNull
  public final TextView txvEmail;

  @NonNull
  public final TextView txvEmerName;

  @NonNull
  public final TextView txvEmerRelationship;

  @NonNull
  public final TextView txvEmerTel;

  @NonNull
  public final TextView txvFirstName;

  @NonNull
  public final TextView txvGender;

  @NonNull
  public final TextView txvLastName;

  @NonNull
  public final TextView txvMemberId;

  @NonNull
  public final TextView txvTel;

  /**
   * Private, with thirty-four view parameters. Only bind calls it, in alphabetical field order,
   * and only once every view is known to be non-null. When adding a view to the layout, the field,
   * this parameter list, the assignments and the call in bind must all be kept in step.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull ImageButton btnDeleteAccount, @NonNull ImageButton btnEdit,
      @NonNull Button btnLogout, @NonNull ImageView imageView10,
      @NonNull SmartImageView3per4 imvAvatar, @NonNull LinearLayout include,
      @NonNull LinearLayout llyBirthDay, @NonNull LinearLayout llyDeleteAccount,
      @NonNull LinearLayout llyEmail, @NonNull LinearLayout llyEmerName,
      @NonNull LinearLayout llyEmerRelation, @NonNull LinearLayout llyEmerTel,
      @NonNull LinearLayout llyFirstName, @NonNull LinearLayout llyGender,
      @NonNull LinearLayout llyLastName, @NonNull LinearLayout llyMemberId,
      @NonNull LinearLayout llyTel, @NonNull LinearLayout loading,
      @NonNull ProgressBar progressBar3, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView15, @NonNull TextView titleDeleteAccount,
      @NonNull TextView txvBirthDay, @NonNull TextView txvEmail, @NonNull TextView txvEmerName,
      @NonNull TextView txvEmerRelationship, @NonNull TextView txvEmerTel,
      @NonNull TextView txvFirstName, @NonNull TextView txvGender, @NonNull TextView txvLastName,
      @NonNull TextView txvMemberId, @NonNull TextView txvTel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnEdit = btnEdit;
    this.btnLogout = btnLogout;
    this.imageView10 = imageView10;
    this.imvAvatar = imvAvatar;
    this.include = include;
    this.llyBirthDay = llyBirthDay;
    this.llyDeleteAccount = llyDeleteAccount;
    this.llyEmail = llyEmail;
    this.llyEmerName = llyEmerName;
    this.llyEmerRelation = llyEmerRelation;
    this.llyEmerTel = llyEmerTel;
    this.llyFirstName = llyFirstName;
    this.llyGender = llyGender;
    this.llyLastName = llyLastName;
    this.llyMemberId = llyMemberId;
    this.llyTel = llyTel;
    this.loading = loading;
    this.progressBar3 = progressBar3;
    this.relativeLayout = relativeLayout;
    this.textView15 = textView15;
    this.titleDeleteAccount = titleDeleteAccount;
    this.txvBirthDay = txvBirthDay;
    this.txvEmail = txvEmail;
    this.txvEmerName = txvEmerName;
    this.txvEmerRelationship = txvEmerRelationship;
    this.txvEmerTel = txvEmerTel;
    this.txvFirstName = txvFirstName;
    this.txvGender = txvGender;
    this.txvLastName = txvLastName;
    this.txvMemberId = txvMemberId;
    this.txvTel = txvTel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the cast root captured in bind, which has the same identity as relativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the root is added below. The parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens right after inflation, so a layout lacking any required id fails here and
    // not later when a field is read.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow the alphabetical field order and each one sets id before searching. If both
    // llyTel and txvTel are absent, the first break comes at llyTel, and the message names
    // llyTel's resource.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      ImageButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imvAvatar;
      // The library call returns the found view already cast to the local variable's declared
      // type.
      SmartImageView3per4 imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.llyBirthDay;
      LinearLayout llyBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (llyBirthDay == null) {
        break missingId;
      }

      id = R.id.llyDeleteAccount;
      LinearLayout llyDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (llyDeleteAccount == null) {
        break missingId;
      }

      id = R.id.llyEmail;
      LinearLayout llyEmail = ViewBindings.findChildViewById(rootView, id);
      if (llyEmail == null) {
        break missingId;
      }

      id = R.id.llyEmerName;
      LinearLayout llyEmerName = ViewBindings.findChildViewById(rootView, id);
      if (llyEmerName == null) {
        break missingId;
      }

      id = R.id.llyEmerRelation;
      LinearLayout llyEmerRelation = ViewBindings.findChildViewById(rootView, id);
      if (llyEmerRelation == null) {
        break missingId;
      }

      id = R.id.llyEmerTel;
      LinearLayout llyEmerTel = ViewBindings.findChildViewById(rootView, id);
      if (llyEmerTel == null) {
        break missingId;
      }

      id = R.id.llyFirstName;
      LinearLayout llyFirstName = ViewBindings.findChildViewById(rootView, id);
      if (llyFirstName == null) {
        break missingId;
      }

      id = R.id.llyGender;
      LinearLayout llyGender = ViewBindings.findChildViewById(rootView, id);
      if (llyGender == null) {
        break missingId;
      }

      id = R.id.llyLastName;
      LinearLayout llyLastName = ViewBindings.findChildViewById(rootView, id);
      if (llyLastName == null) {
        break missingId;
      }

      id = R.id.llyMemberId;
      LinearLayout llyMemberId = ViewBindings.findChildViewById(rootView, id);
      if (llyMemberId == null) {
        break missingId;
      }

      id = R.id.llyTel;
      LinearLayout llyTel = ViewBindings.findChildViewById(rootView, id);
      if (llyTel == null) {
        break missingId;
      }

      // Required like the rows: if loading is absent, bind stops here and progressBar3 is never
      // searched.
      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root view itself, so the root's
      // own id is covered by this cast. A root that is not a RelativeLayout throws
      // ClassCastException here, before any later text view is checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // The id's resource name differs in form from the field name, so the message on failure
      // shows the resource name and not titleDeleteAccount.
      id = R.id.title_delete_account;
      TextView titleDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txvBirthDay;
      TextView txvBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (txvBirthDay == null) {
        break missingId;
      }

      id = R.id.txvEmail;
      TextView txvEmail = ViewBindings.findChildViewById(rootView, id);
      if (txvEmail == null) {
        break missingId;
      }

      id = R.id.txvEmerName;
      TextView txvEmerName = ViewBindings.findChildViewById(rootView, id);
      if (txvEmerName == null) {
        break missingId;
      }

      id = R.id.txvEmerRelationship;
      TextView txvEmerRelationship = ViewBindings.findChildViewById(rootView, id);
      if (txvEmerRelationship == null) {
        break missingId;
      }

      id = R.id.txvEmerTel;
      TextView txvEmerTel = ViewBindings.findChildViewById(rootView, id);
      if (txvEmerTel == null) {
        break missingId;
      }

      id = R.id.txvFirstName;
      TextView txvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txvFirstName == null) {
        break missingId;
      }

      id = R.id.txvGender;
      TextView txvGender = ViewBindings.findChildViewById(rootView, id);
      if (txvGender == null) {
        break missingId;
      }

      id = R.id.txvLastName;
      TextView txvLastName = ViewBindings.findChildViewById(rootView, id);
      if (txvLastName == null) {
        break missingId;
      }

      id = R.id.txvMemberId;
      TextView txvMemberId = ViewBindings.findChildViewById(rootView, id);
      if (txvMemberId == null) {
        break missingId;
      }

      id = R.id.txvTel;
      TextView txvTel = ViewBindings.findChildViewById(rootView, id);
      if (txvTel == null) {
        break missingId;
      }

      // Both the first argument and relativeLayout are the same cast rootView. The arguments must
      // stay in the same order as the constructor's parameters, since many share a type and a swap
      // would still compile.
      return new ActivityProfileBinding((RelativeLayout) rootView, btnBack, btnDeleteAccount,
          btnEdit, btnLogout, imageView10, imvAvatar, include, llyBirthDay, llyDeleteAccount,
          llyEmail, llyEmerName, llyEmerRelation, llyEmerTel, llyFirstName, llyGender, llyLastName,
          llyMemberId, llyTel, loading, progressBar3, relativeLayout, textView15,
          titleDeleteAccount, txvBirthDay, txvEmail, txvEmerName, txvEmerRelationship, txvEmerTel,
          txvFirstName, txvGender, txvLastName, txvMemberId, txvTel);
    }
    // Reached only through a break, so id still holds the first id that was not found in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
