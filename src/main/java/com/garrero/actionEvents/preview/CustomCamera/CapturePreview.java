package com.garrero.actionEvents.preview.CustomCamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garrero.actionEvents.CustomCameraActivity;
import com.garrero.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Preview surface that owns one static camera, opened when the surface appears and released when
 * it goes away. The static fields are shared with takeAPicture and the save task, so only one
 * instance should be live at a time.
 */
public class CapturePreview extends SurfaceView implements SurfaceHolder.Callback {
    static Camera mCamera;
    static Context context;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static Bitmap mBitmap;
    public static OnImageSaved onImageSaved;
    /**
     * Picks the capture rotation: the shot is turned by this many degrees. It starts at 90 and
     * getRotation updates it.
     */
    static int rotation = 90;
    SurfaceHolder holder;

    public interface OnImageSaved{
        void onImageSaved();
    }

    public CapturePreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.holder = getHolder();
        this.holder.addCallback(this);
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The hosting context must implement OnImageSaved, or inflation fails with a
        // ClassCastException.
        onImageSaved = (OnImageSaved)context;
    }

    /**
     * This constructor adds no holder callback and sets no listener, so the camera is never opened
     * through it.
     */
    public CapturePreview(Context context) {
        super(context);
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
            // Keeps the supported size with the largest width, and ties keep the earlier entry.
            // For example, 640x480, 1920x1080 and 1280x720 give 1920x1080. An empty list throws
            // here and lands in the catch.
            Camera.Size size = supportedPictureSizes.get(0);
            for (int i = 0; i < supportedPictureSizes.size(); i++) {
                if (supportedPictureSizes.get(i).width > size.width) {
                    size = supportedPictureSizes.get(i);
                }
            }
            // Parameters are applied before the preview starts. Any failure is only printed and
            // leaves the preview stopped, so auto focus is asked for only where it is supported.
            if (parameters.getSupportedFocusModes().contains("auto"))
                parameters.setFocusMode("auto");
            parameters.setPictureSize(size.width, size.height);
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(surfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("========orientation",""+getRotation(context));
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Phones get a 90 degree display orientation and tablets keep the default. If open
            // fails, the activity images below are not swapped.
            mCamera = Camera.open();
            if (!new Utils(context).isTablet()) {
                mCamera.setDisplayOrientation(90); //camera pos set for mobile
            }
            // Needs CustomCameraActivity's static images to be inflated before the surface is
            // created.
            CustomCameraActivity.camera_img.setVisibility(View.GONE);
            CustomCameraActivity.camera_img2.setVisibility(View.VISIBLE);
            mCamera.setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The camera is null when surfaceCreated failed to open it. The preview is stopped before
        // release, and the released camera is let go.
        if (this.mCamera != null) {
            this.mCamera.stopPreview();
            this.mCamera.release();
            this.mCamera = null;
        }
    }

    public static void takeAPicture(final ImageView imageView, final Context context, final Bitmap bitmap) {
        try {
            Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
                public void onPictureTaken(byte[] data, Camera camera) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes the JPEG bytes, then replaces mBitmap with a rotated copy chosen by
                    // the static rotation.
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    if (rotation==90) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                    }else {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                    }
                    // The Handler binds to the callback thread's Looper and posts the
                    // overlay-and-save task there.
                    new Handler().post(new Runnable() {
                        public void run() {
                            try {
                                new AsyncGettingBitmapFromUrl(bitmap,context).execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    );
                }
            };
            // takePicture stops the preview; onPostExecute restarts it after the save.
            mCamera.takePicture(null, null,pictureCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a PNG named "<millis>.png" at the external storage root. The quality value 90 has no
     * effect on PNG. The permission request only shows a prompt and does not wait, so a write
     * failure here is printed and false is returned.
     */
    public static boolean savePic(Bitmap bitmap,Context context) {
        verifyStoragePermissions(((Activity)context));
        try {
            long currentTimeMillis = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis);
            sb.append(".png");
            String fileName = sb.toString();
            String directoryPath = Environment.getExternalStorageDirectory().toString();
            File imageFile = new File(directoryPath, fileName);
            imageFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void verifyStoragePermissions(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Copies bitmap1 into a new bitmap of the same size and config, then draws bitmap2 over it.
     * Anything past the edges is clipped. Relies on the static context set by the constructor.
     */
    public static Bitmap overlayBitmapToCenter(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap overlayBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);

        // on tablets the overlay is centered across the width of bitmap1
        if (new Utils(context).isTablet()){
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            canvas.drawBitmap(bitmap2,(bitmap1.getWidth() - bitmap2.getWidth()) / 2,0,null);
        }else {
            canvas.drawBitmap(bitmap2,0,0,null);
        }


        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(35);
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        paint.setXfermode(mode);
        canvas.drawBitmap(overlayBitmap,0,0,paint);
        return overlayBitmap;
    }

    /**
     * Runs overlay and save off the UI thread. It must be constructed on the UI thread because the
     * constructor shows a dialog.
     */
    public static class AsyncGettingBitmapFromUrl extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog pd;
        Bitmap bitmap_overly;
        Context context;

        AsyncGettingBitmapFromUrl(Bitmap bitmap_overly, Context context) {
            this.bitmap_overly =bitmap_overly;
            this.context = context;
            pd = new ProgressDialog(context);
            pd.setMessage("Please wait");
            pd.show();
        }

        /**
         * Returns the saved bitmap, or null when the overlay or the save failed. The result also
         * lives in the static mBitmap.
         */
        protected Bitmap doInBackground(String... params) {
            System.out.println("doInBackground");
            Bitmap bitmap = null;
            try {
                mBitmap = overlayBitmapToCenter(mBitmap,bitmap_overly);
                if (savePic(mBitmap,context))
                    bitmap = mBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Runs on the UI thread after the save. It notifies the host when the picture was saved and
         * restarts the preview that takePicture stopped, unless the camera was released meanwhile.
         */
        protected void onPostExecute(Bitmap bitmap) {
            System.out.println("compelete");
            pd.dismiss();
            if (bitmap != null)
                onImageSaved.onImageSaved();
            if (mCamera != null)
                mCamera.startPreview();
        }
    }

    /**
     * The return value and the stored rotation differ. ROTATION_0 returns 90 and stores 90.
     * ROTATION_180 and ROTATION_270 return 180 and store 180. ROTATION_90 returns 360 and stores 0,
     * as the shot needs no turn there. The local variable shadows the field, so this.rotation
     * writes the static field.
     */
    public int getRotation(Context context){
        int rotation = 0;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        switch (wm.getDefaultDisplay().getOrientation()) {
            case Surface.ROTATION_0:
                rotation = 90;
                this.rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                this.rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 180;
                this.rotation = 180;
                break;
            case Surface.ROTATION_90:
                rotation = 360;
                Log.e("=====2","2");
                this.rotation = 0;
                break;
            default:
                break;
        }

        return rotation;
    }
}
