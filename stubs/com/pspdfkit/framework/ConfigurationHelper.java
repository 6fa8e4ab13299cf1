// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal configuration helper: the annotation rendering settings of a configuration.
package com.pspdfkit.framework;

import android.content.Context;

import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.configuration.rendering.AnnotationRenderConfiguration;

public final class ConfigurationHelper {
    private ConfigurationHelper() {
    }

    public static AnnotationRenderConfiguration getAnnotationConfiguration(Context context, PSPDFConfiguration configuration) {
        return configuration.getAnnotationRenderConfiguration();
    }
}
