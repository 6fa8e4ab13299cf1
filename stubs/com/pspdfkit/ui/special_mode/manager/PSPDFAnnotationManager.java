// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// annotation manager's listener interfaces.
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.annotations.Annotation;

public interface PSPDFAnnotationManager {

    /** Told when an annotation has changed. */
    interface OnAnnotationUpdatedListener {
        void onAnnotationUpdated(Annotation annotation);
    }
}
