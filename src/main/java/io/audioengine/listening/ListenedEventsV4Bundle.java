package io.audioengine.listening;

import com.google.gson.a.c_2;

import java.util.ArrayList;

public class ListenedEventsV4Bundle {

    @c_2(a = "udid")
    public String mUuID;
    @c_2(a = "audioengine")
    public AudioEngineInfo mAudioEngineInfo;
    @c_2(a = "system")
    public SystemInfo mSystemInfo;
    @c_2(a = "events")
    public Object[] mEvents;

    protected ListenedEventsV4Bundle(String uuID, AudioEngineInfo audioEngineInfo, SystemInfo systemInfo, ArrayList<ListenedEventV4> events) {
        mUuID = uuID;
        mAudioEngineInfo = audioEngineInfo;
        mSystemInfo = systemInfo;
        // toArray copies the list, so later changes to the list do not alter what is sent. A null
        // list throws.
        mEvents = events.toArray();
    }

}
