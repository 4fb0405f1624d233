package com.example.citymanage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.citymanage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 30434;
  public static final String VERSION_NAME = "3.4.4";
  public static final String APP_DOMAIN = "http://203.0.113.10/api/";
  public static final String APP_PROVIDER = "com.example.citymanage.my.provider";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
}
