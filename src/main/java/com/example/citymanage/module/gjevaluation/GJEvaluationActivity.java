package com.example.citymanage.module.gjevaluation;

import android.app.Activity;

/**
 * Named only as a type here; the screen belongs to the rest of the larger program.
 */
public class GJEvaluationActivity extends Activity {
}
