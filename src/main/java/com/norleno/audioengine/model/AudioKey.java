package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

/**
 * Key and date are kept as received strings. The date is never parsed here, and access goes only
 * through the getters and setters.
 */
public class AudioKey {

    @SerializedName("audio_key")
    private String audioKey;

    @SerializedName("audio_date")
    private String audioDate;

    /**
     * Get the audio key
     * @return audio key
     */
    public String getAudioKey() {
        return audioKey;
    }

    /**
     * Set the audio key
     * @param audioKey
     */
    public void setAudioKey(final String audioKey) {
        this.audioKey = audioKey;
    }

    /**
     * Get audio key date
     * @return audio key date
     */
    public String getAudioDate() {
        return audioDate;
    }

    /**
     * Set audio key date
     * @param audioDate
     */
    public void setAudioDate(final String audioDate) {
        this.audioDate = audioDate;
    }

}
