/*
 * Layouts for the thumbnail bar: floating, pinned, scrollable, or none.
 */
package com.pspdfkit.ui.modes;

public enum ThumbnailBarMode {
    THUMBNAIL_BAR_MODE_FLOATING,
    THUMBNAIL_BAR_MODE_PINNED,
    THUMBNAIL_BAR_MODE_SCROLLABLE,
    THUMBNAIL_BAR_MODE_NONE,
}
