/*
 * A full-screen dialog with no title bar that shows a prefilled, editable text and passes the
 * edited text back through a callback. The constructor does all the work: it sets up the window,
 * fills the field, wires the save button and calls show(), so creating an instance is enough to
 * display it. Pressing save sends the current field contents to the listener and then dismisses
 * the dialog.
 */
package js100.midetec.co.th.js100.Incident;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import js100.midetec.co.th.js100.R;

public class ShareFacebookDialog extends Dialog {

    /**
     * Receives the whole field contents, including any lines the user added, when save is pressed.
     */
    public interface EditListener {
        public void onSave(String text);
    }

    EditListener mListener;

    public ShareFacebookDialog(Context context, final String text, EditListener listener) {
        super(context);

        // Must run before setContentView; Android rejects window features requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.facebook_post_dialog);

        /** hide the background dim */
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        /** sets dialog position */
        wlp.gravity = Gravity.CENTER;
        /** removes dim activity */
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        /** sets width and height of the dialog */
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        /** sets outside click close dialog or not */
        setCanceledOnTouchOutside(true);

        window.setAttributes(wlp);
        // The ARGB string "#80000000" is black with alpha 0x80 (128 of 255, about half opacity),
        // so a tint still shows even though the dim flag was cleared above.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        this.mListener = listener;

        final EditText edtChange = (EditText) findViewById(R.id.edtChange);
        Button btnSave = (Button) findViewById(R.id.btnSave);

        // Two blank lines are placed above the given text, and the cursor is set at position 0.
        // For example, "Jam" becomes "\n\nJam", so typing starts above the shared text.
        edtChange.setText("\n\n" + text);
        edtChange.setSelection(0);

        btnSave.setEnabled(true);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request, so the keyboard may not appear.
        imm.showSoftInput(edtChange, InputMethodManager.SHOW_IMPLICIT);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edtChange.getText().toString();
                mListener.onSave(text);
                dismiss();
            }
        });

        // Called at the end so the dialog opens only after the listener and views are wired.
        this.show();

    }
}
