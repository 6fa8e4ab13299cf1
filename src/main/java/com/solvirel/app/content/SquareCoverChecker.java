package com.solvirel.app.content;

import android.text.TextUtils;

import com.solvirel.api.models.Document;

import java.util.Map;

/**
 * Reads a canonical summary's statement (the "statement" field of the document's summary block,
 * Document.getSummary()) for the book page's summary row (PublisherSummaryHolder).
 */
public final class SquareCoverChecker {
    private SquareCoverChecker() {
    }

    public static boolean hasStatement(Document document) {
        return !TextUtils.isEmpty(getStatement(document));
    }

    /** The statement, or null when the document has no summary block or the block no statement. */
    public static String getStatement(Document document) {
        Object summary = document.getSummary();
        if (!(summary instanceof Map)) {
            return null;
        }
        Object statement = ((Map) summary).get("statement");
        return statement == null ? null : statement.toString();
    }
}
