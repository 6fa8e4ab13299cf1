/*
 * Holds license counts for one content item; the *_ATTR constants give the JSON names used by the
 * SerializedName annotations on the matching fields.
 */
package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

public class ContentInfo {

    public static final String CONTENT_ID_ATTR = "audiobook_id";
    public static final String METADATA_SIG_ATTR = "metadata_sig";
    public static final String IN_USE_LICENSES_ATTR = "in_use_licenses";
    public static final String TOTAL_LICENSES_ATTR = "total_licenses";

    public Integer id;

    public String accountId;

    @SerializedName(CONTENT_ID_ATTR)
    public String contentId;

    @SerializedName(METADATA_SIG_ATTR)
    public String contentSignature;

    @SerializedName(IN_USE_LICENSES_ATTR)
    public Integer licensesInUse;

    @SerializedName(TOTAL_LICENSES_ATTR)
    public Integer totalLicenses;

    /**
     * Counts start at zero, so an instance whose counts are never set reports 0 rather than null,
     * while id and accountId stay null.
     */
    public ContentInfo() {
        licensesInUse = new Integer(0);
        totalLicenses = new Integer(0);
    }
}
