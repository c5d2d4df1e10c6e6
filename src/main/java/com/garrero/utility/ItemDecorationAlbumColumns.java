package com.garrero.utility;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing with no outer edges. mNeedLeftSpacing is worked out from each item's position, so
 * items may be offset in any order.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;

    private boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
// image size
        final float size = ((float) parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize;
// dif between image width and grid item width
        final int dif = parent.getWidth() / mGridSize - (int) size;

        // With a width of 1000, spacing 10 and 3 columns, size is (1000 - 20) / 3 = 326.67, and
        // dif is 333 - 326 = 7.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (itemPosition < mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top =mSizeGridSpacingPx;
        }
        // The first column takes dif on its right, and the flag marks the item after it. The last
        // column takes dif on its left.
        mNeedLeftSpacing = itemPosition % mGridSize == 1;
        if (itemPosition % mGridSize == 0) {
            outRect.left = 0;
            outRect.right = dif;
            mNeedLeftSpacing = true;
        } else if ((itemPosition + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = dif;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - dif;
           if ((itemPosition + 2) % mGridSize == 0) {
               outRect.right = mSizeGridSpacingPx - dif;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;

            }
        } else if ((itemPosition + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - dif;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }
        // There is no bottom offset. Row gaps come only from the top offset of rows after the
        // first.
        outRect.bottom = 0;
    }
}
