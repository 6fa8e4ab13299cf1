// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// shapes a line annotation's ends can have.
package com.pspdfkit.annotations;

public enum LineEndType {
    NONE,
    SQUARE,
    CIRCLE,
    DIAMOND,
    OPEN_ARROW,
    CLOSED_ARROW,
    BUTT,
    REVERSE_OPEN_ARROW,
    REVERSE_CLOSED_ARROW,
    SLASH
}
