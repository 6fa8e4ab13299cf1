package com.solvirel.app.build;

import com.solvirel.app.features.DevSettings;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ByteXor;
import unnamed.BrandFlavor;
import unnamed.CollectionUtils2;
import unnamed.Logger;
import unnamed.SecretProvider;
import unnamed.InstallSource;
import unnamed.StringDecoder;
import unnamed.XorKeyUtil;

public class BuildConfig {

    private static final String FLAVOR_GOOGLE_PLAY = "googleplay";
    private static final String FLAVOR_NONSTORE = "nonstore";

    // BuildType
    private static final String TYPE_DEV = "debug",
            TYPE_DEV_WITH_GPB = "debuggpb",
            TYPE_INTERNAL = "internal",
            TYPE_PROD_DEBUG = "prodDebug",
            TYPE_BETA = "beta",
            TYPE_ALPHA = "alpha",
            TYPE_QA = "qa",
            TYPE_QA_WITH_GPB = "qagpb",
            TYPE_PROD = "release";

    private static volatile SecretProvider secretProvider;

    private BuildConfig() {
    }

    public static String defaultApiUrl() {
        return "api.service.example";
    }

    public static String defaultWebUrl() {
        return "www.service.example";
    }

    public static String getVersionName() {
        return "16.13";
    }

    public static String getBuildType() {
        return "release";
    }

    public static boolean isNonStore() {
        return getStore() == InstallSource.NONSTORE;
    }

    public static boolean isGooglePlay() {
        return getStore() == InstallSource.GOOGLE_PLAY;
    }

    public static String getStoreString() {
        if ("googleplayPremium".toLowerCase(Locale.ROOT).contains(FLAVOR_GOOGLE_PLAY)) {
            return FLAVOR_GOOGLE_PLAY;
        } else if ("googleplayPremium".toLowerCase(Locale.ROOT).contains(FLAVOR_NONSTORE)) {
            return FLAVOR_NONSTORE;
        } else {
            Logger.logFatalMessage("Store flavor not recognized: googleplayPremium");
            return FLAVOR_GOOGLE_PLAY;
        }
    }

    public static InstallSource getStore() {
        return InstallSource.GOOGLE_PLAY;
    }

    public static boolean isBaseBrandAppId() {
        return true;
    }

    public static boolean isPremium() {
        return com.solvirel.app.reader0.BuildConfig.IS_PREMIUM;
    }

    public static BrandFlavor getBrandFlavor() {
        return isPremium() ? BrandFlavor.PREMIUM : BrandFlavor.DOCUMENTS;
    }

    public static String getApplicationId() {
        return "com.solvirel.app.reader0";
    }

    public static String getBrandApplicationId() {
        return "com.solvirel.app.reader0";
    }

    public static double getFullstoryPercentage() {
        return 1.78;
    }

    public static String getHeadRevisionAndDirtyIndicator() {
        return getHeadRevision() + (isRepoDirty() ? " (dirty)" : "");
    }

    public static String getShortHeadRevision() {
        return "27fd318d3a";
    }

    public static String getHeadRevision() {
        return "27fd318d3ac158a010b6aa4e77702769b8ed183c";
    }

    public static long getBuildTimestamp() {
        return 1781901468631L;
    }

    public static boolean isRepoDirty() {
        return false;
    }

    public static String getBranchName() {
        return "release/16.13";
    }

    public static boolean isReleaseBranch() {
        return getBranchName().matches("release\\/[0-9.]+");
    }

    public static String getHumanReadableBuildDate() {
        final Date buildDate = new Date(getBuildTimestamp());
        DateFormat format = DateFormat.getDateTimeInstance();
        TimeZone timeZone = format.getTimeZone();
        String timeZoneName = timeZone.getDisplayName(timeZone.inDaylightTime(buildDate), TimeZone.SHORT, Locale.US);
        return String.format("%s %s", format.format(buildDate), timeZoneName);
    }

    public static String getEnvironment() {
        switch (getBuildType()) {
            case TYPE_INTERNAL:
                return "internal";
            case TYPE_BETA:
                return "beta";
            case TYPE_ALPHA:
                return "alpha";
            case TYPE_QA:
            case TYPE_QA_WITH_GPB:
                return "qa";
            case TYPE_PROD:
            case TYPE_PROD_DEBUG:
                return "production";
            case TYPE_DEV:
            case TYPE_DEV_WITH_GPB:
                return "dev";
        }
        return "unknown";
    }

    public static boolean isQA() {
        return TYPE_QA.equals(getBuildType()) || TYPE_QA_WITH_GPB.equals(getBuildType());
    }

    public static boolean isDev() {
        return TYPE_DEV.equals(getBuildType()) || TYPE_DEV_WITH_GPB.equals(getBuildType());
    }

    private static boolean isInternalBuild() {
        return TYPE_INTERNAL.equals(getBuildType());
    }

    private static boolean isProduction() {
        return TYPE_PROD.equals(getBuildType());
    }

    private static boolean isProdDebug() {
        return TYPE_PROD_DEBUG.equals(getBuildType());
    }

    public static boolean isBeta() {
        return TYPE_BETA.equals(getBuildType());
    }

    public static String getHelpCenterBrandTag() {
        return "everand_android";
    }

    public static Long getHelpCenterBrandCategory() {
        return com.solvirel.app.reader0.BuildConfig.HELP_CENTER_BRAND_CATEGORY_ID;
    }

    public static boolean isAlpha() {
        return TYPE_ALPHA.equals(getBuildType());
    }

    public static boolean isExternalBuild() {
        return isAlpha()
                || isBeta()
                || isInternalBuild()
                || isProduction()
                || isProdDebug();
    }

    public static String getProduct() {
        return "googleplayPremium-release";
    }

    public static String getDatadogClientToken() {
        getSecretProvider();
        return ByteXor.xor(CollectionUtils2.asList(
                113,253,101,198,48,58,213,242,115,145,131,203,228,191,
                174,180,126,233,148,13,142,171,131,207,80,196,227,
                67,211,204,35,173,106,205,216), ByteXor.keyBytes);
    }

    public static String getDatadogAppID() {
        getSecretProvider();
        return ByteXor.xor(CollectionUtils2.asList(
                54,177,101,199,110,108,128,243,111,201,130,206,189,161,
                249,181,47,184,139,86,213,171,132,219,3,195,189,22,211,155,
                35,169,56,158,216,212), ByteXor.keyBytes);
    }

    public static String getFacebookAppId() {
        getSecretProvider();
        return ByteXor.xor(CollectionUtils2.asList(
                48,188,54,150,100,61,131,242,119,192,130,205,235,190,248,230), ByteXor.keyBytes);
    }

    public static String getFacebookClientToken() {
        getSecretProvider();
        return ByteXor.xor(CollectionUtils2.asList(
            57,189,48,192,50,63,130,242,112,197,142,207,235,189,168,230,40,184,195,13,134,249,209,144,5,193,185,66,223,144,38,163), ByteXor.keyBytes);
    }

    public static String apkUpgradeUrlFormat() {
        String result = com.solvirel.app.reader0.BuildConfig.NIGHTLY_UPGRADE_URL_FORMAT;
        if (result != null) {
            for (int i = 0; i < result.length(); i += Character.charCount(result.codePointAt(i))) {
                if (!Character.isWhitespace(result.codePointAt(i))) {
                    return result;
                }
            }
        }

        return null;
    }

    public static boolean canUseGooglePlayBilling() {
        return com.solvirel.app.reader0.BuildConfig.CAN_USE_GOOGLE_PLAY_BILLING &&
                !DevSettings.Features.INSTANCE.getAdyenPaymentOverride().isOn();
    }

    public static String getTalsanoWorkspaceKey() {
        if (isExternalBuild()) {
            getSecretProvider();
            return ByteXor.xor(CollectionUtils2.asList(
                101,184,53,150,98,107,209,251,38,199,128,154,229,181,
                172,179,46,187,197,86,134,253,211,196,85,145,184,69,143,
                155,118,255), ByteXor.keyBytes);
        } else {
            getSecretProvider();
            return XorKeyUtil.xorBytes(CollectionUtils2.asList(
                67,201,9,236,187,158,174,121,
                85,251,155,199,171,210,41,92,133,13,149,40,
                144,161,39,33,82,112,129,
                130,36,120,252,74), XorKeyUtil.XOR_KEY);
        }
    }

    private static SecretProvider getSecretProvider() {
        SecretProvider result = secretProvider;
        if (result == null) {
            synchronized (BuildConfig.class) {
                result = secretProvider;
                if (result == null) {
                    secretProvider = result = new StringDecoder();
                }
            }
        }
        return result;
    }
}
