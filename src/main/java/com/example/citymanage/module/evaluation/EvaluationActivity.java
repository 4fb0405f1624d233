package com.example.citymanage.module.evaluation;

import android.app.Activity;

/**
 * Named only as a type here; the screen belongs to the rest of the larger program.
 */
public class EvaluationActivity extends Activity {
}
