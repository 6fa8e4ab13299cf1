/*
 * Wraps V4 events with the device id, engine versions and system details as the JSON body for the
 * regular upload. The constructor copies the list into a new array, so later list changes don't
 * reach the bundle.
 */
package io.audioengine.listening;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListenedEventsV4Bundle {

    @SerializedName("udid")
    public String mUuID;
    @SerializedName("audioengine")
    public AudioEngineInfo mAudioEngineInfo;
    @SerializedName("system")
    public SystemInfo mSystemInfo;
    @SerializedName("events")
    public Object[] mEvents;

    protected ListenedEventsV4Bundle(String uuID, AudioEngineInfo audioEngineInfo, SystemInfo systemInfo, ArrayList<ListenedEventV4> events) {
        mUuID = uuID;
        mAudioEngineInfo = audioEngineInfo;
        mSystemInfo = systemInfo;
        mEvents = events.toArray();
    }

}
