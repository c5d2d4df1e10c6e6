// Stand-in for Google Maps' map (com.google.android.gms.maps.GoogleMap): keeps the markers and the
// camera it is given and shows each marker's title, one a line, in its MapView.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final TextView markersView;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition cameraPosition;

    GoogleMap(TextView markersView) {
        this.markersView = markersView;
    }

    /** There is no map to draw the user's position on, so this changes nothing. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        markersView.append((markers.size() > 1 ? "\n" : "") + options.getTitle());
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
    }
}
