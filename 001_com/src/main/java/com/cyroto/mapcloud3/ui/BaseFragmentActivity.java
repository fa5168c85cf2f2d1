/*
 * Empty base class over the support FragmentActivity for fragment screens.
 */
package com.cyroto.mapcloud3.ui;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
