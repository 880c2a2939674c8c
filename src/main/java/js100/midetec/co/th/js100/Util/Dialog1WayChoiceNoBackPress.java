/*
 * Full-screen dialog with no title, showing a message and one button. Clicking the button
 * dismisses the dialog and then calls the listener. The back key does nothing, so the button is
 * the way out. The constructor builds the dialog but does not show it; the caller must call
 * show().
 */
package js100.midetec.co.th.js100.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import js100.midetec.co.th.js100.R;

public class Dialog1WayChoiceNoBackPress extends Dialog {
    private ActListener mListener;
    public Dialog1WayChoiceNoBackPress(Context context, int messageRes, int choice1Res, ActListener listener) {
        // Resolves both string resources and delegates to the String constructor.
        this(context, context.getString(messageRes), context.getString(choice1Res), listener);
    }

    public Dialog1WayChoiceNoBackPress(Context context, String message, String choice1, ActListener listener) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests made
        // after the content is set.
        this.requestWindowFeature(this.getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_1waychoice);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears the system dim. The half-transparent #80000000 background set below, on a window
        // that fills the screen, supplies the tint instead.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.setCanceledOnTouchOutside(true);
        getWindow().setAttributes(wlp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        mListener = listener;

        TextView txv_message = (TextView) this.findViewById(R.id.txv_message);
        Button btn_choice1 = (Button) this.findViewById(R.id.btn_choice1);
        txv_message.setText(message);
        btn_choice1.setText(choice1);

        btn_choice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener must be non-null, or the click throws NullPointerException after
                // the dialog is dismissed.
                mListener.onClickChoice();
            }
        });

    }

    /**
     * The empty override consumes the back key, so the dialog is not cancelled by it.
     */
    @Override
    public void onBackPressed() {
    }

    public interface ActListener {
        void onClickChoice();
    }
}
