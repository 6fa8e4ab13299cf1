package io.audioengine.listening;

import com.google.gson.a.c_2;

/**
 * Version pair that both bundle types send under the "audioengine" key.
 */
public class AudioEngineInfo {

    @c_2(a = "sdk_version")
    public String mSdkVersion;
    @c_2(a = "api_version")
    public String mApiVersion;

    public AudioEngineInfo(String sdkVersion, String apiVersion) {
        mSdkVersion = sdkVersion;
        mApiVersion = apiVersion;
    }
}
