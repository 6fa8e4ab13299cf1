// Stand-in for Android Browser Helper (androidbrowserhelper, which the Auth0 SDK's web sign-in uses and no registry
// here serves): the Trusted Web Activity launcher. No TWA provider is installed here, so a launch goes to the fallback
// strategy, as the library does when no browser supports TWA.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy;

/** Launches a Trusted Web Activity, or its fallback when none can be shown. */
public class TwaLauncher {

    /** What a launch does when no browser can show a Trusted Web Activity. */
    public interface FallbackStrategy {
        void launch(Context context, TrustedWebActivityIntentBuilder twaBuilder, String providerPackage,
                Runnable completionCallback);
    }

    /** Opens the page in a Custom Tab instead. */
    public static final FallbackStrategy CCT_FALLBACK_STRATEGY = (context, twaBuilder, providerPackage, completionCallback) -> {
        CustomTabsIntent intent = twaBuilder.buildCustomTabsIntent();
        if (providerPackage != null) {
            intent.intent.setPackage(providerPackage);
        }
        intent.launchUrl(context, twaBuilder.getUri());
        if (completionCallback != null) {
            completionCallback.run();
        }
    };

    private final Context context;
    private boolean destroyed;

    public TwaLauncher(Context context) {
        this.context = context;
    }

    public void launch(TrustedWebActivityIntentBuilder twaBuilder, CustomTabsCallback customTabsCallback,
            SplashScreenStrategy splashScreenStrategy, Runnable completionCallback, FallbackStrategy fallbackStrategy) {
        if (destroyed) {
            throw new IllegalStateException("TwaLauncher already destroyed");
        }
        fallbackStrategy.launch(context, twaBuilder, null, completionCallback);
    }

    public void destroy() {
        destroyed = true;
    }
}
