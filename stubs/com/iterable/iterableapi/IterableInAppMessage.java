// Stand-in for the Iterable SDK (com.iterable:iterableapi, not served here): an in-app message, with
// the members the app reads (its id and its JSON payload).
package com.iterable.iterableapi;

import org.json.JSONObject;

public final class IterableInAppMessage {
    /** The message id. */
    public final String itemId;
    /** The message as received; null when it came without one. */
    public final JSONObject json;

    public IterableInAppMessage(String itemId, JSONObject json) {
        this.itemId = itemId;
        this.json = json;
    }
}
