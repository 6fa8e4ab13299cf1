// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here):
// an annotation type's default colour and colour choices.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsColorProvider extends AnnotationDefaultsProvider {
    int getDefaultColor();
    int[] getAvailableColors();
}
