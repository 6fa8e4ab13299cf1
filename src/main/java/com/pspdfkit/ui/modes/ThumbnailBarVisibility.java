package com.pspdfkit.ui.modes;

/**
 * Different modes for thumbnail bar visibility
 */
public enum ThumbnailBarVisibility {
    /**
     * Decide the visibility mode automatically
     */
    AUTOMATIC,

    /**
     * Same as {@link #AUTOMATIC} but hidden when the document only has one page
     */
    AUTOMATIC_HIDE_SINGLE,

    /**
     * Always show thumbnail bar
     */
    SHOW,

    /**
     * Always hide thumbnail bar
     */
    HIDE,
}
