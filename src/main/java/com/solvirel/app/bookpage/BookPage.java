package com.solvirel.app.bookpage;

import java.util.UUID;

/**
 * One visit to a document's book page, as its analytics read it: the document, the analytics
 * session of the visit and where the page was opened from.
 */
public final class BookPage {
    private final int docId;
    private final UUID contextSession;
    private final Source source;

    public BookPage(int docId, UUID contextSession, Source source) {
        this.docId = docId;
        this.contextSession = contextSession;
        this.source = source;
    }

    public int getDocId() {
        return docId;
    }

    public UUID getContextSession() {
        return contextSession;
    }

    public Source getSource() {
        return source;
    }

    /** Where the book page was opened from; the referrer is null when the opener named none. */
    public static final class Source {
        private final String referrer;

        public Source(String referrer) {
            this.referrer = referrer;
        }

        public String getReferrer() {
            return referrer;
        }
    }
}
