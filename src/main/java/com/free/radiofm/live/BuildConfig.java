package com.free.radiofm.live;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.student.hansico.korean";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "7.0.1";
  public static final String APP_ID = "YOUR_ADMOB_APP_ID";
  public static final String INTER_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
  public static final String API_KEY = "YOUR_API_KEY";
}
