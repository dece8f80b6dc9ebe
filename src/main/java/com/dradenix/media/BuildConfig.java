package com.dradenix.media;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dradenix.media";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xigetv";
  public static final int VERSION_CODE = 555;
  public static final String VERSION_NAME = "5.55";
}
