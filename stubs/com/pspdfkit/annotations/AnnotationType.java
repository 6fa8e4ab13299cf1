// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// kinds of PDF annotation.
package com.pspdfkit.annotations;

public enum AnnotationType {
    NOTE,
    FREETEXT,
    INK,
    LINE
}
