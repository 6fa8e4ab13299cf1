/*
 * Holds the chapters read from the "playlist" key; getChapters returns that same list, not a copy.
 */
package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Wrapper class for JSON Playlist response.
 */
public class Playlist {
    @SerializedName(value = "playlist")
    private ArrayList<Chapter> chapters;

    public ArrayList<Chapter> getChapters() {
        return chapters;
    }
}
