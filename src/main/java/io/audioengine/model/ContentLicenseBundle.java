/*
 * Pairs a Content, named audiobook in JSON, with its list of License objects.
 */
package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

import io.audioengine.mobile.Content;
import io.audioengine.mobile.License;

import java.util.ArrayList;
import java.util.List;

public class ContentLicenseBundle {
    public static final String CONTENT_ATTR = "audiobook";

    @SerializedName(CONTENT_ATTR)
    public Content content;

    public List<License> licenses;

    public ContentLicenseBundle() {
        // Starting with an empty list keeps licenses non-null until it is reassigned.
        licenses = new ArrayList<>();
    }
}
