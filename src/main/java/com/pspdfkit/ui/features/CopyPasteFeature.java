package com.pspdfkit.ui.features;

import java.util.EnumSet;

/**
 * Specifies which copy-paste functionality is available in the UI.
 */
public enum CopyPasteFeature {

    /**
     * Controls cross-document copy-paste.
     */
    CROSS_DOCUMENT_COPY_PASTE;

    /**
     * @return A set of all the {@link CopyPasteFeature}.
     */
    public static EnumSet<CopyPasteFeature> getAll() {
        // Returns a new mutable set on each call, so callers can remove features without affecting
        // other callers.
        return EnumSet.allOf(CopyPasteFeature.class);
    }
}
