// Stand-in for Google Maps' marker description (com.google.android.gms.maps.model.MarkerOptions).
package com.google.android.gms.maps.model;

public class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Stored but never shown, whereas Google Maps shows it in the marker's info window.
     */
    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
