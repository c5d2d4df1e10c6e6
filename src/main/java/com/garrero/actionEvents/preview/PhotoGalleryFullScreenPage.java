/*
 * Shows the photo gallery's images in a full-screen pager opened at the "position" extra, or at
 * the first image when the extra is absent.
 */
package com.garrero.actionEvents.preview;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.garrero.actionEvents.baseActivity.BaseActivity;
import com.garrero.actionEvents.preview.previewFragment.PhotoGellaryTemplateFragment_tId8;
import com.garrero.adapter.PhotoGalleryPageAdapter;

/**
 * Pages through the photo gallery's images full screen, starting at the int extra "position".
 */
public class PhotoGalleryFullScreenPage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        // A view built in code has no id, and views without one do not save or restore their
        // state.
        viewPager.setId(android.R.id.list);
        setContentView(viewPager);
        viewPager.setAdapter(new PhotoGalleryPageAdapter(this, PhotoGellaryTemplateFragment_tId8.imageData));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
