/*
 * Declares an Activity subclass that adds nothing of its own.
 */
package com.example.citymanage.module.point;

import android.app.Activity;

public class PointTypeActivity extends Activity {
}
