package com.solvirel.app.sync;

import android.content.Context;

import com.solvirel.app.SolvirelApp;

import d.e.b.k;

final class LicensePrefsInitializer extends k implements d.e.a.a_2 {
    public static final LicensePrefsInitializer INSTANCE = new LicensePrefsInitializer();

    LicensePrefsInitializer() {
        super(0);
    }

    /**
     * Builds LicensePrefs from SolvirelApp.getInstance(). Each call creates a new object.
     */
    public final AudioBookLicenseJobService.LicensePrefs getInstance() {
        Context context = SolvirelApp.getInstance();
        return new AudioBookLicenseJobService.LicensePrefs(context);
    }

    @Override
    public Object a() {
        return getInstance();
    }
}
