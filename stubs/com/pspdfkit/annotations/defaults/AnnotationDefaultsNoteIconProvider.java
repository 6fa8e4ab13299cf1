// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here):
// a note annotation's default icon and icon choices.
package com.pspdfkit.annotations.defaults;

public interface AnnotationDefaultsNoteIconProvider extends AnnotationDefaultsProvider {
    String[] getAvailableIconNames();
    String getDefaultIconName();
}
