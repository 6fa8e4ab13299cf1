/*
 * Device block written with osName as "name", osVersion as "os_version" and deviceName as
 * "device"; KeenEvent fills it.
 */
package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

public class SystemInfo {
    @SerializedName(value = "name")
    public String osName;
    @SerializedName(value = "os_version")
    public String osVersion;
    @SerializedName(value = "device")
    public String deviceName;
}
