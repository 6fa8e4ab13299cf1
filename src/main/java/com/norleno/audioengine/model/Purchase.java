/*
 * Maps the JSON "_id" key onto the private id field.
 */
package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

public class Purchase {

    public static final String ID_ATTR = "_id";
    @SerializedName(value = ID_ATTR)
    private String id;
}
