// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// annotation creation tools of the annotation toolbar.
package com.pspdfkit.ui.special_mode.controller;

public enum AnnotationTool {
    NOTE,
    FREETEXT,
    INK,
    LINE
}
