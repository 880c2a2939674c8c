/*
 * Shows a full-screen, title-less dialog that edits one text value and hands the result back
 * through EditListener. Both constructors lead into initView, which inflates the layout, sets up
 * the window, fills the title and field, wires the save button and shows the dialog, so callers
 * only construct it. When optional mode is off, a text watcher keeps the save button disabled
 * while the field is empty.
 */
package js100.midetec.co.th.js100.Setting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import js100.midetec.co.th.js100.R;

public class DialogEditText extends Dialog {
    /**
     * When true, the watcher never changes the save button, so an empty value can still be saved.
     */
    boolean isOptionalMode = false;

    public interface EditListener {
        void onSave(String value);
    }

    EditListener mListener;
     public DialogEditText(Context context, final String value, int titleResId, int inputType, DialogEditText.EditListener mListener) {
        super(context);
        initView(context,value,titleResId,inputType,mListener);
    }

    public DialogEditText(Context context, final String value, int titleResId, int inputType,boolean isOptionalMode, DialogEditText.EditListener mListener) {
        super(context);
         // The field initializer has already run by the time super() returns, so this assignment
         // is the value the watcher reads later.
         this.isOptionalMode = isOptionalMode;
        initView(context,value,titleResId,inputType,mListener);
    }

    public void initView(Context context, final String value, int titleResId, int inputType,DialogEditText.EditListener mListener){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_string);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // The system dim is turned off. The window fills the parent, and the half-transparent
        // black background set below tints the screen instead.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.setCanceledOnTouchOutside(true);
        window.setAttributes(wlp);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        this.mListener = mListener;

        TextView txvField = (TextView) findViewById(R.id.txvField);
        final EditText edtChange = (EditText) findViewById(R.id.edtChange);
        final Button btnSave = (Button) findViewById(R.id.btnSave);

        txvField.setText(titleResId);
        edtChange.setText(value);
        edtChange.setInputType(inputType);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtChange, InputMethodManager.SHOW_IMPLICIT);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = edtChange.getText().toString();
                DialogEditText.this.mListener.onSave(value);
                dismiss();
            }
        });

        // This is an exact comparison, so an inputType that adds variation flags to the phone
        // class gets no 10-character cap. The filter is applied after setText, so a longer
        // starting value is left as it is and only later edits are limited. setFilters also
        // replaces any filters the layout declared.
        if(inputType == InputType.TYPE_CLASS_PHONE) {
            InputFilter[] filterArray = {new InputFilter.LengthFilter(10)};
            edtChange.setFilters(filterArray);
        }

        edtChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    // The button keeps its layout state until the first edit. After that, clearing
                    // the field disables save and typing one character enables it again.
                    if(!isOptionalMode) {
                        if (s.length() > 0) {
                            btnSave.setEnabled(true);
                        } else {
                            btnSave.setEnabled(false);
                        }
                    }
            }
        });

        show();
    }
}
