package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.List;

/**
 * POJO representation of an account.
 *
 */
public class Account {

    /**
     * AccountAdapter matches incoming names against these constants with exact, case-sensitive
     * String.equals, so changing a value changes which key is read.
     */
    public static final String ID_ATTR = "id";

    public static final String NAME_ATTR = "name";

    /**
     * The key is "licenses", not "contentInfo"; AccountAdapter fills contentInfo from that key.
     */
    public static final String CONTENT_INFO_ATTR = "licenses";

    /**
     * AccountAdapter.read never checks this key, so accounts it builds keep purchases null.
     */
    public static final String PURCHASES_ATTR = "purchases";

    /**
     * The id of the account.
     */
    public Long id;

    /**
     * The name of the account.
     */
    public String name;

    /**
     * The {@link ContentInfo} for the account.
     */
    @SerializedName(CONTENT_INFO_ATTR)
    public Collection<ContentInfo> contentInfo;

    /**
     * The {@link Purchase} objects for the account.
     */
    public Collection<Purchase> purchases;

    /**
     * Create a new Account POJO.
     */
    public Account() {
        // Every field starts null, so callers must null-check contentInfo and purchases before
        // iterating.
        id = null;
        name = null;
        contentInfo = null;
        purchases = null;
    }

    /**
     * Create a new Account POJO.
     *
     * @param id The id of the account.
     */
    public Account(Long id) {
        this.id = id;
        this.name = null;
        this.contentInfo = null;
        this.purchases = null;
    }

    /**
     * Create a new Account POJO.
     *
     * @param id   The id of the account.
     * @param name The name of the account.
     */
    public Account(Long id, String name) {
        this.id = id;
        this.name = name;
        this.contentInfo = null;
        this.purchases = null;
    }

    /**
     * Create a new Account POJO.
     *
     * @param id          The id of the account.
     * @param name        The name of the account.
     * @param contentInfo The {@link ContentInfo} for the account.
     */
    public Account(Long id, String name, List<ContentInfo> contentInfo) {
        this.id = id;
        this.name = name;
        // The list is stored as passed, not copied, so later changes by the caller show through.
        this.contentInfo = contentInfo;
        this.purchases = null;
    }

    /**
     * Create a new Account POJO.
     *
     * @param id          The id of the account.
     * @param name        The name of the account.
     * @param contentInfo The {@link ContentInfo} for the account.
     * @param purchases   The {@link Purchase} objects for the account.
     */
    public Account(Long id, String name, List<ContentInfo> contentInfo, List<Purchase> purchases) {
        this.id = id;
        this.name = name;
        this.contentInfo = contentInfo;
        this.purchases = purchases;
    }

    /**
     * Gets the name of the account.
     *
     * @return The name of the account.
     */
    @Override
    public String toString() {
        // Returns null when the account was built without a name.
        return name;
    }
}
