// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here):
// an annotation type's default line thickness and its range.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsThicknessProvider extends AnnotationDefaultsProvider {
    float getDefaultThickness();
    float getMaxThickness();
    float getMinThickness();
}
