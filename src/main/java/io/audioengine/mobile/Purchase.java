package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

/**
 * Purchase details for an Audioengine product.
 */
public class Purchase {
    /**
     * Only the id is mapped, and the field is private with no accessor.
     */
    public static final String ID_ATTR = "id";

    @SerializedName(value = ID_ATTR)
    private String id;
}
