// Stand-in for the Iterable SDK (com.iterable:iterableapi, not served here): the in-app message
// store, kept in memory in the order the messages were inserted.
package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.List;

public final class IterableInAppManager {
    private final List<IterableInAppMessage> messages = new ArrayList<>();

    /** A copy of the stored messages. */
    public synchronized List<IterableInAppMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    /** Stores a message (the two SDK-internal arguments are unused here); one with the same id is replaced. */
    public synchronized void insert(IterableInAppMessage message, Object unusedState, Object unusedListener) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).itemId != null && messages.get(i).itemId.equals(message.itemId)) {
                messages.set(i, message);
                return;
            }
        }
        messages.add(message);
    }

    /** Drops the stored message with the same id (the SDK's removeMessage); nothing when none is stored. */
    public synchronized void removeMessage(IterableInAppMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).itemId != null && messages.get(i).itemId.equals(message.itemId)) {
                messages.remove(i);
                return;
            }
        }
    }

    synchronized void clear() {
        messages.clear();
    }
}
