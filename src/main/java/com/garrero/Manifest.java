/*
 * Exposes one custom permission name as a string constant under Manifest.permission.
 */
package com.garrero;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.crescerance.crescerancepreview.permission.C2D_MESSAGE";
    }
}
