package com.pspdfkit.ui.scroll;

/**
 * Defines the orientation of page scrolling.
 */
public enum ScrollOrientation {
    /** Horizontal scrolling. */
    HORIZONTAL,
    /** Vertical scrolling. */
    VERTICAL
}
