package com.tinypiece.android.common.activity;

import android.app.Activity;

/**
 * The common base Activity of the share kit's screens.
 */
public class FActivity extends Activity {
}
