/*
 * Holds the root of R.layout.dialog_gender and final references to six views inside it, so callers
 * reach those views without calling findViewById again. Callers build an instance with inflate,
 * which creates the view tree and passes its root to bind, or they call bind on a root they
 * already have. bind is the only caller of the private constructor, and it either finds every view
 * or throws, so no field is null once an instance exists.
 */
package js100.midetec.co.th.js100.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import js100.midetec.co.th.js100.R;

public final class DialogGenderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the RelativeLayout that bind casts the root
   * to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llyFemale;

  @NonNull
  public final LinearLayout llyMale;

  @NonNull
  public final RadioGroup rdgGender;

  @NonNull
  public final RadioButton rdoFemale;

  @NonNull
  public final RadioButton rdoMale;

  @NonNull
  public final TextView txvField;

  private DialogGenderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llyFemale,
      @NonNull LinearLayout llyMale, @NonNull RadioGroup rdgGender,
      @NonNull RadioButton rdoFemale, @NonNull RadioButton rdoMale, @NonNull TextView txvField) {
    this.rootView = rootView;
    this.llyFemale = llyFemale;
    this.llyMale = llyMale;
    this.rdgGender = rdgGender;
    this.rdoFemale = rdoFemale;
    this.rdoMale = rdoMale;
    this.txvField = txvField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The root is added to the parent as a separate step, so
    // bind receives the layout's own root and not the parent. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the first view that was
    // not found. Views are checked in field order, and checking stops at the first miss. For
    // example, if llyFemale is found but llyMale is not, id ends as R.id.llyMale and rdgGender
    // through txvField are never looked up.
    missingId: {
      id = R.id.llyFemale;
      LinearLayout llyFemale = ViewBindings.findChildViewById(rootView, id);
      if (llyFemale == null) {
        break missingId;
      }

      id = R.id.llyMale;
      LinearLayout llyMale = ViewBindings.findChildViewById(rootView, id);
      if (llyMale == null) {
        break missingId;
      }

      id = R.id.rdgGender;
      RadioGroup rdgGender = ViewBindings.findChildViewById(rootView, id);
      if (rdgGender == null) {
        break missingId;
      }

      id = R.id.rdoFemale;
      RadioButton rdoFemale = ViewBindings.findChildViewById(rootView, id);
      if (rdoFemale == null) {
        break missingId;
      }

      id = R.id.rdoMale;
      RadioButton rdoMale = ViewBindings.findChildViewById(rootView, id);
      if (rdoMale == null) {
        break missingId;
      }

      id = R.id.txvField;
      TextView txvField = ViewBindings.findChildViewById(rootView, id);
      if (txvField == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogGenderBinding((RelativeLayout) rootView, llyFemale, llyMale, rdgGender,
          rdoFemale, rdoMale, txvField);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
