/*
 * Draws a watermark strip with the current time, a cached address and coordinates onto the
 * bottom-left of a photo and returns the new bitmap. Two saved flags choose which parts appear,
 * and if both are 0 the input bitmap is returned untouched. The location comes from a road record
 * and its save time held in device storage, and is used only while fresh.
 */
package com.example.citymanage.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.amap.api.services.geocoder.RegeocodeRoad;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.weight.WaterMaskUtil;
import com.example.citymanage.weight.WaterMaskView;
import com.google.gson.Gson;
import com.jess.arms.utils.DataHelper;

public class WatermarkSettings {

    public static Bitmap createWatermark(Context context, Bitmap bitmap) {
        int addressWatermark = SPUtils.getObject(context, PowerEntity.class).getAddress_watermark();
        int fieldWatermark = SPUtils.getObject(context, PowerEntity.class).getField_watermark();

        if (addressWatermark == 0 && fieldWatermark == 0) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        long addressTime;

        // A missing save time becomes 0, which always fails the freshness check below, so
        // placeholders are shown.
        if (DataHelper.getDeviceData(context, "SP_Address_Time") == null) {
            addressTime = 0l;
        } else {
            addressTime = (long) DataHelper.getDeviceData(context, "SP_Address_Time");
        }

        RegeocodeRoad regeocodeRoad = new Gson().fromJson(DataHelper.getStringSF(context, "SP_Address"), RegeocodeRoad.class);
        String time = TimeUtils.timeStamp2String(System.currentTimeMillis(), "yyyy.MM.dd HH:mm E");
        String address;
        String latlong;
        // The window is 180000 ms: a location saved two minutes ago is used, while one saved four
        // minutes ago gives the placeholder text.
        if (addressTime > 0 && System.currentTimeMillis() - addressTime < 3 * 60 * 1000 && regeocodeRoad != null) {
            address = regeocodeRoad.getId();
            latlong = regeocodeRoad.getLatLngPoint().getLongitude() + "°E  "
                    + regeocodeRoad.getLatLngPoint().getLatitude() + "°N";
        } else {
            address = "未知位置";
            latlong = "-°E  -°N";
        }

        // Only time and address are blanked by the flags; the coordinates line is always kept.
        time = fieldWatermark == 0 ? "" : time;
        address = addressWatermark == 0 ? "" : address;

        WaterMaskView waterMaskView = new WaterMaskView(context);
        waterMaskView.setText(time, address, latlong);
        Bitmap iconBitmap = WaterMaskUtil.convertViewToBitmap(waterMaskView);
        // Scales the strip to 70% of the photo's width, e.g. a 1000 px photo and a 500 px strip
        // give factor 1.4, so 700 px.
        iconBitmap = WaterMaskUtil.zoomBitmap(iconBitmap, 0.7f * width / iconBitmap.getWidth());
        // create a bitmap for the result
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // prepare canvas for the result
        Canvas canvas = new Canvas(result);
        // draw the background bitmap
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        // draw the watermark
        canvas.drawBitmap(iconBitmap, 0f, height - iconBitmap.getHeight(), null);
        // save all clip
        canvas.save();
        // restore
        canvas.restore();

        return result;
    }
}
