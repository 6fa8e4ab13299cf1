package com.pspdfkit.permissions;

/**
 * Enum with document permissions.
 */
public enum DocumentPermission {

    /** Whether or not this document can be printed. */
    PRINTING,

    /** Whether or not this document can be modified, annotated, forms filled, pages removed and rotated. */
    MODIFICATION,

    /** Whether or not this document can be content extracted. */
    EXTRACT,

    /**
     * Whether or not this document can be annotated, forms filled, digital signatures filled out
     * even when {@link #MODIFICATION} is false.
     */
    ANNOTATIONS_AND_FORMS,

    /**
     * Whether or not this document can have the forms filled, disregarding {@link #MODIFICATION} and {@link #ANNOTATIONS_AND_FORMS} permissions.
     * This permission allows signing pre-existing form signature fields.
     */
    FILL_FORMS,

    /** Whether or not this document can be content extracted for accessibility purposes. */
    EXTRACT_ACCESSIBILITY,

    /**
     * Whether or not this document can be assembled(insert, rotate, or delete pages and create bookmarks or thumbnail images),
     * even if {@link #MODIFICATION} is <tt>false</tt>.
     */
    ASSEMBLE,

    /** Whether or not this document can be printed at high quality. */
    PRINT_HIGH_QUALITY
}
