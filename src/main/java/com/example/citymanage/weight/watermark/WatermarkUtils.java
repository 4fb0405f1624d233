package com.example.citymanage.weight.watermark;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Lays a WatermarkView over an activity's content, once per activity.
 */
public class WatermarkUtils {
    private static final String TAG = "watermark";

    /** The view laid over the activity, or null when it already has one (or no content yet). */
    public static WatermarkView addWatermarkView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(TAG) != null) {
            return null;
        }
        WatermarkView view = new WatermarkView(activity);
        view.setTag(TAG);
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }
}
