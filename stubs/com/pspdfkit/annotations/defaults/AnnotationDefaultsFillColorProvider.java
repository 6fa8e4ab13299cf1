// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here):
// an annotation type's default fill colour and fill colour choices.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsFillColorProvider extends AnnotationDefaultsProvider {
    int getDefaultFillColor();
    int[] getAvailableFillColors();
}
