// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// border styles of an annotation.
package com.pspdfkit.annotations;

public enum BorderStyle {
    SOLID,
    DASHED
}
