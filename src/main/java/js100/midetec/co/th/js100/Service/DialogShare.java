/*
 * Builds a full-screen share dialog and shows it at once, so callers need not call show. It has
 * three buttons, and each one calls the matching ShareListener method and then dismisses the
 * dialog.
 */
package js100.midetec.co.th.js100.Service;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import js100.midetec.co.th.js100.R;

public class DialogShare extends Dialog {

    ShareListener mListener;

    public DialogShare(Context context, ShareListener listener) {
        super(context );
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        final Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the dim flag so the screen behind is not darkened. With the transparent
        // background set below, only the layout's own views are drawn.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        setCanceledOnTouchOutside(true);
        window.setAttributes(wlp);
        getWindow().setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT ));
        // The button handlers call the listener without a null check, so it must be non-null
        // before any button is pressed.
        mListener = listener;
        ImageView imvFacebook = (ImageView) findViewById(R.id.imvFacebook);
        ImageView imvMore = (ImageView) findViewById(R.id.imvMore);
        ImageView imvCopyClipboard = (ImageView) findViewById(R.id.imvCopyClipboard);
        imvFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShareFacebook();
                DialogShare.this.dismiss();
            }
        });
        imvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShareMore();
                DialogShare.this.dismiss();
            }
        });
        imvCopyClipboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCopyToClipboard();
                DialogShare.this.dismiss();
            }
        });
        this.show();
    }

    public interface ShareListener {
        void onShareFacebook();
        void onShareMore();
        void onCopyToClipboard();
    }
}
