// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here):
// whether the inspector shows a preview of the annotation.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsPreviewProvider extends AnnotationDefaultsProvider {
    boolean isPreviewEnabled();
}
