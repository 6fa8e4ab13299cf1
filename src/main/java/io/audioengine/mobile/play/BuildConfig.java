package io.audioengine.mobile.play;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.audioengine.mobile.play";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "android";
  public static final String AUDIO_ENGINE_ROOT = "https://api.vendor.example/";
  public static final String AUDIO_ENGINE_API_VERSION = "v4";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.1.14";
}
