package com.norleno.audioengine.model;

import android.os.Build;

import com.google.b.a.c_2;

import java.util.UUID;

/**
 * Payload for one analytics event. Type, ids and names start null and are set by the caller.
 */
public class AnalyticsEvent {

    /**
     * The type of event
     */
    @c_2(a = "event")
    public String type;

    /**
     * The unique identifier of the current session
     */
    @c_2(a = "event_term_id")
    public UUID eventSessionId;

    /**
     * The accountId associated with the event
     */
    @c_2(a = "account_id")
    public String accountId;

    /**
     * The accounts name
     */
    @c_2(a = "account_name")
    public String accountName;

    /**
     * The checkout identifier associated with the event
     */
    @c_2(a = "checkout_id")
    public String checkoutId;

    /**
     * The contentId associated with the event
     */
    @c_2(a = "audiobook_id")
    public String contentId;

    /**
     * Partner name that describes the session
     */
    @c_2(a = "partner_name")
    public String partnerName;

    /**
     * The time listened from the playback event
     */
    public Integer duration;

    /**
     * Information about the app
     */
    @c_2(a = "audioengine")
    public AppInfo appInfo;

    /**
     * Information about the system the app is being run on
     */
    @c_2(a = "system")
    public SystemInfo systemInfo;

    /**
     * Information about the analytic log
     */
    @c_2(a = "keen")
    public KeenInfo keenInfo;

    /**
     * Constructor
     */
    public AnalyticsEvent() {
        // Fixed app and device details are filled on every construction, so callers never need to
        // set them.
        appInfo = new AppInfo();
        appInfo.apiVersion = "v2";
        appInfo.sdkVersion = "4.1.11";
        systemInfo = new SystemInfo();
        systemInfo.deviceName = Build.MODEL;
        systemInfo.osName = "Android";
        // For example, release "9" with SDK level 28 gives "9 (28)".
        systemInfo.osVersion = Build.VERSION.RELEASE + " (" + Integer.toString(Build.VERSION.SDK_INT) + ")";
        keenInfo = new KeenInfo();
    }
}
