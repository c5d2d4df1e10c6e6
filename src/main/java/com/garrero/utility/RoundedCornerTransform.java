package com.garrero.utility;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * The Picasso transformation for app icons: corners rounded with radius 8 and no margin.
 */
public class RoundedCornerTransform extends RoundedCornersTransformation {

    public RoundedCornerTransform() {
        super(8, 0);
    }
}
