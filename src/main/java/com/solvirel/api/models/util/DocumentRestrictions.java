package com.solvirel.api.models.util;

import com.solvirel.api.models.DocumentRestriction;

/**
 * Reads a document's restriction as SolvirelDocument asks it: access levels are 0 = none,
 * 1 = preview, 2 = full (DocumentRestriction). A document whose access level is none is restricted
 * and cannot be opened; with a preview or full level, or no level given, it can.
 */
public final class DocumentRestrictions {
    private DocumentRestrictions() {
    }

    public static boolean isAccessible(DocumentRestriction restriction) {
        return !isRestricted(restriction);
    }

    public static boolean isRestricted(DocumentRestriction restriction) {
        return restriction.isAccessLevelNone();
    }
}
