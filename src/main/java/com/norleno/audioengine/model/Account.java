package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.List;

/**
 * Account model. Only _id and contentInfo carry name annotations; NAME_ATTR and PURCHASES_ATTR are
 * plain keys.
 */
public class Account {

    public static final String ID_ATTR = "id";

    public static final String NAME_ATTR = "name";

    public static final String CONTENT_INFO_ATTR = "licenses";

    public static final String PURCHASES_ATTR = "purchases";

    /**
     * The unique identifier of the account
     */
    @SerializedName(ID_ATTR)
    public Long _id;

    /**
     * The name of the account
     */
    public String name;

    /**
     * Additional content information for a specific account
     */
    @SerializedName(CONTENT_INFO_ATTR)
    public Collection<ContentInfo> contentInfo;

    /**
     * Purchases associated with this account
     */
    public Collection<Purchase> purchases;

    /**
     * Constructor
     */
    public Account() {
        this._id = null;
        this.name = null;
        this.contentInfo = null;
        this.purchases = null;
    }

    /**
     * Constructor
     * @param id A unique identifier
     */
    public Account(final Long id) {
        // Fields not passed to a constructor stay null, so callers must check contentInfo and
        // purchases before iterating.
        _id = id;
        name = null;
        contentInfo = null;
        purchases = null;
    }

    /**
     * Constructor
     * @param id A unique identifier
     * @param name The Account name
     */
    public Account(final Long id, final String name) {
        _id = id;
        this.name = name;
        contentInfo = null;
        purchases = null;
    }

    /**
     * Constructor
     * @param id A unique identifier
     * @param name The Account name
     * @param contentInfo Additional content information
     */
    public Account(final Long id, final String name, final List<ContentInfo> contentInfo) {
        _id = id;
        this.name = name;
        // The list is stored as given, not copied, so later changes by the caller show through
        // here.
        this.contentInfo = contentInfo;
        purchases = null;
    }

    /**
     * Constructor
     * @param id     A unique identifier
     * @param name   The Account name
     * @param contentInfo Additional content information
     * @param purchases Purchases associated with this account
     */
    public Account(final Long id, final String name,
                   final List<ContentInfo> contentInfo, final List<Purchase> purchases) {
        _id = id;
        this.name = name;
        this.contentInfo = contentInfo;
        this.purchases = purchases;
    }

    /**
     * Print out the account name
     * @return An account name
     */
    @Override
    public String toString() {
        // Returns null for accounts built without a name.
        return name;
    }
}
