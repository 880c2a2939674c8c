/*
 * Shows a full-screen menu on a transparent window with take-photo and delete actions plus a close
 * button, and forwards the chosen action to PhotoOptionListener. Each action calls the listener
 * first and then dismisses, while close only dismisses. The constructor shows the dialog, so
 * callers just create it.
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

import js100.midetec.co.th.js100.R;

public class DialogPhotoEdit extends Dialog {
    /**
     * The click handlers read this only when tapped, so a null listener fails only when an action
     * is chosen.
     */
    private PhotoOptionListener mListener;

    public interface PhotoOptionListener {
        void onTakePhoto();

        void onDeletePhoto();
    }

    public DialogPhotoEdit(Context context, DialogPhotoEdit.PhotoOptionListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_edit);
        this.mListener = listener;

        Window window = getWindow();
        // When no window is attached, the size, gravity and background keep their defaults.
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.CENTER;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            this.setCanceledOnTouchOutside(true);
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View txvDelete = this.findViewById(R.id.txvDelete);
        View txvTakePhoto = this.findViewById(R.id.txvTakePhoto);
        View btnClose = this.findViewById(R.id.btnClose);

        txvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can start the camera or change the photo
                // while the menu is still on screen.
                mListener.onDeletePhoto();
                dismiss();
            }
        });
        txvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTakePhoto();
                dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        show();
    }


}
