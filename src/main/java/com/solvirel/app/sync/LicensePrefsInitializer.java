/*
 * Supplies the Function0 that the lazy LicensePrefs holder calls. Invoke builds a LicensePrefs on
 * the application context. A Kotlin lazy runs its initializer once, so the holder keeps a single
 * instance even though every call here makes a new one.
 */
package com.solvirel.app.sync;

import android.content.Context;

import com.solvirel.app.SolvirelApp;

import kotlin.jvm.internal.Lambda;

final class LicensePrefsInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final LicensePrefsInitializer INSTANCE = new LicensePrefsInitializer();

    LicensePrefsInitializer() {
        super(0);
    }

    /**
     * Builds LicensePrefs from SolvirelApp.instance. Each call creates a new object.
     */
    public final AudioBookLicenseJobService.LicensePrefs getInstance() {
        Context context = SolvirelApp.instance;
        return new AudioBookLicenseJobService.LicensePrefs(context);
    }

    @Override
    public Object invoke() {
        return getInstance();
    }
}
