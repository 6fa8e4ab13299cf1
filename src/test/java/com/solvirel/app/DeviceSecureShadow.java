package com.solvirel.app;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The device's secure settings as a device has them: Robolectric's ShadowSecure holds no ANDROID_ID (a device always
 * has one since API 26), and the app reads it while SolvirelApp.onCreate runs, before a test body could put it
 * (DeviceIdentity.getMachineUuid -> AppBuildInfo). Any value put in the settings still wins.
 */
@Implements(Settings.Secure.class)
public class DeviceSecureShadow extends ShadowSettings.ShadowSecure {

    /** The stand-in device's ANDROID_ID: 16 hex digits, as the platform makes it. */
    static final String ANDROID_ID = "5a1e7c0ffee0d00d";

    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        return getStringForUser(cr, name, 0);
    }

    @Implementation
    protected static String getStringForUser(ContentResolver cr, String name, int userHandle) {
        String value = ShadowSettings.ShadowSecure.getStringForUser(cr, name, userHandle);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
