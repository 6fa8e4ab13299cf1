package com.pspdfkit.ui.modes;

/**
 * Only the AUTOMATIC modes hide the interface on their own. VISIBLE and HIDDEN are fixed, and
 * MANUAL leaves it to the user.
 */
public enum UserInterfaceViewMode {

    /**
     * Automatically decide the visibility mode.
     */
    USER_INTERFACE_VIEW_MODE_AUTOMATIC,

    /**
     * Automatically decide the visibility mode and hide it if user is on the border pages.
     */
    USER_INTERFACE_VIEW_MODE_AUTOMATIC_BORDER_PAGES,

    /**
     * User interface is always visible
     */
    USER_INTERFACE_VIEW_MODE_VISIBLE,

    /**
     * User interface is always hidden
     */
    USER_INTERFACE_VIEW_MODE_HIDDEN,

    /**
     * User interface will not auto hide. User has to manually show/hide the user interface.
     */
    USER_INTERFACE_VIEW_MODE_MANUAL
}
