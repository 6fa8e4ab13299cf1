package io.audioengine.model;

import com.google.b.a.c_2;

/**
 * A data object to be used with the GSON JSON parsing library
 */
public class AudioKey {
    
    /**
     * Both values stay raw strings; audioDate is not parsed into a Date.
     */
    @c_2(a = "audio_key")
    private String audioKey;

    @c_2(a = "audio_date")
    private String audioDate;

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
