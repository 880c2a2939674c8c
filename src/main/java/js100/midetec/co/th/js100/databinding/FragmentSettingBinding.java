/*
 * Binds the fragment_setting layout to typed fields for a LinearLayout root and eighteen children.
 * inflate builds the tree and passes it to bind. bind checks each id in a fixed order and either
 * passes every found view to the private constructor or throws with the name of the first one
 * missing. The instance only holds references; reading or changing the widgets is left to the
 * caller.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a root of another class
   * fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final CheckBox chkAlertMessage;

  @NonNull
  public final CheckBox chkAlertNotification;

  @NonNull
  public final CheckBox chkLang;

  @NonNull
  public final ImageView imvLogin;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llyAbout;

  @NonNull
  public final LinearLayout llyContact;

  @NonNull
  public final LinearLayout llyFeedback;

  @NonNull
  public final LinearLayout llyHelp;

  @NonNull
  public final LinearLayout llyLangDisplay;

  @NonNull
  public final LinearLayout llyPersonalData;

  @NonNull
  public final LinearLayout llyPrivacyPolicy;

  @NonNull
  public final LinearLayout llyProfile;

  @NonNull
  public final LinearLayout llyTerms;

  @NonNull
  public final LinearLayout llyUsermanual;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvProfileLabel;

  /**
   * Only bind calls this. Fourteen of the parameters are LinearLayouts in a row, so their order
   * must match the call in bind exactly; a swap would compile and silently bind the wrong rows.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull CheckBox chkAlertMessage, @NonNull CheckBox chkAlertNotification,
      @NonNull CheckBox chkLang, @NonNull ImageView imvLogin, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout llyAbout, @NonNull LinearLayout llyContact,
      @NonNull LinearLayout llyFeedback, @NonNull LinearLayout llyHelp,
      @NonNull LinearLayout llyLangDisplay, @NonNull LinearLayout llyPersonalData,
      @NonNull LinearLayout llyPrivacyPolicy, @NonNull LinearLayout llyProfile,
      @NonNull LinearLayout llyTerms, @NonNull LinearLayout llyUsermanual,
      @NonNull TextView txvName, @NonNull TextView txvProfileLabel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chkAlertMessage = chkAlertMessage;
    this.chkAlertNotification = chkAlertNotification;
    this.chkLang = chkLang;
    this.imvLogin = imvLogin;
    this.linearLayout2 = linearLayout2;
    this.llyAbout = llyAbout;
    this.llyContact = llyContact;
    this.llyFeedback = llyFeedback;
    this.llyHelp = llyHelp;
    this.llyLangDisplay = llyLangDisplay;
    this.llyPersonalData = llyPersonalData;
    this.llyPrivacyPolicy = llyPrivacyPolicy;
    this.llyProfile = llyProfile;
    this.llyTerms = llyTerms;
    this.llyUsermanual = llyUsermanual;
    this.txvName = txvName;
    this.txvProfileLabel = txvProfileLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call so that the layout's own root is returned, while the
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // With a true attachToParent the parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // The block ends in a return, so the code after it runs only after a break. id then holds the
    // first view not found; for example, if llyHelp and txvName were both absent, llyHelp is
    // reported because it is searched earlier.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when the id is absent. A found view of an unrelated class
      // fails the assignment with a ClassCastException.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chkAlertMessage;
      CheckBox chkAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (chkAlertMessage == null) {
        break missingId;
      }

      id = R.id.chkAlertNotification;
      CheckBox chkAlertNotification = ViewBindings.findChildViewById(rootView, id);
      if (chkAlertNotification == null) {
        break missingId;
      }

      id = R.id.chkLang;
      CheckBox chkLang = ViewBindings.findChildViewById(rootView, id);
      if (chkLang == null) {
        break missingId;
      }

      id = R.id.imvLogin;
      ImageView imvLogin = ViewBindings.findChildViewById(rootView, id);
      if (imvLogin == null) {
        break missingId;
      }

      // This lookup is against this layout's own ids. A linearLayout2 field in another binding
      // refers to a different view tree.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llyAbout;
      LinearLayout llyAbout = ViewBindings.findChildViewById(rootView, id);
      if (llyAbout == null) {
        break missingId;
      }

      id = R.id.llyContact;
      LinearLayout llyContact = ViewBindings.findChildViewById(rootView, id);
      if (llyContact == null) {
        break missingId;
      }

      id = R.id.llyFeedback;
      LinearLayout llyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llyFeedback == null) {
        break missingId;
      }

      id = R.id.llyHelp;
      LinearLayout llyHelp = ViewBindings.findChildViewById(rootView, id);
      if (llyHelp == null) {
        break missingId;
      }

      id = R.id.llyLangDisplay;
      LinearLayout llyLangDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llyLangDisplay == null) {
        break missingId;
      }

      id = R.id.llyPersonalData;
      LinearLayout llyPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (llyPersonalData == null) {
        break missingId;
      }

      id = R.id.llyPrivacyPolicy;
      LinearLayout llyPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llyPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llyProfile;
      LinearLayout llyProfile = ViewBindings.findChildViewById(rootView, id);
      if (llyProfile == null) {
        break missingId;
      }

      id = R.id.llyTerms;
      LinearLayout llyTerms = ViewBindings.findChildViewById(rootView, id);
      if (llyTerms == null) {
        break missingId;
      }

      id = R.id.llyUsermanual;
      LinearLayout llyUsermanual = ViewBindings.findChildViewById(rootView, id);
      if (llyUsermanual == null) {
        break missingId;
      }

      id = R.id.txvName;
      TextView txvName = ViewBindings.findChildViewById(rootView, id);
      if (txvName == null) {
        break missingId;
      }

      id = R.id.txvProfileLabel;
      TextView txvProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (txvProfileLabel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views, so every field passed in is
      // non-null.
      return new FragmentSettingBinding((LinearLayout) rootView, btnBack, chkAlertMessage,
          chkAlertNotification, chkLang, imvLogin, linearLayout2, llyAbout, llyContact, llyFeedback,
          llyHelp, llyLangDisplay, llyPersonalData, llyPrivacyPolicy, llyProfile, llyTerms,
          llyUsermanual, txvName, txvProfileLabel);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull fields true; callers that need a
    // fallback must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
