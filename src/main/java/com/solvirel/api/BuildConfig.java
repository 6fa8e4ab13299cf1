package com.solvirel.api;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.solvirel.api";
  public static final String BUILD_TYPE = "release";
  public static final String TEST_NATIVE_LIBS_LOCATION = "so/libnative-lib.so";
  public static final String DEFAULT_API = "api.example";
  public static final String FLAVOR = "premium";
}
