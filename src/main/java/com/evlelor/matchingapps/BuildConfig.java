package com.evlelor.matchingapps;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "com.evlelor.matchingapps";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "2.9";

  public static final int VERSION_CODE = 19;
}
