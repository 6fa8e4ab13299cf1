// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here):
// an annotation type's default text size and its range.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsTextSizeProvider extends AnnotationDefaultsProvider {
    float getDefaultTextSize();
    float getMaxTextSize();
    float getMinTextSize();
}
