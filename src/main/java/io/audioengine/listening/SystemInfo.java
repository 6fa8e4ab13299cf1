package io.audioengine.listening;

import com.google.gson.a.c_2;

public class SystemInfo {

    /**
     * A fixed value, not taken by the constructor, so every bundle reports "Android".
     */
    @c_2(a = "name")
    public String mOsName = "Android";
    @c_2(a = "device")
    public String mDevice;
    @c_2(a = "os_version")
    public String mOsVersion;

    public SystemInfo(String device, String osVersion) {
        mDevice = device;
        mOsVersion = osVersion;
    }
}
