package com.pspdfkit.ui.scroll;

/**
 * Page arrangement along the scroll direction, independent of ScrollOrientation.
 */
public enum PageLayoutMode {

    /**
     * Show only one page at a time.
     */
    PER_PAGE,

    /**
     * Display pages continuously and seamless.
     */
    CONTINUOUS
}
