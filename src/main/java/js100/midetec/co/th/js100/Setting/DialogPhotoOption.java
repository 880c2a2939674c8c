/*
 * Offers a photo menu with take-photo, choose-from-gallery and delete actions. Each action row
 * calls the matching PhotoOptionListener method and then dismisses the dialog, while close only
 * dismisses. Unlike the other dialogs here, the constructor does not call show(), so the caller
 * must show it after building it.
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
import android.widget.Button;
import android.widget.TextView;

import js100.midetec.co.th.js100.R;

class DialogPhotoOption extends Dialog {
    private PhotoOptionListener mListener;

    public interface PhotoOptionListener {
        void onTakePhoto();

        void onChoosePhoto();

        void onDeletePhoto();
    }

    DialogPhotoOption(Context context, PhotoOptionListener photoOptionListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_option);

        // When getWindow() returns null, the size, gravity and transparent background keep their
        // defaults.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.CENTER;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            this.setCanceledOnTouchOutside(true);
            window.setAttributes(wlp);
            // A transparent window background leaves all visible backdrop to the layout, unlike
            // the tinted background of the edit dialogs.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        this.mListener = photoOptionListener;
        TextView takePhotoView = (TextView) findViewById(R.id.txvTakePhoto);
        TextView selectGalleryView = (TextView) findViewById(R.id.txvSelectGallery);
        TextView deleteView = (TextView) findViewById(R.id.txvDelete);
        Button btnClose = (Button) findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDeletePhoto();
                dismiss();
            }
        });
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTakePhoto();
                dismiss();
            }
        });
        // All four handlers read mListener only when tapped, so the listener passed in must be
        // non-null by the time the user makes a choice.
        selectGalleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mListener.onChoosePhoto();
                dismiss();
            }
        });
    }
}
