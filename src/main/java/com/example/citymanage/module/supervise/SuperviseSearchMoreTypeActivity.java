/*
 * Declares an Activity subclass with an empty body, so it inherits all Activity behaviour.
 */
package com.example.citymanage.module.supervise;

import android.app.Activity;

public class SuperviseSearchMoreTypeActivity extends Activity {
}
