package com.solvirel.app.reader0;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.solvirel.app.reader0";

  public static final String AUTH0_DOMAIN = "auth.app.example";

  public static final String BASE_APPLICATION_ID = "com.solvirel.app.reader0";

  public static final String AUTH0_DEEPLINK_SCHEME = "readerapp";

  public static final String AUTH0_DOMAIN_DEV = "auth.app.example";

  public static final String AUTH0_DOMAIN_PROD = "auth.app.example";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final Boolean CAN_USE_GOOGLE_PLAY_BILLING = true;

  public static final String BRAND_APP_ID = "com.solvirel.app.reader0";

  public static final String DEFAULT_API = "api.app.example";

  public static final String DEFAULT_API_URL = "api.app.example";

  public static final String DEFAULT_WEB_URL = "www.app.example";

  public static final String HELP_CENTER_WEB_URL = "https://support.app.example/hc/categories/201388246-readerapp";

  public static final String WEB_ONBOARDING_URL = "https://www.app.example/onboarding/personalized";

  public static final String FLAVOR = "googleplayPremium";

  public static final String FLAVOR_BRAND = "premium";

  public static final String FLAVOR_STORE = "googleplay";

  public static final Boolean IS_PREMIUM = CAN_USE_GOOGLE_PLAY_BILLING;

  public static final double FULLSTORY_THROTTLE_PERCENT = 1.78D;

  public static final String HELP_CENTER_BRAND_TAG = "readerapp_android";

  public static final Long HELP_CENTER_BRAND_CATEGORY_ID = 201388246L;

  public static final String NIGHTLY_UPGRADE_URL_FORMAT = null;

  public static final String TEST_NATIVE_LIBS_LOCATION = "so/libnative-lib.so";

  public static final String VERSION_NAME = "16.13";

  public static final int VERSION_CODE = 6312801;

  public static final String WEB_URL = "www.app.example";
}
