package com.example.citymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.example.citymanage.weight.camera.FileUtil;
import com.google.gson.Gson;
import com.jess.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

/** Rules of the shared utilities that the screens rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedUtilsTest extends AppTest {

    @Test
    public void commonUtilsRules() {
        assertTrue(CommonUtils.isMobileExact("13800000000"));
        assertFalse(CommonUtils.isMobileExact("+8613800000000"));
        assertFalse(CommonUtils.isMobileExact("1380000000"));
        assertFalse(CommonUtils.isMobileExact(null));
        assertEquals("abc", CommonUtils.replaceBlank(" a b\n\tc\r"));
        assertEquals("", CommonUtils.replaceBlank(null));
        assertEquals(1.5, CommonUtils.FormetFileSize(1536, CommonUtils.SIZETYPE_KB), 0);
        assertEquals(2.5, CommonUtils.FormetFileSize(5 * 1048576 / 2, CommonUtils.SIZETYPE_MB), 0);
        assertEquals(0, CommonUtils.FormetFileSize(1536, 9), 0);
    }

    /** The photo folders: listing gives full paths of files only, by name; rename and delete. */
    @Test
    public void fileUtilListsRenamesAndDeletes() throws IOException {
        File folder = new File(app.getCacheDir(), "task/1");
        assertEquals(Collections.emptyList(), FileUtil.getAllFileNameInFold(folder.getPath()));
        assertTrue(new File(folder, "sub").mkdirs());
        assertEquals(Collections.emptyList(), FileUtil.getAllFileNameInFold(folder.getPath() + "/"));

        File b = new File(folder, "b.jpg");
        File a = new File(folder, "a.jpg");
        assertTrue(b.createNewFile() && a.createNewFile());
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), FileUtil.getAllFileNameInFold(folder.getPath() + "/"));

        FileUtil.reName(a.getPath(), folder + "/Ya.jpg");
        assertEquals(Arrays.asList(folder + "/Ya.jpg", b.getPath()), FileUtil.getAllFileNameInFold(folder.getPath()));

        FileUtil.delete(null);
        FileUtil.delete(folder.getParent());
        assertFalse(folder.getParentFile().exists());
    }

    /** The photo gets light text (time, address, coordinates) at its bottom left; with both flags off it stays as it is. */
    @Test
    public void watermarkDrawsTheTextOnACopy() {
        PowerEntity power = new PowerEntity();
        SPUtils.putObject(app, power);
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        assertSame(photo, WatermarkSettings.createWatermark(app, photo));

        power.setField_watermark(1);
        power.setAddress_watermark(1);
        SPUtils.putObject(app, power);
        RegeocodeRoad road = new RegeocodeRoad();
        road.setId("浙江省杭州市上城区");
        road.setLatLngPoint(new LatLonPoint(30.27, 120.15));
        DataHelper.setStringSF(app, "SP_Address", new Gson().toJson(road));
        DataHelper.saveDeviceData(app, "SP_Address_Time", System.currentTimeMillis());

        Bitmap marked = WatermarkSettings.createWatermark(app, photo);
        assertNotSame(photo, marked);
        assertEquals(800, marked.getWidth());
        assertEquals(600, marked.getHeight());
        assertEquals(0, lightPixels(photo, 0, 600));
        assertEquals(0, lightPixels(marked, 0, 300));
        int marks = lightPixels(marked, 300, 600);
        assertTrue("text drawn: " + marks, marks > 500);
    }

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
