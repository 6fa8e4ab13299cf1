package io.audioengine.mobile;

import com.google.gson.a.c_2;

/**
 * Both values are held as plain Strings; audioDate is never parsed as a date here.
 */
public class AudioKey {
    @c_2(a = "audio_key") private String audioKey;
    @c_2(a = "audio_date") private String audioDate;

    public String getAudioKey() {
        return audioKey;
    }

    public void setAudioKey(String audioKey) {
        this.audioKey = audioKey;
    }

    public String getAudioDate() {
        return audioDate;
    }

    public void setAudioDate(String audioDate) {
        this.audioDate = audioDate;
    }
}
