/*
 * Declares the supervise detail screen as a plain Activity with no added behaviour.
 */
package com.example.citymanage.module.supervise;

import android.app.Activity;

public class SuperviseDetailActivity extends Activity {
}
