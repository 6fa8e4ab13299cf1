package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper object since our API inserts the "audiobook" node at the top level of the call.
 * For GSON to work we need to have a POJO with corresponding mapping on the field name.
 * Eg, "audiobook { audiobook_attr: "" } " "
 */
public class ContentWrapper {

    private static final String CONTENT_ATTR = "audiobook";

    @SerializedName(CONTENT_ATTR)
    public Content content;

    /**
     * Stored as given; a null content is kept.
     */
    public ContentWrapper(Content content) {
        this.content = content;
    }
}
