// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the base
// of an annotation type's defaults: which properties the inspector lets users change.
package com.pspdfkit.annotations.defaults;

import java.util.EnumSet;

public interface AnnotationDefaultsProvider {

    /** The annotation properties the inspector can change. */
    enum AnnotationProperty {
        COLOR,
        FILL_COLOR,
        THICKNESS,
        BORDER_STYLE,
        LINE_ENDS,
        LINE_ENDS_FILL_COLOR,
        TEXT_SIZE
    }

    EnumSet<AnnotationProperty> getSupportedProperties();

    /** Whether the defaults are applied even over the user's last choices. */
    boolean forceDefaults();
}
