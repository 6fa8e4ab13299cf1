// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here):
// an annotation type's default border style and border style choices.
package com.pspdfkit.annotations.defaults;

import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.List;

public interface AnnotationDefaultsBorderStyleProvider extends AnnotationDefaultsProvider {
    BorderStylePreset getDefaultBorderStylePreset();
    List<BorderStylePreset> getBorderStylePresets();
}
