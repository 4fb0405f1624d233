/*
 * An empty Activity with no layout, fields or behaviour of its own.
 */
package com.example.citymanage.module.main;

import android.app.Activity;

public class SearchActivity extends Activity {
}
