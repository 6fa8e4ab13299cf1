package io.audioengine.model;

import com.google.gson.a.c_2;

import io.audioengine.mobile.Content;
import io.audioengine.mobile.License;

import java.util.ArrayList;
import java.util.List;

public class ContentLicenseBundle {
    public static final String CONTENT_ATTR = "audiobook";

    @c_2(a = CONTENT_ATTR)
    public Content content;

    public List<License> licenses;

    /**
     * licenses starts as an empty list rather than null.
     */
    public ContentLicenseBundle() {
        licenses = new ArrayList<>();
    }
}
