/*
 * Holds shared string constants for separators, boolean words, null text and the empty string,
 * with no behavior.
 */
package com.norleno.audioengine;

public class CoreConstants {

    // Fields
    public static final String SPACE = " ";
    public static final String SLASH = "/";
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    /**
     * This is the four-letter text, not a null reference.
     */
    public static final String NULL = "null";
    public static final String EMPTY_STRING = "";

}
