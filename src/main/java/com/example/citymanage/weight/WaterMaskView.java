/*
 * Vertical block of three text lines inflated from its layout: time, address and coordinates.
 * setText fills each line and sets any line whose text is null or empty to GONE, so the remaining
 * lines close up without a gap.
 */
package com.example.citymanage.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.citymanage.R;

/**
 * 照片水印: time, address and coordinates, one line each (an empty line is left out), drawn onto
 * photos through WaterMaskUtil.convertViewToBitmap.
 */
public class WaterMaskView extends LinearLayout {
    private final TextView time;
    private final TextView address;
    private final TextView latlong;

    public WaterMaskView(Context context) {
        super(context);
        // Inflating with this as root adds the layout's children straight into this layout, so the
        // lookups below find them.
        inflate(context, R.layout.weight_water_mask, this);
        setOrientation(VERTICAL);
        time = findViewById(R.id.mask_time);
        address = findViewById(R.id.mask_address);
        latlong = findViewById(R.id.mask_latlong);
    }

    public void setText(String time, String address, String latlong) {
        show(this.time, time);
        show(this.address, address);
        show(this.latlong, latlong);
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
