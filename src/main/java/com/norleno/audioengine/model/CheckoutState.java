package com.norleno.audioengine.model;

/**
 * Enumeration to represent the checkout state of a piece of audio content
 */
public enum CheckoutState {
    // Indicates the audio content is checked out for this use
    CHECKED_OUT,

    // Indicates the audio content is not checked out for this use
    NOT_CHECKED_OUT
}
