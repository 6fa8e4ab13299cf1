/*
 * Holds an audio key and its date as two strings bound by Gson to audio_key and audio_date. Both
 * stay null until they are set or read from JSON, and nothing checks their format.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

public class AudioKey {
    @SerializedName("audio_key") private String audioKey;
    @SerializedName("audio_date") private String audioDate;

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
