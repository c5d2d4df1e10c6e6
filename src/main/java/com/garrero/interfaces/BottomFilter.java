/*
 * Callback that passes a newly chosen filter value as a string.
 */
package com.garrero.interfaces;

public interface BottomFilter {
    void onFilterChange(String filterValue);
}
