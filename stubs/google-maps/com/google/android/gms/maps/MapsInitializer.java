// Stand-in for Google Maps' initializer (com.google.android.gms.maps.MapsInitializer); the
// stand-in classes need no setting up.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
