/*
 * Gathers build, device and endpoint facts once, at construction, into public final fields. Most
 * values come from BuildConfig getters. The version name and code, build type, onboarding URL and
 * auth hosts are fixed literals, and device values come from android.os.Build and the system
 * display metrics. Most string results pass through getClass() before being stored, so a null
 * there throws NullPointerException and no instance is created.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;

import com.solvirel.app.build.BuildConfig;

import kotlin.text.StringsKt;

public final class AppBuildInfo {
    public final AppConfiguration appConfig;
    public final boolean isInternalBuild;
    public final boolean isNonStore;
    public final boolean isExternalBuild;
    public final String brandFlavor;
    public final String versionName;
    public final int versionCode;
    public final String baseVersionName;
    public final String buildType;
    public final String store;
    public final int sdkVersion;
    public final String manufacturer;
    public final float screenDensity;
    public final String webUrl;
    public final String apiUrl;
    public final String onboardingUrl;
    public final boolean isRepoDirty;
    public final String shortHeadRevision;
    public final String branchName;
    public final long buildTimestamp;
    public final String product;
    public final String machineUuid;
    public final String applicationId;
    public final String brandApplicationId;
    public final String authHost;
    public final String authApiHost;
    public final String authWebHost;

    /**
     * Both arguments must be non-null, because the getClass() calls below throw
     * NullPointerException otherwise.
     */
    public AppBuildInfo(Application app, AppConfiguration appConfiguration) {
        app.getClass();
        appConfiguration.getClass();
        this.appConfig = appConfiguration;
        // Derived by negating the same BuildConfig check that sets isExternalBuild, so the two
        // flags are always opposite.
        this.isInternalBuild = !BuildConfig.isExternalBuild();
        this.isNonStore = BuildConfig.isNonStore();
        this.isExternalBuild = BuildConfig.isExternalBuild();
        this.brandFlavor = BuildConfig.getBrandFlavor().flavorName;
        this.versionName = "16.13";
        this.versionCode = 6312801;
        // Keeps the text before the first hyphen. "16.13" has none, so baseVersionName equals
        // versionName, while a name like "16.13-beta" would give "16.13".
        this.baseVersionName = StringsKt.split("16.13", new String[]{"-"}, false, 0).get(0);
        this.buildType = "release";
        String storeString = BuildConfig.getStoreString();
        storeString.getClass();
        this.store = storeString;
        this.sdkVersion = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        manufacturer.getClass();
        this.manufacturer = manufacturer;
        Build.MODEL.getClass();
        // Read from Resources.getSystem(), so it reflects the device display rather than any
        // app-level configuration; for example, it is 2.0 where one dp spans two pixels.
        this.screenDensity = Resources.getSystem().getDisplayMetrics().density;
        String defaultWebUrl = BuildConfig.defaultWebUrl();
        defaultWebUrl.getClass();
        this.webUrl = defaultWebUrl;
        String defaultApiUrl = BuildConfig.defaultApiUrl();
        defaultApiUrl.getClass();
        this.apiUrl = defaultApiUrl;
        this.onboardingUrl = "https://www.reader.example/onboarding/personalized";
        this.isRepoDirty = BuildConfig.isRepoDirty();
        String shortHeadRevision = BuildConfig.getShortHeadRevision();
        shortHeadRevision.getClass();
        this.shortHeadRevision = shortHeadRevision;
        String branchName = BuildConfig.getBranchName();
        branchName.getClass();
        this.branchName = branchName;
        this.buildTimestamp = BuildConfig.getBuildTimestamp();
        String product = BuildConfig.getProduct();
        product.getClass();
        this.product = product;
        String machineUuid = DeviceIdentity.getMachineUuid();
        machineUuid.getClass();
        this.machineUuid = machineUuid;
        String applicationId = BuildConfig.getApplicationId();
        applicationId.getClass();
        this.applicationId = applicationId;
        String brandApplicationId = BuildConfig.getBrandApplicationId();
        brandApplicationId.getClass();
        this.brandApplicationId = brandApplicationId;
        // All three auth hosts are the same literal, so changing one without the others means
        // editing each assignment here.
        this.authHost = "auth.company.example";
        this.authApiHost = "auth.company.example";
        this.authWebHost = "auth.company.example";
    }
}
