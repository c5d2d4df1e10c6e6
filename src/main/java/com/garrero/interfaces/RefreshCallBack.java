/*
 * Single no-argument callback that asks a listener to refresh.
 */
package com.garrero.interfaces;

public interface RefreshCallBack {
    void onRefresh();
}
