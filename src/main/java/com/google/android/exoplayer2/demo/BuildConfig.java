package com.google.android.exoplayer2.demo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tv.xtreamonline";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "withExtensions";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "2.1.8";
}
