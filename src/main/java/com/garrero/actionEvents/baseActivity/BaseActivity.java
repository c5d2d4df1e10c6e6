package com.garrero.actionEvents.baseActivity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common parent of the app's screens. It is an AppCompatActivity, so subclasses set a Toolbar as
 * the support action bar and fragments cast their activity to AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
