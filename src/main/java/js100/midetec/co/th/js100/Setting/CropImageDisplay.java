/*
 * Shows a full-screen dialog that lets the user pan and zoom a photo from a file path and crop it
 * to a fixed frame. The constructor decodes the file and sizes the bitmap to the screen. It
 * applies the EXIF orientation, wires the buttons and shows itself. About 100 ms later, init sets
 * the PhotoView zoom limits from the measured view size. Confirm snapshots the crop container,
 * cuts out the rectangle under the centered frame, passes it to the CropListener and dismisses.
 */
package js100.midetec.co.th.js100.Setting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;

import js100.midetec.co.th.js100.R;
import js100.midetec.co.th.js100.SmartImageView.SmartImageView3per4;
import js100.midetec.co.th.js100.photoview.PhotoView;
import js100.midetec.co.th.js100.photoview.PhotoViewAttacher;

public class CropImageDisplay extends Dialog {

    private float minScale;
    /**
     * Static, so one matrix is shared by every instance; isIntersect reads its scale and
     * translation values.
     */
    private static Matrix matrix = new Matrix();

    public interface CropListener {
        void onCropped(Bitmap result);
    }

    private Context mContext;

    private SmartImageView3per4 viewFrame;
    private PhotoView imvSource;
    private FrameLayout flCrop;
    private LinearLayout llyLeft, llyTop;
    private Button btnCancel, btnConfirm;
    private LinearLayout llyBack;
    private CropListener mListener;
    /**
     * These four defaults are replaced by measured view sizes each time makeMaskImage runs.
     */
    private int frameWidth = 500;
    private int frameHeight = 500;
    private int cropImageWidth = 210;
    private int cropImageHeight = 140;

    /**
     * Calls show() itself, so callers only construct it. picture is a file path used both for
     * decoding and for EXIF reading.
     */
    CropImageDisplay(Context context,String picture,CropListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_crop);

        mListener = listener;
        mContext = context;

        Window window = getWindow();
        if(window!=null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            // Clears the dim flag so nothing is darkened behind the transparent, full-screen
            // window.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            setCanceledOnTouchOutside(true);
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        flCrop = (FrameLayout) findViewById(R.id.flCrop);
        imvSource = (PhotoView) findViewById(R.id.imvSource);
        viewFrame = (SmartImageView3per4) findViewById(R.id.viewFrame);
        llyLeft = (LinearLayout) findViewById(R.id.llyLeft);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        llyBack = (LinearLayout) findViewById(R.id.llyBack);
        llyTop = (LinearLayout) findViewById(R.id.llyTop);

        imvSource.addListener(new PhotoViewAttacher.IGetImageBounds() {
            @Override
            public Rect getImageBounds() {
                // Reports the area inside the left and top strips, inset by the same amounts on
                // the right and bottom, as the image bounds. This keeps PhotoView panning inside
                // the crop window.
                return new Rect(llyLeft.getWidth(), llyTop.getHeight(), imvSource.getWidth() - llyLeft.getWidth(),
                        imvSource.getHeight() - llyTop.getHeight());
            }
            });

        llyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close dialog
                dismiss();
            }
        });

        Point displaySize = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // If no WindowManager is returned, displaySize stays 0×0 and the scaled size depends on
        // the image alone.
        if (null != wm) {
            wm.getDefaultDisplay().getSize(displaySize);
        }
        int displayX = displaySize.x;
        int displayY = displaySize.y;

        Bitmap image = BitmapFactory.decodeFile(picture);
        //Resize image fit with your screen
        if (image != null){
            // Portrait keeps the screen width and scales the height; landscape and square keep the
            // screen height. Example: a 1000×2000 image on a 1080-wide screen gives displayY =
            // 2000×1080/1000 = 2160. A 2000×1000 image with displayY 1920 gives displayX =
            // 1920/1000×2000 = 3840.
            if (image.getHeight() > image.getWidth())//vertical image
                displayY = (int)(image.getHeight() * (((double)displayX) / ((double)image.getWidth())));
            else // horizontal image
                displayX = (int)(((double)displayY) / ((double)image.getHeight()) * image.getWidth());

        }

        Bitmap scaled = null;
        try {

            ExifInterface ei = new ExifInterface(picture);
            // A missing tag reads as ORIENTATION_NORMAL.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (image != null)
                scaled = rotateBitmap(image,displayX,displayY, orientation);
        } catch (IOException e) {
            // If EXIF cannot be read, the image is only scaled, not rotated.
            e.printStackTrace();
            if (image != null)
                scaled = Bitmap.createScaledBitmap(image, displayX, displayY, true);
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final File path = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES) + "/js100");
                // The snapshot is taken before dismiss, while the views are still attached.
                Bitmap bmp = makeMaskImage();

                mListener.onCropped(bmp);
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the dialog's back handling rather than calling dismiss directly.
                onBackPressed();
            }
        });

        final Bitmap finalScaled = scaled;
        // The delay lets the layout measure imvSource before init reads its width and height. A
        // null bitmap, from a failed decode or an OutOfMemoryError, skips init and leaves the view
        // empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalScaled != null)
                    init(finalScaled);
            }
        }, 100);

        show();
    }

    /**
     * Scales to displayX×displayY first, then applies the orientation matrix, so a 90° case
     * returns a bitmap with swapped sides. On success both the input and the intermediate bitmap
     * are recycled.
     */
    private static Bitmap rotateBitmap(Bitmap image, int displayX, int displayY, int orientation) {

        Matrix matrix = new Matrix();

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            // Normal and unknown values return the input unchanged and unscaled. The flip cases
            // below still match by value, even though they sit after default.
            default:
                return image;

            //*** FLIP **********
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            /* mirror(rotate(90)) */
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
        }

        Bitmap scaled = null;
        try {

            scaled = Bitmap.createScaledBitmap(image, displayX, displayY, true);
            Bitmap bmRotated = Bitmap.createBitmap(scaled, 0, 0, displayX, displayY, matrix, true);
            scaled.recycle();
            image.recycle();
            return bmRotated;
        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks a minimum scale so the bitmap's shorter side just covers the view, with one pixel of
     * slack. Example: a landscape bitmap 1600 high in a view 799 high gives (799+1)/1600 = 0.5.
     * Maximum is then 1.5 and medium 1.0. The image is shown at the minimum scale.
     */
    private void init(Bitmap bitmap) {

        Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);
        int bitctrHeight = d.getIntrinsicHeight();
        int bitctrWidth = d.getIntrinsicWidth();

        float ctrWidth = imvSource.getWidth();
        float ctrHeight = imvSource.getHeight();

        if (bitctrHeight <= bitctrWidth) { //horizontal image
            minScale = (ctrHeight +1) / bitctrHeight;
        } else { //vertical image
            minScale = (float) (ctrWidth +1)/ bitctrWidth;
        }

        imvSource.setMaximumScale(minScale * 3);
        imvSource.setMediumScale(minScale * 2);
        imvSource.setMinimumScale(minScale);
        imvSource.setImageDrawable(d);
        imvSource.setScale(minScale);
    }
    /**
     * Copies the drawing cache before disabling it, because turning the cache off releases the
     * cached bitmap. It then crops a rectangle of viewFrame's size centered in flCrop, trimmed by
     * one pixel on each side horizontally. Example: a 1080×1600 frame and a 900×675 crop give x =
     * 540−450+1 = 91, y = 800−337 = 463, and size 898×675.
     */
    private Bitmap makeMaskImage() {
        flCrop.setDrawingCacheEnabled(true);
        Bitmap bmp = flCrop.getDrawingCache();
        bmp = Bitmap.createBitmap(bmp);
        flCrop.setDrawingCacheEnabled(false);
        frameWidth = flCrop.getWidth();
        frameHeight = flCrop.getHeight();
        cropImageWidth = viewFrame.getWidth();
        cropImageHeight = viewFrame.getHeight();
        bmp = Bitmap
                .createBitmap(bmp, frameWidth / 2 - (cropImageWidth / 2) + 1, frameHeight / 2
                        - (cropImageHeight / 2), cropImageWidth - 2, cropImageHeight);
        return bmp;
    }

    /**
     * Compares viewFrame's edges against the drawable's size scaled and offset by the static
     * matrix. It returns true only when all four strict comparisons hold. v2 must be an ImageView
     * with a drawable, or the cast or getDrawable call fails.
     */
    public boolean isIntersect(View v2) {
        float[] values = new float[9];
        matrix.getValues(values);
        float scalex = values[Matrix.MSCALE_X];
        float scaley = values[Matrix.MSCALE_Y];
        float rScaleX = scalex * ((ImageView) v2).getDrawable().getIntrinsicWidth();
        float rScaleY = scaley * ((ImageView) v2).getDrawable().getIntrinsicHeight();// Actual picture view
        float transx = values[Matrix.MTRANS_X];
        float transy = values[Matrix.MTRANS_Y];
        float left = viewFrame.getX();
        float top = viewFrame.getRootView().getY();
        float right = viewFrame.getX() + viewFrame.getWidth();
        float bottom = viewFrame.getRootView().getY() + viewFrame.getHeight();
        // frame bounds against the scaled picture bounds
        if ((left < transx) && (top < transy) && (right < (rScaleX + transx))
                && (bottom < (rScaleY + transy)))
            return true;
        else
            return false;
    }
}
