/*
 * Checks two shared utilities under native graphics. The watermark test stores a PowerEntity
 * through SPUtils, and for the second pass also an address as Gson JSON and a timestamp through
 * DataHelper. It then counts light pixels in a black 800×600 photo before and after
 * createWatermark. The size test formats a byte count under a comma-decimal default locale and
 * then puts the old locale back.
 */
package com.example.citymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.google.gson.Gson;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;

/** Rules of the shared utilities that the screens rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedUtilsTest extends AppTest {

    /** The photo gets light text (time, address, coordinates) at its bottom left; with both flags off it stays as it is. */
    @Test
    public void watermarkDrawsTheTextOnACopy() {
        // Nothing is set on the entity, so both watermark flags keep their defaults and
        // createWatermark must return the very same Bitmap object.
        PowerEntity power = new PowerEntity();
        SPUtils.putObject(app, power);
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // An all-black photo has red 0 everywhere, so any pixel lightPixels counts can only come
        // from drawn text.
        photo.eraseColor(Color.BLACK);
        assertSame(photo, WatermarkSettings.createWatermark(app, photo));

        power.setField_watermark(1);
        power.setAddress_watermark(1);
        SPUtils.putObject(app, power);
        RegeocodeRoad road = new RegeocodeRoad();
        road.setId("浙江省杭州市上城区");
        road.setLatLngPoint(new LatLonPoint(30.27, 120.15));
        // The address is stored as the JSON of a RegeocodeRoad under SP_Address, and its time
        // under SP_Address_Time.
        DataHelper.setStringSF(app, "SP_Address", new Gson().toJson(road));
        DataHelper.saveDeviceData(app, "SP_Address_Time", System.currentTimeMillis());

        Bitmap marked = WatermarkSettings.createWatermark(app, photo);
        assertNotSame(photo, marked);
        assertEquals(800, marked.getWidth());
        assertEquals(600, marked.getHeight());
        // Across all 800 columns the original photo has no light pixel and the marked copy's upper
        // 300 rows stay dark, so the text went onto a new bitmap and only into its lower half.
        assertEquals(0, lightPixels(photo, 0, 600));
        assertEquals(0, lightPixels(marked, 0, 300));
        int marks = lightPixels(marked, 300, 600);
        assertTrue("text drawn: " + marks, marks > 500);
    }

    /** Where the device writes decimals with a comma, a size still comes out as a number. */
    @Test
    public void fileSizesFormatInAnyLocale() {
        Locale given = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // 1536 / 1024 = 1.5 KB. With GERMANY as default the decimal separator is a comma, and
            // finally restores the given locale so later tests keep theirs.
            assertEquals(1.5, CommonUtils.FormetFileSize(1536, CommonUtils.SIZETYPE_KB), 0);
        } finally {
            Locale.setDefault(given);
        }
    }

    /**
     * Counts pixels whose red channel is above 200, in rows fromY (inclusive) to toY (exclusive),
     * over the full width.
     */
    private static int lightPixels(Bitmap bitmap, int fromY, int toY) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = fromY; y < toY; y++) {
                count += Color.red(bitmap.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        return count;
    }
}
