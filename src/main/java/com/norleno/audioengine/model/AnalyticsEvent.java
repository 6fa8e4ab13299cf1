package com.norleno.audioengine.model;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * Payload for one analytics event. Type, ids and names start null and are set by the caller.
 */
public class AnalyticsEvent {

    /**
     * The type of event
     */
    @SerializedName("event")
    public String type;

    /**
     * The unique identifier of the current session
     */
    @SerializedName("event_term_id")
    public UUID eventSessionId;

    /**
     * The accountId associated with the event
     */
    @SerializedName("account_id")
    public String accountId;

    /**
     * The accounts name
     */
    @SerializedName("account_name")
    public String accountName;

    /**
     * The checkout identifier associated with the event
     */
    @SerializedName("checkout_id")
    public String checkoutId;

    /**
     * The contentId associated with the event
     */
    @SerializedName("audiobook_id")
    public String contentId;

    /**
     * Partner name that describes the session
     */
    @SerializedName("partner_name")
    public String partnerName;

    /**
     * The time listened from the playback event
     */
    public Integer duration;

    /**
     * Information about the app
     */
    @SerializedName("audioengine")
    public AppInfo appInfo;

    /**
     * Information about the system the app is being run on
     */
    @SerializedName("system")
    public SystemInfo systemInfo;

    /**
     * Information about the analytic log
     */
    @SerializedName("keen")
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
