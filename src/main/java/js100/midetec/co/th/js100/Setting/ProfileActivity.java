/*
 * Displays the signed-in user's profile, read from the "JS_APP_PREFERENCES" shared preferences,
 * and lets each field be edited in a dialog, with the new value written back into the matching
 * TextView. The avatar can be changed by camera or gallery; the image goes through
 * CropImageDisplay, and the cropped result is saved to a single fixed file in the cache directory.
 * Edits only set flags such as isEdited, mIsImageEdit and isDelete. The flags and the on-screen
 * text are sent together by UpdateUserTask when the user leaves through onBackPressed. Logout and
 * account deletion both clear local profile keys and sign out of Facebook and Google before
 * leaving the screen.
 */
package js100.midetec.co.th.js100.Setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import js100.midetec.co.th.js100.LogFunction.UpdateLog;
import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.Service.CallServicePostListener;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView;
import js100.midetec.co.th.js100.Util.Analytics;
import js100.midetec.co.th.js100.Util.AppPreferences;
import js100.midetec.co.th.js100.Util.Dialog1WayChoiceNoBackPress;
import js100.midetec.co.th.js100.Util.Dialog2WayChoice;
import js100.midetec.co.th.js100.Util.ImageFilePath;
import js100.midetec.co.th.js100.Util.PermissionUtil;
import js100.midetec.co.th.js100.Util.UtilApp;
import js100.midetec.co.th.js100.Util.UtilLang;

import org.json.JSONObject;

/**
 * The Google API connection interfaces are implemented, but their callbacks near the end of the
 * class have empty bodies.
 */
public class ProfileActivity extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Clickable rows; tapping one opens the editor for the field shown in the matching txv view.
     * loading is an overlay shown while a network task runs.
     */
    private LinearLayout llyFirstName,
            llyLastName, llyBirthDay, llyGender, llyEmergencyName, llyEmergencyTel,
            llyEmergencyRelation, loading,
            llyEmail, llyTel;

    private TextView txvFirstName, txvLastName, txvGender, txvBirthDay, txvEmail,
            txvTel, txvEmergencyName, txvEmergencyTel, txvEmergencyRelation,
            btnLogout,txvMemberId;

    private ImageButton btnDeleteAccount;
    private SmartImageView imvAvatar;

    /**
     * mIsImageEdit becomes true once the avatar is cropped or deleted, and is sent to the server
     * so it knows the image changed.
     */
    boolean mIsImageEdit = false;
    /**
     * isDelete and isDeleteImage are both set by a photo delete and cleared by a new crop.
     * isDelete goes to the server tasks, while isDeleteImage decides whether onBackPressed removes
     * the cached file after a successful save.
     */
    boolean isDelete = false;
    boolean isDeleteImage = false;
    /**
     * Set by any field, date, gender or photo change. While true, onBackPressed saves before
     * leaving. logout and every save callback reset it, so the next back press closes the screen.
     */
    boolean isEdited = false;
    /**
     * Extra listener passed to DeleteAccountTask alongside the result callbacks. A false isValid
     * means the server refused the delete without an email, so the user is offered the edit-email
     * screen.
     */
    DeleteAccountTask.Listener deleteListener = new DeleteAccountTask.Listener() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(boolean isValid) {
            // A valid result shows nothing here; success and failure are handled by the
            // CallServicePostListener given in deleteAccount.
            if(!isValid){

                new AlertDialog.Builder(ProfileActivity.this)
                        .setMessage(R.string.cannot_delete_accounts_enter_email)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                toEditEmailActivity();
                            }
                        })
                        .setNegativeButton(R.string.cancel,null)
                        .create()
                        .show();
            }
        }
    };

    /**
     * Permission request codes. Only the photo and album codes trigger a follow-up in
     * onRequestPermissionsResult; the result for the initial request is not acted on.
     */
    private static final int REQUEST_PERM_FOR_PHOTO = 10001;
    private static final int REQUEST_PERM_FOR_ALBUM = 10002;
    private static final int REQUEST_PERM_FOR_INITIAL = 10003;
    /**
     * Result code for EditEmailActivity. onActivityResult keeps it out of the photo handling and
     * reloads the profile instead.
     */
    private static final int LAUNCH_EDITEMAIL = 800;

    /**
     * Created on the first call to displayExplainDialog and reused after that.
     */
    private AlertDialog explainDialog = null;

    /**
     * Activity request codes. dispatchSelectPicture only sends REQUEST_SELECT_PICTURE_KITKAT, but
     * onActivityResult accepts both picture codes the same way.
     */
    private static final int REQUEST_TAKE_PHOTO = 601;
    private static final int REQUEST_SELECT_PICTURE = 602;
    private static final int REQUEST_SELECT_PICTURE_KITKAT = 603;

    private Button btnBack;

    /**
     * Holds "file:" plus the cache avatar path. Every call to createImageFile rewrites it, and the
     * camera result parses it back into a Uri.
     */
    private String currentPhotoPath = null;
    /**
     * Birthday chosen in the picker or parsed from preferences; null when none has been set. It is
     * passed as-is to the update and delete tasks.
     */
    private Calendar bdDate = null;
    /**
     * Last cropped bitmap, sent to the server tasks; it stays null until a crop completes.
     */
    private Bitmap pfImage;
    /**
     * Account identifiers loaded by updateData and forwarded unchanged to UpdateUserTask and
     * DeleteAccountTask.
     */
    private String pfID, pfUsername,googleId;
    private String sosUserId;

    /**
     * Location values passed to UpdateLog when a profile save is logged.
     */
    private double lastKnownLatitude = 0D;
    private double lastKnownLongitude = 0D;
    private float lastKnownAccuracy = 0F;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Analytics.sendScreen(this,"Profile");

        // All views are looked up before updateData runs, because updateData writes into them.
        llyFirstName = (LinearLayout)findViewById(R.id.llyFirstName);
        llyLastName = (LinearLayout)findViewById(R.id.llyLastName);
        llyBirthDay = (LinearLayout)findViewById(R.id.llyBirthDay);
        llyGender = (LinearLayout)findViewById(R.id.llyGender);
        llyEmergencyName = (LinearLayout)findViewById(R.id.llyEmerName);
        llyEmergencyTel = (LinearLayout)findViewById(R.id.llyEmerTel);
        llyEmergencyRelation = (LinearLayout)findViewById(R.id.llyEmerRelation);
        llyEmail = (LinearLayout)findViewById(R.id.llyEmail);
        llyTel = (LinearLayout)findViewById(R.id.llyTel);
        imvAvatar = (SmartImageView)findViewById(R.id.imvAvatar);
        btnLogout = (TextView) findViewById(R.id.btnLogout);
        btnDeleteAccount = (ImageButton) findViewById(R.id.btnDeleteAccount);

        btnBack = (Button)findViewById(R.id.btnBack);

        txvFirstName = (TextView) findViewById(R.id.txvFirstName);
        txvLastName = (TextView) findViewById(R.id.txvLastName);
        txvGender = (TextView) findViewById(R.id.txvGender);
        txvBirthDay = (TextView) findViewById(R.id.txvBirthDay);
        txvEmail = (TextView) findViewById(R.id.txvEmail);
        txvTel = (TextView) findViewById(R.id.txvTel);
        txvEmergencyName = (TextView) findViewById(R.id.txvEmerName);
        txvEmergencyTel = (TextView) findViewById(R.id.txvEmerTel);
        txvEmergencyRelation = (TextView) findViewById(R.id.txvEmerRelationship);
        txvMemberId = (TextView) findViewById(R.id.txvMemberId);

        loading = (LinearLayout) findViewById(R.id.loading);

        //Edit Photo
        ImageButton btnEdit = (ImageButton) findViewById(R.id.btnEdit);
        btnEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    // Each option callback picks a path. Take and choose start an activity whose
                    // result comes back in onActivityResult. Delete takes effect right away: it
                    // clears the avatar image and removes the cached file.
                    new DialogPhotoOption(ProfileActivity.this,new DialogPhotoOption.PhotoOptionListener() {
                        @Override
                        public void onTakePhoto() {
                            takePhoto();

                        }

                        @Override
                        public void onChoosePhoto() {
                            dispatchSelectPicture();

                        }

                        @Override
                        public void onDeletePhoto() {
                            mIsImageEdit =true;
                            isDelete = true;
                            isDeleteImage = true;
                            isEdited = true;
                            imvAvatar.setImageResource(android.R.color.transparent);

                            deleteAvatarFile();
                        }
                    }).show();

            }
        });

        //Edit email
        llyEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toEditEmailActivity();
            }
        });

        // Runs after the email row gets its click listener, because setting a listener makes a
        // view clickable. updateData's setClickable call must come afterwards to leave the row
        // disabled when an email already exists.
        updateData();

        // Name fields use the required-field variant, whose icon flags an empty value. Phone and
        // emergency fields below use the optional variant, which has no icon logic.
        setEditView(llyFirstName, txvFirstName, R.string.profile_first_name, 1);

        setEditView(llyLastName, txvLastName, R.string.profile_last_name, 1);

        // Replaces the click listener that updateData put on the phone row a few lines earlier,
        // because a view holds only one OnClickListener.
        setEditViewOptional(llyTel, txvTel, R.string.profile_tel, 3);

        setEditViewOptional(llyEmergencyTel, txvEmergencyTel, R.string.profile_emer_tel, 3);

        setEditViewOptional(llyEmergencyName, txvEmergencyName, R.string.profile_emer_name, 1);

        setEditViewOptional(llyEmergencyRelation, txvEmergencyRelation, R.string.profile_emer_relationship, 1);

        llyBirthDay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The picker opens on the stored birthday if there is one, otherwise on today's
                // date.
                Calendar cal = Calendar.getInstance();
                int day = 0;
                int month = 0;
                int year = 0;
                if(bdDate != null){
                    year = bdDate.get(Calendar.YEAR);
                    month = bdDate.get(Calendar.MONTH);
                    day = bdDate.get(Calendar.DAY_OF_MONTH);
                }else{
                    year = cal.get(Calendar.YEAR);
                    month = cal.get(Calendar.MONTH);
                    day = cal.get(Calendar.DAY_OF_MONTH);
                }

                // This date-set callback only refreshes the icon; storing the chosen date is
                // handled by the custom positive button below.
                DatePickerDialog dialog = new DatePickerDialog(ProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        txvBirthDay.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_more),null);
                    }

                }, year, month, day);

                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Reads the picker directly. Calendar months start at 0, so picking 7
                            // March 1995 gives mo = 2, and the text becomes "07/03/1995" after the
                            // +1.
                            int mo = ((DatePickerDialog) dialog).getDatePicker().getMonth();
                            int ye = ((DatePickerDialog) dialog).getDatePicker().getYear();
                            int da = ((DatePickerDialog) dialog).getDatePicker().getDayOfMonth();
                            Calendar cal = Calendar.getInstance();
                            // cal starts from now, so it keeps the current time of day; only the
                            // date parts are replaced.
                            cal.set(ye,mo,da);
                            String dob = String.format(Locale.US, "%02d/%02d/%d", cal.get(Calendar.DAY_OF_MONTH), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.YEAR));
                            bdDate = cal;
                            txvBirthDay.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_more),null);

                            txvBirthDay.setText(dob);
                            isEdited = true;
                        }
                    }
                });

                dialog.show();
            }
        });

        llyGender.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The current gender text is handed to the dialog, and the chosen label is stored
                // as shown text. The server receives that text through txvGender.
                DialogGender dialogGender = new DialogGender(ProfileActivity.this, txvGender.getText().toString(), new DialogGender.EditListener() {
                    @Override
                    public void onSave(String gender) {
                        txvGender.setText(gender);
                        isEdited = true;
                    }
                });
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnLogout.setOnClickListener(onBtnLogoutClick);

        btnDeleteAccount.setOnClickListener(onBtnDeleteAccountClick);

        // Asks for storage and camera permissions at startup if either is missing. The same
        // permissions are checked again before each photo action.
        initialPermission();

    }

    private void initialPermission(){
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=  PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},REQUEST_PERM_FOR_INITIAL);
        }
    }

    /** Called when the activity is starting. */
    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not only the first, so the GPS check repeats whenever the screen
        // becomes visible again.
        retrieveLastKnownLocation();
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The public Pictures/js100 directory is created before any photo result is handled. If it
        // cannot be created, the result is dropped, including a gallery pick.
        if (resultCode == Activity.RESULT_OK && requestCode != LAUNCH_EDITEMAIL)
        {
            File tmpPhotoStorageDir = null;
            tmpPhotoStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "/js100");

            if (!tmpPhotoStorageDir.exists()) {
                if(!tmpPhotoStorageDir.mkdirs()){
                    return;
                }
            }

            String pathImg;

            // The camera writes into the cache file created by createImageFile, and its path comes
            // back through currentPhotoPath. If ImageFilePath cannot resolve it to a file path,
            // nothing happens.
            if(requestCode == REQUEST_TAKE_PHOTO){

                pathImg =  ImageFilePath.getPath(ProfileActivity.this,Uri.parse(currentPhotoPath));

                if(pathImg.equals(ImageFilePath.nopath)) {
                    return;
                }

                new CropImageDisplay(this, pathImg, new CropImageDisplay.CropListener() {
                    @Override
                    public void onCropped(Bitmap bitmapImg) {
                        // Saves the cropped bitmap over the single cache avatar file, then marks
                        // the photo as changed and not deleted, so a later back press uploads it.
                        UtilApp.saveImage(bitmapImg, createImageFile());
                        imvAvatar.setImageBitmap(bitmapImg);
                        pfImage = bitmapImg;
                        mIsImageEdit = true;
                        isDelete = false;
                        isDeleteImage = false;
                        isEdited = true;
                    }
                });
            }
            else if (requestCode == REQUEST_SELECT_PICTURE || requestCode == REQUEST_SELECT_PICTURE_KITKAT){

                if (data != null) {
                    // Resolves the picked content Uri to a file path through the media store. A
                    // null path, for example a Uri without a DATA column entry, shows an error
                    // dialog instead of cropping.
                    pathImg = getPath(data.getData());
                    if (pathImg != null) {
                        new CropImageDisplay(this, pathImg, new CropImageDisplay.CropListener() {
                            @Override
                            public void onCropped(Bitmap bitmapImg) {

                                UtilApp.saveImage(bitmapImg, createImageFile());
                                imvAvatar.setImageBitmap(bitmapImg);
                                pfImage = bitmapImg;
                                mIsImageEdit = true;
                                isDelete = false;
                                isDeleteImage = false;
                                isEdited = true;

                            }
                        });

                    } else {
                        Dialog1WayChoiceNoBackPress dialog = new Dialog1WayChoiceNoBackPress(ProfileActivity.this, R.string.select_image_error, R.string.close, new Dialog1WayChoiceNoBackPress.ActListener() {
                            @Override
                            public void onClickChoice() {

                            }
                        });
                        dialog.show();
                    }
                }
            }
        }else if(requestCode == LAUNCH_EDITEMAIL && resultCode == RESULT_OK){
            updateData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers an empty result array
        if (grantResults.length == 0) {
            return;
        }

        // Only the first result is checked. takePhoto checks both storage and camera again anyway,
        // so a missing camera grant just leads back into its permission branches.
        if (requestCode == REQUEST_PERM_FOR_PHOTO) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        }else if(requestCode == REQUEST_PERM_FOR_ALBUM){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchSelectPicture();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Re-applies the saved app language every time, including the second call made from a save
        // callback.
        UtilLang.setLocaleDisplay(UtilLang.getSaveLang(getApplication()), getApplication());
        // When something changed, the activity stays open and shows loading. Each save callback
        // clears isEdited and calls onBackPressed again, and that second call reaches
        // super.onBackPressed. The screen therefore closes whether the save succeeds, fails or has
        // no network.
        if(isEdited){
            loading.setVisibility(View.VISIBLE);

            saveDataBeforeBack(new CallServicePostListener() {
                @Override
                public void onSuccess(JSONObject object, int responseCode, String message) {

                    // The cached avatar is removed only after the server accepted a save that
                    // included a photo delete.
                    if(isDeleteImage) {
                        deleteAvatarFile();
                    }
                    isEdited = false;
                    onBackPressed();
                }

                @Override
                public void onError(JSONObject object, int responseCode, String message) {
                    isEdited = false;
                    onBackPressed();
                }

                @Override
                public void onNetworkError() {
                    isEdited = false;
                    onBackPressed();
                }
            });
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the MediaStore DATA column for the first row, or null when the resolver gives no
     * cursor.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if(cursor!=null)
        {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return null;
    }

    private void dispatchSelectPicture(){

        // With storage access the gallery picker starts at once.
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // "don't ask again", and in that case the explain dialog is shown instead of a new
        // request. Requests are only made on Android M or later.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==  PackageManager.PERMISSION_GRANTED) {

            @SuppressLint("InlinedApi")
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Bitmap.CompressFormat.JPEG.toString());

            startActivityForResult(intent, REQUEST_SELECT_PICTURE_KITKAT);

        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            displayExplainDialog();
        } else
        if (PermissionUtil.isAndroidMOrLater())  {
            requestPermissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERM_FOR_ALBUM);
        }

    }

    private void signOutFromGoogle(){

        GoogleSignInClient googleSignInClient;

        // Builds the same kind of sign-in options used for signing in, so the client it returns
        // can sign out the current Google account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestEmail()
                .requestProfile()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
        googleSignInClient.signOut();

    }

    private void showAlertEmailIsRequire(){

        // Both buttons close the dialog; only OK goes on to the email editor.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.email_empty))
                .setPositiveButton(getString(R.string.ok),(dialog1, which) -> {
                    toEditEmailActivity();
                    dialog1.dismiss();
                })
                .setNegativeButton(getString(R.string.cancel),(dialog1, which) -> {
                    dialog1.dismiss();
                })
                .create();

        // The dialog buttons exist only once the dialog is shown, so their backgrounds are set in
        // the show listener and not straight after create().
        dialog.setOnShowListener(dialogInterface -> {

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(ContextCompat.getDrawable(this,R.drawable.btn_blank));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(ContextCompat.getDrawable(this,R.drawable.btn_blank));

        });

        dialog.show();
    }

    private void showConfirmDeleteAccount(){

        // Confirming shows the loading overlay and starts deleteAccount, whose callbacks hide it
        // again. Cancel does nothing.
        Dialog2WayChoice dialog2WayChoice = new Dialog2WayChoice(ProfileActivity.this, R.string.confirm_delete_account, R.string.delete_account, R.string.cancel, new Dialog2WayChoice.ActListener() {
            @Override
            public void onClickConfirm() {

                loading.setVisibility(View.VISIBLE);

                deleteAccount();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

  /**
   * Always returns the same cache file, IMG_PROFILE_IMAGE.jpg, so the app keeps at most one avatar
   * image. The file is not created here. As a side effect the method sets currentPhotoPath, which
   * the camera result depends on.
   */
  private File createImageFile() {

    File cameraDir = new File(getCacheDir(),"IMG_PROFILE_IMAGE.jpg");

    currentPhotoPath = "file:" + cameraDir.getAbsolutePath();
    return cameraDir;
   }

  private void takePhoto(){

      // Needs both storage and camera permissions. If resolveActivity finds no camera app, the
      // method silently does nothing.
      if (ContextCompat.checkSelfPermission(this,
              Manifest.permission.WRITE_EXTERNAL_STORAGE) ==  PackageManager.PERMISSION_GRANTED &&
              ContextCompat.checkSelfPermission(this,
                      Manifest.permission.CAMERA) ==  PackageManager.PERMISSION_GRANTED) {

          Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          // Ensure that there's a camera activity to handle the intent
          if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
              // Create the File where the photo should go
              File photoFile = null;

              photoFile = createImageFile();

              // Continue only if the File was successfully created
              if (photoFile != null) {
                  // The authority string has to match the FileProvider declared for the app. The
                  // camera receives a content Uri for the cache file rather than a raw file path.
                  Uri photoURI = FileProvider.getUriForFile(this,
                          "js100.midetec.co.th.js100.provider",
                          photoFile);
                  takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                  startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
              }
          }

      } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
              this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
              &&!ActivityCompat.shouldShowRequestPermissionRationale(
              this, Manifest.permission.CAMERA)) {
          displayExplainDialog();
      } else if (PermissionUtil.isAndroidMOrLater()) {
          requestPermissions(new String[]{
                  Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, REQUEST_PERM_FOR_PHOTO);
      }
   }

  private void saveDataBeforeBack(CallServicePostListener listener){

        // Logs the profile update together with the stored location values before the upload
        // starts.
        UpdateLog.createLog(this,"Settings","UpdateProfile",lastKnownLatitude,lastKnownLongitude,lastKnownAccuracy);

        // Sends the visible text of every field, not the stored preferences, along with the cache
        // avatar path, the cropped bitmap and the image flags. The listener is what lets
        // onBackPressed finish once the request ends.
        UpdateUserTask updateUserTask = new UpdateUserTask(sosUserId,pfID,googleId,pfUsername
                ,txvFirstName.getText().toString()
                ,txvLastName.getText().toString()
                ,txvEmail.getText().toString()
                ,bdDate
                ,createImageFile().getAbsolutePath()
                ,pfImage
                ,txvGender.getText().toString()
                ,txvTel.getText().toString()
                ,txvEmergencyName.getText().toString()
                ,txvEmergencyTel.getText().toString()
                ,txvEmergencyRelation.getText().toString()
                ,mIsImageEdit, isDelete, ProfileActivity.this,listener);

        updateUserTask.execute();
    }

    /**
     * Copies the stored profile into the views. It runs once from onCreate and again after a
     * successful email edit. Missing keys read as empty strings.
     */
    public void updateData(){
        SharedPreferences getPref = getSharedPreferences("JS_APP_PREFERENCES", MODE_PRIVATE);
        sosUserId = getPref.getString("sosuserid", "");
        pfID = getPref.getString("user_fb_id","");
        googleId = getPref.getString("user_gp_id","");
        pfUsername = getPref.getString("user_fb_username","");
        String firstName = getPref.getString("user_firstName", "");
        String lastName = getPref.getString("user_lastName", "");
        String gender = getPref.getString("user_gender", "");
        String birthday = getPref.getString("user_birthday", "");
        String email = getPref.getString("user_email", "");
        String tel = getPref.getString("tel", "");
        String emerName = getPref.getString("emer_name", "");
        String emerTel = getPref.getString("emer_tel", "");
        String emerRelationship = getPref.getString("emer_relationship", "");
        String memberid = getPref.getString("user_member_id","");

        txvFirstName.setText(firstName);
        txvLastName.setText(lastName);
        String strGender;
        // Any value starting with F or f shows as female, and everything else, including an empty
        // string, shows as male. For example, "female" gives female and "" gives male.
        if (gender.startsWith("F") || gender.startsWith("f")) {
            strGender = getString(R.string.gender_female);
        } else {
            strGender = getString(R.string.gender_male);
        }
        txvGender.setText(strGender);

        txvGender.setText(strGender);

        // The icon is chosen from the phone text held at this point, which comes before tel is
        // applied further down. On the first call from onCreate, the listener installed here is
        // later replaced by setEditViewOptional.
        setEditView(llyTel, txvTel, R.string.profile_tel, 3);

        // The stored birthday is parsed as dd/MM/yyyy and redisplayed zero-padded, so "5/3/1990"
        // shows as "05/03/1990". If parsing fails, bdDate stays at the current moment set just
        // before the parse, and the text is left as it was.
        if(birthday.length() > 0) {
            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            try {
                bdDate = Calendar.getInstance();
                bdDate.setTime(input.parse(birthday));
                String dob = String.format(Locale.US, "%02d/%02d/%d", bdDate.get(Calendar.DAY_OF_MONTH), (bdDate.get(Calendar.MONTH) + 1), bdDate.get(Calendar.YEAR));
                txvBirthDay.setText(dob);
            } catch (ParseException ex) {
            }
            txvBirthDay.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_more),null);
        }else{
            txvBirthDay.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_notifications),null);
            txvBirthDay.setText("");
        }

        // The email row is clickable only when no email is stored, so the edit-email screen can be
        // opened from here only to add a missing address.
        if (email.length() > 0) {
            txvEmail.setText(email);
            llyEmail.setClickable(false);
        } else {
            txvEmail.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_notifications),null);
            txvEmail.setText("");
            llyEmail.setClickable(true);
        }

        txvTel.setText(tel);
        txvEmergencyName.setText(emerName);
        txvEmergencyTel.setText(emerTel);
        txvEmergencyRelation.setText(emerRelationship);
        if(memberid.length() > 0){
            txvMemberId.setText(memberid);
        }

        // The "user_avatar" preference only says whether an avatar was saved; the image itself is
        // always decoded from the fixed cache file.
        String isSavePath = AppPreferences.getPreferenceString(ProfileActivity.this, "user_avatar", "");
        if(!isSavePath.isEmpty()) {
            File pathFile = createImageFile();
            if (pathFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(pathFile.getAbsolutePath());
                imvAvatar.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Calls createImageFile only to get the path; no file is created. If there is nothing to
     * delete, the method does nothing.
     */
    private void deleteAvatarFile(){
        File file = createImageFile();
        if(file.exists()){
            file.delete();
        }
    }

    /**
     * commit() writes the removal synchronously, so the keys are gone before the caller moves on.
     * Clearing isEdited keeps the next onBackPressed from trying to save a profile that was just
     * logged out.
     */
    public void logout(){
        AppPreferences.clearFlagGetPoint(this);
        deleteAvatarFile();
        getSharedPreferences("JS_APP_PREFERENCES", MODE_PRIVATE)
                .edit()
                .remove("user_firstName")
                .remove("user_lastName")
                .remove("user_gender")
                .remove("user_birthday")
                .remove("user_email")
                .remove("tel")
                .remove("user_fb_id")
                .remove("user_gp_id")
                .remove("user_gp_username")
                .remove("user_fb_username")
                .remove("emer_name")
                .remove("emer_tel")
                .remove("emer_relationship")
                .remove("sosuserid")
                .remove("person_data_en")
                .remove("person_data_th")
                .commit();

        isEdited = false;
    }

    /**
     * Sends the same field values as a profile save, but with a null image path. Success signs out
     * of Facebook and Google, wipes local data and sets RESULT_OK before leaving, so the calling
     * screen can react to the deletion.
     */
    private void deleteAccount(){
        DeleteAccountTask deleteAccountTask = new DeleteAccountTask(
                sosUserId
                , pfID
                , googleId
                , pfUsername
                , txvFirstName.getText().toString()
                , txvLastName.getText().toString()
                , txvEmail.getText().toString()
                , bdDate, null
                ,pfImage
                , txvGender.getText().toString()
                , txvTel.getText().toString()
                , txvEmergencyName.getText().toString()
                , txvEmergencyTel.getText().toString()
                , txvEmergencyRelation.getText().toString()
                , mIsImageEdit, isDelete, this
                , new CallServicePostListener() {
            @Override
            public void onSuccess(JSONObject objectJson, int status, String method) {

                LoginManager.getInstance().logOut();
                signOutFromGoogle();
                logout();

                setResult(RESULT_OK);

                loading.setVisibility(View.GONE);

                // logout has already cleared isEdited, so this back press closes the screen
                // without saving.
                onBackPressed();
            }

            @Override
            public void onError(JSONObject objectJson, int status, String method) {
                // Failure and network errors show the same message, and the user stays on the
                // profile.
                loading.setVisibility(View.GONE);
                new AlertDialog.Builder(ProfileActivity.this)
                        .setTitle(R.string.system_message)
                        .setMessage(R.string.cannot_delete_account)
                        .setCancelable(true)
                        .setPositiveButton(R.string.close, null)
                        .show();
            }

            @Override
            public void onNetworkError() {
                loading.setVisibility(View.GONE);
                new AlertDialog.Builder(ProfileActivity.this)
                        .setTitle(R.string.system_message)
                        .setMessage(R.string.cannot_delete_account)
                        .setCancelable(true)
                        .setPositiveButton(R.string.close, null)
                        .show();
            }
        }
                , deleteListener);
        deleteAccountTask.execute();
    }

    /** Checks the GPS state when location permission is granted. */
    private void retrieveLastKnownLocation() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only runs when fine location is already granted; the method never asks for that
            // permission itself.
            PermissionUtil.isGPSEnable(this);
        }
    }

    //region Google API Connection callback
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
    //endregion

    /** Displays why the storage permission is needed. */
    private void displayExplainDialog() {
        // The dialog is built once and reused; calling show() on a visible dialog has no further
        // effect.
        if (explainDialog == null) {
            explainDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.storage_permission_title)
                    .setMessage(R.string.storage_permission_message)
                    .setCancelable(true)
                    .setPositiveButton(R.string.close, null)
                    .create();
        }
        explainDialog.show();
    }
    /**
     * For required fields: the notification icon marks an empty value and the "more" icon a filled
     * one. The icon is set now and updated again on every save. inputTypeSet is passed unchanged
     * to DialogEditText.
     */
    public void setEditView(LinearLayout linearLayout, final TextView txv, final int fieldText, final int inputTypeSet){
        if(txv.getText().length() < 1){
            txv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_notifications),null);
        }else{
            txv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_more),null);
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog starts with the current text, and on save writes the new value
                // straight into the TextView. Nothing is persisted until the back press upload.
                DialogEditText dialog = new DialogEditText(ProfileActivity.this, txv.getText().toString(), fieldText, inputTypeSet, new DialogEditText.EditListener() {
                    @Override
                    public void onSave(String strUpdate) {
                        txv.setText(strUpdate);
                        isEdited = true;
                        if(strUpdate.length() < 1){
                            txv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_notifications),null);
                        }else{
                            txv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_more),null);
                        }
                    }
                });
            }
        });

    }

    /**
     * Same as setEditView, except that the extra true argument goes to DialogEditText and no icon
     * is shown or updated.
     */
    public void setEditViewOptional(LinearLayout linearLayout, final TextView txv, final int fieldText, final int inputTypeSet){
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogEditText dialog = new DialogEditText(ProfileActivity.this, txv.getText().toString(), fieldText, inputTypeSet, true, new DialogEditText.EditListener() {
                    @Override
                    public void onSave(String strUpdate) {
                        txv.setText(strUpdate);
                        isEdited = true;
                    }
                });
            }
        });
    }

    private View.OnClickListener onBtnLogoutClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Logout runs locally and synchronously. The loading overlay is shown and hidden
            // within the same call, then onBackPressed closes the screen, since logout cleared
            // isEdited.
            Dialog2WayChoice dialog2WayChoice = new Dialog2WayChoice(ProfileActivity.this, R.string.confirm_logout, R.string.confirm, R.string.cancel, new Dialog2WayChoice.ActListener() {
                @Override
                public void onClickConfirm() {
                    loading.setVisibility(View.VISIBLE);

                    LoginManager.getInstance().logOut();
                    signOutFromGoogle();
                    logout();

                    loading.setVisibility(View.GONE);

                    onBackPressed();
                }

                @Override
                public void onClickCancel() {

                }
            });
        }
    };

    private View.OnClickListener onBtnDeleteAccountClick = new View.OnClickListener() {
        @Override
            public void onClick(View view) {

                // Account deletion requires an email on screen. Without one the user is sent
                // toward the email editor instead of the confirmation dialog.
                String email = txvEmail.getText().toString();
                if(email == null || email.isEmpty()){
                    showAlertEmailIsRequire();
                }else {
                    showConfirmDeleteAccount();
                }

            }
    };

    /**
     * The result comes back to onActivityResult under LAUNCH_EDITEMAIL, and an OK result reloads
     * the profile.
     */
    private void toEditEmailActivity() {
        Analytics.sendScreen(ProfileActivity.this, "Edit_email");
        startActivityForResult(new Intent(ProfileActivity.this, EditEmailActivity.class), LAUNCH_EDITEMAIL);
    }

}
