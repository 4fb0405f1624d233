/*
 * Static helpers shared across the app: regex checks for phone input, folder creation under the
 * top activity's app-specific pictures directory, byte-count formatting, whitespace stripping, a
 * location-service check and a global fast-click guard. The folder getters build their paths from
 * AppManager's top activity, so they need a live activity and create the folder on each call if it
 * is absent. lastClickTime is one static field shared by every caller of isFastClick, so a click
 * anywhere counts against clicks everywhere.
 */
package com.example.citymanage.app.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Environment;
import android.text.TextUtils;

import com.jess.arms.integration.AppManager;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /* 新的手机号码校验 */
    public static final String REGEX_NEW_MOBILE_EXACT = "^1[0-9]{10}$";
    // 双击检查的时间间距
    public static final int SingleTime = 2000;
    /**
     * @param input 待验证的字符串
     * @return 是否为手机号码
     */
    public static boolean isMobileExact(CharSequence input) {
        // Only exactly 11 digits with a leading 1 pass. Spaces, a + prefix or 12 digits fail.
        return isMatch(REGEX_NEW_MOBILE_EXACT, input);
    }

    /**
     * @param regex 正则表达式的规则
     * @param input 待验证的字符串
     * @return 是否匹配
     */
    public static boolean isMatch(final String regex, final CharSequence input) {
        // Null or empty input returns false before the regex runs. Pattern.matches compiles the
        // regex on every call and requires the whole input to match.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /**
     * 建立根目录
     *
     * @param path 路径
     */
    public static void makeRootDirectory(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                // mkdir creates only the last path segment, so nothing is created when a parent is
                // missing. Its boolean result and any exception are both dropped.
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化目录
     *
     * @param path 路径
     */
    public static void initPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates missing parent folders. Its result is not checked.
            file.mkdirs();
        }
    }

    /**
     * 获取图片存储路径路径
     */
    public static File getGatherFolderFile() {
        // getExternalFilesDir returns null when shared storage is unavailable, and the chained
        // getAbsoluteFile call then throws.
        File file = new File(AppManager.getAppManager().getTopActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/NewAndroid/GatherFiles/");
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取图片存储路径路径
     */
    public static File getPointFolderFile() {
        File file = new File(AppManager.getAppManager().getTopActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/NewAndroid/PointFiles/");
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取图片存储路径路径
     */
    public static File getCameraFolderFile() {
        // This Camera folder sits inside the app's own Pictures directory, not in the public DCIM
        // folder.
        File file = new File(AppManager.getAppManager().getTopActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/DCIM/Camera/");
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取图片存储路径路径
     */
    public static File getGJFolderFile() {
        File file = new File(AppManager.getAppManager().getTopActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/NewAndroid/GJFiles/");
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取图片存储路径路径
     */
    public static File getSurveyFolderFile() {
        File file = new File(AppManager.getAppManager().getTopActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/NewAndroid/SurveyFiles/");
        if(!file.exists()){
            file.mkdirs();
        }
        return file;
    }

    /* 字节单位 */
    public static final int SIZETYPE_B = 1;
    /* kb单位 */
    public static final int SIZETYPE_KB = 2;
    /* mb单位 */
    public static final int SIZETYPE_MB = 3;
    /* gb单位 */
    public static final int SIZETYPE_GB = 4;

    /* 文件大小 */
    public static double FormetFileSize(long fileS, int sizeType) {
        // Locale.US fixes the decimal point as '.', so Double.valueOf can parse the formatted
        // text. For example, 1536 bytes as KB gives 1.5, which is formatted as "1.50" and returned
        // as 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        Double size;
        switch (sizeType) {
            case SIZETYPE_B:
                size = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                size = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                // The divisors are 1024, 1024 squared and 1024 cubed.
                size = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                size = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                // Any sizeType outside 1 to 4 returns 0 without formatting.
                return 0;
        }
        return size;
    }

    /**
     * 去除特殊字符
     *
     * @param str 字符串
     * @return 字符串
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* covers all whitespace, so " a b\n" becomes "ab". A null input yields an empty
            // string.
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 检测GPS或网络定位服务是否开启
     *
     * @param context 上下文
     * @return true 或者 false
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Returns true if either the GPS provider or the network provider is enabled.
        return gps || network;
    }

    /* 上次点击时间 */
    public static long lastClickTime;

    /* 是否快速点击 */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // After a click accepted at time T, a call at T+1500 returns true and a call at T+2100
        // returns false. A rejected click leaves lastClickTime at T, so the window is measured
        // from the last accepted click.
        if (time - lastClickTime < SingleTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
