// Stand-in for Android Browser Helper (androidbrowserhelper, not served here): the splash screen a Trusted Web
// Activity launch may show; the Auth0 SDK passes none.
package com.google.androidbrowserhelper.trusted.splashscreens;

/** How a Trusted Web Activity launch shows its splash screen. */
public interface SplashScreenStrategy {
}
