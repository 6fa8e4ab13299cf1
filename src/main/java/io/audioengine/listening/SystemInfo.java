/*
 * Describes the device in upload bundles; the OS name defaults to "Android", while device and OS
 * version come from the constructor.
 */
package io.audioengine.listening;

import com.google.gson.annotations.SerializedName;

public class SystemInfo {

    @SerializedName("name")
    public String mOsName = "Android";
    @SerializedName("device")
    public String mDevice;
    @SerializedName("os_version")
    public String mOsVersion;

    public SystemInfo(String device, String osVersion) {
        mDevice = device;
        mOsVersion = osVersion;
    }
}
