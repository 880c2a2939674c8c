/*
 * Full-screen dialog with no title, showing a message with confirm and cancel buttons; each button
 * dismisses the dialog and then calls the matching listener method. Unlike
 * Dialog1WayChoiceNoBackPress, this dialog shows itself at the end of its constructor. The back
 * key cancels it through the default handling, which calls neither listener method.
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

public class Dialog2WayChoice extends Dialog {

    private ActListener mListener;
    private Context mContext;

    public Dialog2WayChoice(Context context, int messageRes, int confirmRes, int cancelRes, ActListener listener) {
        // Resolves the three string resources and delegates to the String constructor.
        this(context, context.getString(messageRes), context.getString(confirmRes), context.getString(cancelRes), listener);
    }

    public Dialog2WayChoice(Context context, String message, String confirm, String cancel, ActListener listener) {
        super(context);
        // Must precede setContentView, because Android rejects window feature requests after the
        // content is set.
        this.requestWindowFeature(this.getWindow().FEATURE_NO_TITLE);
        mListener = listener;
        mContext = context;
        setContentView(R.layout.dialog_2waychoice);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Removes the system dimming; the half-transparent background drawable set below provides
        // the tint instead.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.setCanceledOnTouchOutside(true);
        getWindow().setAttributes(wlp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        TextView tv = (TextView) this.findViewById(R.id.txv_message);
        Button btn_cancel = (Button) this.findViewById(R.id.btnCancel);
        Button btn_confirm = (Button) this.findViewById(R.id.btnConfirm);
        tv.setText(message);
        btn_cancel.setText(cancel);
        btn_confirm.setText(confirm);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed first, so the listener runs after it has started
                // closing.
                mListener.onClickConfirm();

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onClickCancel();

            }
        });

        // The dialog appears as soon as it is constructed, so callers need no separate show()
        // call.
        this.show();
    }

    /**
     * Default Dialog handling cancels the dialog without invoking onClickConfirm or onClickCancel.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public interface ActListener {
        void onClickConfirm();

        void onClickCancel();
    }

}
