// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// controller of an annotation inspector.
package com.pspdfkit.ui.special_mode.controller;

public interface AnnotationInspectorController {
    void showAnnotationInspector(boolean animated);

    void hideAnnotationInspector(boolean animated);

    void toggleAnnotationInspector(boolean animated);

    boolean isAnnotationInspectorVisible();
}
