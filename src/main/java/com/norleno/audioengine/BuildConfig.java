package com.norleno.audioengine;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.norleno.audioengine";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "primary";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "4.1.11";
    // Field from default config.
    public static final String AUDIO_ENGINE_API_VERSION = "v2";
    public static final String BASE_AUDIOENGINE_API_URL = "https://api.audioengine.example/";
    // Field from default config.
    @Deprecated
    public static final String PACKAGE_NAME = "com.norleno.audioengine";
}
