/*
 * Metadata block for the "keen" key; only createdTimestamp is renamed, to "created_at".
 */
package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

public class KeenInfo {
    @SerializedName(value = "created_at")
    public String createdTimestamp;
    public String timestamp;
    public String id;
}
