package io.audioengine.mobile.persistence;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.audioengine.mobile.persistence";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.1.9";

  public static final int DATABASE_VERSION = 5;
  public static final String AUDIO_ENGINE_ROOT = "https://api.vendor.example/";
  public static final String AUDIO_ENGINE_API_VERSION = "v4";
}
