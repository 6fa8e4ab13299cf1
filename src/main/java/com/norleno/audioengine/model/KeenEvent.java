/*
 * Analytics event whose fields are written under snake_case JSON keys given by SerializedName,
 * with eventSessionId mapped to "event_term_id". The constructor fills the nested app and system
 * blocks from fixed strings and the device's Build values, and creates an empty keen block for the
 * remaining metadata.
 */
package com.norleno.audioengine.model;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class KeenEvent {
    public String event;
    @SerializedName(value = "partner_name")
    public String partnerName;
    @SerializedName(value = "account_id")
    public String accountId;
    @SerializedName(value = "account_name")
    public String accountName;
    @SerializedName(value = "checkout_id")
    public String checkoutId;
    @SerializedName(value = "event_term_id")
    public UUID eventSessionId;
    @SerializedName(value = "audiobook_id")
    public String contentId;
    public Integer duration;
    @SerializedName(value = "audioengine")
    public AppInfo appInfo;
    @SerializedName(value = "system")
    public SystemInfo systemInfo;
    @SerializedName(value = "keen")
    public KeenInfo keenInfo;

    public KeenEvent() {
        appInfo = new AppInfo();
        // These constant values go into every event built by this constructor.
        appInfo.apiVersion = "v2";
        appInfo.sdkVersion = "4.1.11";
        systemInfo = new SystemInfo();
        systemInfo.deviceName = Build.MODEL;
        systemInfo.osName = "Android";
        // Combines the release name with the API level, for instance "13 (33)".
        systemInfo.osVersion = Build.VERSION.RELEASE + " (" + Integer.toString(Build.VERSION.SDK_INT) + ")";
        keenInfo = new KeenInfo();
    }
}
