package io.audioengine.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.audioengine.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "android";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "7.2.11";
  public static final String AUDIO_ENGINE_ROOT = "https://api.audioengine.example/";
  public static final String AUDIO_ENGINE_API_VERSION = "v4";
}
