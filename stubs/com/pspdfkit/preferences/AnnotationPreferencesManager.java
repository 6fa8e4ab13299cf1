// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// holder of the user's last annotation choices (colours, sizes) of a reader fragment.
package com.pspdfkit.preferences;

public class AnnotationPreferencesManager {
}
