/*
 * Single callback that passes the chosen share option as a string code.
 */
package com.garrero.interfaces;

public interface ShareOptions {
    void onShareChoose(String shareCode);
}
