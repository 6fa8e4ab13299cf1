/*
 * Request body carrying a consumer key and account ids under the consumer_key and account_ids
 * names.
 */
package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SessionRequest {
    public static final String CONSUMER_KEY_ATTR = "consumer_key";
    public static final String ACCOUNT_IDS_KEY = "account_ids";

    @SerializedName(CONSUMER_KEY_ATTR)
    public String consumerKey;

    @SerializedName(ACCOUNT_IDS_KEY)
    public String[] accountIds;

    public SessionRequest() {
        // The array starts with length one, holding a null element at index 0.
        accountIds = new String[1];
    }
}
