/*
 * Carries the SDK and API version strings that Gson writes as sdk_version and api_version in each
 * upload bundle.
 */
package io.audioengine.listening;

import com.google.gson.annotations.SerializedName;

public class AudioEngineInfo {

    @SerializedName("sdk_version")
    public String mSdkVersion;
    @SerializedName("api_version")
    public String mApiVersion;

    public AudioEngineInfo(String sdkVersion, String apiVersion) {
        mSdkVersion = sdkVersion;
        mApiVersion = apiVersion;
    }
}
