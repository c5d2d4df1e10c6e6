/*
 * Data-binding adapters that let layout XML attributes load a URL into an ImageView through
 * Picasso with rounded corners, or show and hide a view from an integer position. The data binding
 * runtime calls these static methods when the bound attribute is set, and the three image methods
 * differ only in the transform they apply.
 */
package com.garrero.Binding;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import com.garrero.utility.RoundedCornerTransform;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class CustomBindingAdapter {
    @BindingAdapter({"imageUrl"})
    public static void loadImage(ImageView imageView, String url) {
        // Uses the project's own RoundedCornerTransform, unlike the two methods below, which use
        // the library transformation with explicit numbers.
        Picasso.with(imageView.getContext()).load(url).transform(new RoundedCornerTransform()).into(imageView);
    }

    @BindingAdapter({"imageUrlLiveApp"})
    public static void loadLiveAppImage(ImageView imageView, String url) {
        // Corner radius 8 with margin 0; the curve variant below uses radius 18 and margin 5 for a
        // rounder, inset image.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(8, 0);
        Picasso.with(imageView.getContext()).load(url).transform(transformation).into(imageView);
    }

    @BindingAdapter({"imageUrlWithCurve"})
    public static void loadImageWithMoreCurve(ImageView imageView, String url) {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(18, 5);
        Picasso.with(imageView.getContext()).load(url).transform(transformation).into(imageView);
    }

    @BindingAdapter({"visibilityOnIndex"})
    public static void toggleVisibility(View view, int position) {
        // Only positions above 0 show the view; 0 and negatives hide it.
        view.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    }
}
