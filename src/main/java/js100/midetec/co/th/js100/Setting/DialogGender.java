/*
 * Shows a full-screen gender picker that preselects the current value and reports the chosen one
 * through EditListener. Tapping either row checks its radio button, sends the localized gender
 * string and dismisses the dialog, so the choice is saved at once with no separate save button.
 * The constructor shows the dialog itself.
 */
package js100.midetec.co.th.js100.Setting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import js100.midetec.co.th.js100.R;

public class DialogGender extends Dialog {

    public interface EditListener {
        void onSave(String value);
    }

    EditListener mListener;

    public DialogGender(final Context context, final String value, DialogGender.EditListener mListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gender);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.setCanceledOnTouchOutside(true);
        window.setAttributes(wlp);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        this.mListener = mListener;


        RadioButton male = (RadioButton) this.findViewById(R.id.rdoMale);
        RadioButton female = (RadioButton) this.findViewById(R.id.rdoFemale);
        LinearLayout llyMale = (LinearLayout) this.findViewById(R.id.llyMale);
        LinearLayout llyFemale = (LinearLayout) this.findViewById(R.id.llyFemale);

        // Only a case-insensitive match with the localized female string selects female. Any other
        // value, including an empty string or the female word from another language, falls back to
        // male. A null value throws here.
        if (value.equalsIgnoreCase(context.getString(R.string.gender_female))) {
            female.setChecked(true);
        } else {
            male.setChecked(true);
        }

        llyFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                female.setChecked(true);
                male.setChecked(false);
                // The value sent is the string resource for the current locale, not a fixed code.
                // It matches the check above only while the app's language stays the same.
                DialogGender.this.mListener.onSave(context.getString(R.string.gender_female));
                dismiss();
            }
        });
        llyMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                male.setChecked(true);
                female.setChecked(false);
                DialogGender.this.mListener.onSave(context.getString(R.string.gender_male));
                dismiss();
            }
        });
        show();
    }
}
