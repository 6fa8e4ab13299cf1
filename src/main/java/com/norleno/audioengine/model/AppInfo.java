package com.norleno.audioengine.model;

import com.google.b.a.c_2;

/**
 * Both fields are filled by the AnalyticsEvent constructor.
 */
public class AppInfo {

    /**
     * The version of the api
     */
    @c_2(a = "api_version")
    public String apiVersion;

    /**
     * The version of the sdk
     */
    @c_2(a = "sdk_version")
    public String sdkVersion;
}
