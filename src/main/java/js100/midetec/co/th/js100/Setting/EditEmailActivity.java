/*
 * Lets the user change the account email. The screen checks the typed address locally, sends it
 * with the stored user id through EditEmailTask, and finishes with RESULT_OK once the server
 * accepts it. A loading overlay appears on save and is hidden on every failing path. The task's
 * listener then either shows an error or closes the screen.
 */
package js100.midetec.co.th.js100.Setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Util.UtilLang;

public class EditEmailActivity extends AppCompatActivity {

    private static final int LAUNCH_EDITEMAIL = 800;
    private Button btnBack;
    private Button btnSave;
    private TextInputLayout inputLayout;
    private TextInputEditText editText;
    private String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    private LinearLayout loading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The saved language is applied before super.onCreate and setContentView, so the layout is
        // inflated with that language's strings.
        String nLang =  UtilLang.getSaveLang(EditEmailActivity.this);
        UtilLang.setLocaleDisplay(nLang, EditEmailActivity.this);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_email);
        btnBack = (Button)findViewById(R.id.btnBack);
        btnSave = (Button)findViewById(R.id.btnSave);
        editText = (TextInputEditText)findViewById(R.id.edtEmail);
        inputLayout = (TextInputLayout)findViewById(R.id.textField);



        loading = (LinearLayout)findViewById(R.id.pgbEditEmail);

        SharedPreferences prefs = getSharedPreferences("JS_APP_PREFERENCES", Context.MODE_PRIVATE);
        // Read once at creation. With no stored id, the request is sent with an empty string.
        final String sosuserid = prefs.getString(Profile.SOSID, "");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                hideSoftKeyboard();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.setVisibility(View.VISIBLE);
                hideSoftKeyboard();
                // The emptiness test uses the untrimmed text, so a value of only spaces gets past
                // it and is rejected by the pattern check after trimming.
                if (editText.getText().toString().isEmpty()){
                    loading.setVisibility(View.GONE);
                    inputLayout.setError(getString(R.string.email_address_is_incorrect));
                }else{
                if (editText.getText().toString().trim().matches(emailPattern)){
                    inputLayout.setError(null);
                    // The overlay stays visible until the task reports back to emailTaskListener.
                    new EditEmailTask(sosuserid,editText.getText().toString().trim(),EditEmailActivity.this,emailTaskListener).execute();



                }else{
                    loading.setVisibility(View.GONE);
                    inputLayout.setError(getString(R.string.email_address_is_incorrect));
                }}
            }
        });



    }

    EditEmailTask.Listener emailTaskListener = new EditEmailTask.Listener() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(boolean emailAlready) {
            // A false result is shown as an address already in use. EditEmailTask also leaves it
            // false when the request fails or the reply cannot be parsed.
            if(!emailAlready){
                loading.setVisibility(View.GONE);
                inputLayout.setError(getText(R.string.email_already));
            }else{
                loading.setVisibility(View.GONE);
                inputLayout.setError(null);
                Intent editEmailIntent = new Intent();
                setResult(RESULT_OK, editEmailIntent);
                finish();
            }
        }
    };

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideSoftKeyboard() {
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if(inputMethodManager!= null){
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
            }

        }
    }
}
