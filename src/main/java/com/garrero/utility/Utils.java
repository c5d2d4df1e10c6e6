package com.garrero.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

/**
 * Small helpers shared by the screens: image decoding, size conversion and list spacing.
 */
public class Utils {

    private Context mContext;

    public Utils(Context context) {
        mContext = context;
    }

    /**
     * Decodes an image that a preview resource holds as Base64 text.
     */
    public Bitmap convertBase64ToImage(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Turns a size that a template gives in dp, as text such as "48", into pixels of this screen.
     */
    public int convertDpIntoPixel(String size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(size),
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * A tablet is a screen whose smallest width is at least 600dp, as the sw600dp layouts assume.
     */
    public boolean isTablet() {
        return mContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Spaces the rows of a one-column list.
     */
    public void rvItemDecoration(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, convertDpIntoPixel("8"), false));
    }

    /**
     * Sets a view's width and height in dp; 0 keeps that side as it is.
     */
    public void setHeightAndWidth(int width, int height, View view) {
        if (width != 0) {
            view.getLayoutParams().width = convertDpIntoPixel("" + width);
        }
        if (height != 0) {
            view.getLayoutParams().height = convertDpIntoPixel("" + height);
        }
    }
}
