// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// holder of the annotation defaults providers of a reader fragment.
package com.pspdfkit.annotations.defaults;

public class AnnotationDefaultsManager {
}
