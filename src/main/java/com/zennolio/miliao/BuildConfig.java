package com.zennolio.miliao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true"); public static final String APPLICATION_ID = "com.zennolio.miliao"; public static final String BUILD_TYPE = "release"; public static final String FLAVOR = "200159"; public static final int VERSION_CODE = 123; public static final String VERSION_NAME = "1.2.3";
}
