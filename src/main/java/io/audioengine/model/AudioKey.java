package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

/**
 * A data object to be used with the GSON JSON parsing library
 */
public class AudioKey {
    
    /**
     * Both values stay raw strings; audioDate is not parsed into a Date.
     */
    @SerializedName("audio_key")
    private String audioKey;

    @SerializedName("audio_date")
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
