package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields are filled by the AnalyticsEvent constructor.
 */
public class AppInfo {

    /**
     * The version of the api
     */
    @SerializedName("api_version")
    public String apiVersion;

    /**
     * The version of the sdk
     */
    @SerializedName("sdk_version")
    public String sdkVersion;
}
