package com.solvirel.app.viewer.search;

import com.solvirel.utility.KeepFieldNames;

import java.util.List;

import sc.c_2;

@KeepFieldNames
public class EpubSearchResult {

    /**
     * Only entries carries a c_2 name that differs from its field name. start and progress carry
     * none.
     */
    @c_2("results")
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
