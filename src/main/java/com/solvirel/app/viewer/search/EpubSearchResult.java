package com.solvirel.app.viewer.search;

import com.solvirel.app.util.KeepFieldNames;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@KeepFieldNames
public class EpubSearchResult {

    /**
     * Only entries carries a SerializedName that differs from its field name. start and progress carry
     * none.
     */
    @SerializedName("results")
    private List<EpubSearchResultEntry> entries;

    private String start;

    private float progress;

    public EpubSearchResult() {
    }

    public List<EpubSearchResultEntry> getEntries() {
        return entries;
    }

    public String getStart() {
        return start;
    }

    public float getProgress() {
        return progress;
    }
}
