/*
 * Declares an Activity subclass with no fields or overrides, behaving exactly as Activity.
 */
package com.example.citymanage.module.supervise;

import android.app.Activity;

public class SuperviseSearchMoreSupActivity extends Activity {
}
