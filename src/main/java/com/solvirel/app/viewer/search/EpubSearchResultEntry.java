/*
 * Holds one search hit as Gson reads it: JSON keys char_count, char_offset, reference_page and
 * context fill charCount, charOffset, referencePage and text, and location is matched by its own
 * field name.
 */
package com.solvirel.app.viewer.search;

import com.solvirel.app.util.KeepFieldNames;

import com.google.gson.annotations.SerializedName;

@KeepFieldNames
public class EpubSearchResultEntry {

    @SerializedName("char_count")
    private int charCount;

    @SerializedName("char_offset")
    private int charOffset;

    /**
     * location alone has no SerializedName annotation, unlike the other fields.
     */
    private double location;

    @SerializedName("reference_page")
    private int referencePage;

    @SerializedName("context")
    private String text;

    /**
     * Takes text first and count after offset, an order that differs from the field declarations,
     * so callers must pass offset before count.
     */
    public EpubSearchResultEntry(String text, int charOffset, int charCount, double location, int referencePage) {
        this.text = text;
        this.charOffset = charOffset;
        this.charCount = charCount;
        this.location = location;
        this.referencePage = referencePage;
    }

    public int getCharCount() {
        return charCount;
    }

    public int getCharOffset() {
        return charOffset;
    }

    public double getLocation() {
        return location;
    }

    public int getReferencePage() {
        return referencePage;
    }

    public String getText() {
        return text;
    }
}
