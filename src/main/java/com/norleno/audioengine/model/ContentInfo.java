/*
 * Licence and identity record for one item, mapped from JSON keys through the constants below; _id
 * and accountId have no annotation, so they keep their field names. When a licence key is absent,
 * its count stays 0 rather than null.
 */
package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

public class ContentInfo {
    @SerializedName(value = CONTENT_ID_ATTR)
    public String contentId;
    @SerializedName(value = METADATA_SIG_ATTR)
    public String contentSignature;
    public Integer _id;
    public String accountId;
    @SerializedName(value = IN_USE_LICENSES_ATTR)
    public Integer licensesInUse = new Integer(0);
    @SerializedName(value = TOTAL_LICENSES_ATTR)
    public Integer totalLicenses = new Integer(0);

    public static final String CONTENT_ID_ATTR = "audiobook_id";
    public static final String TOTAL_LICENSES_ATTR = "total_licenses";
    public static final String IN_USE_LICENSES_ATTR = "in_use_licenses";
    public static final String METADATA_SIG_ATTR = "metadata_sig";
}
