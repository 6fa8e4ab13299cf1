// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's earlier reader fragment. The stand-in has no renderer, so it opens no document.
package com.pspdfkit.ui;

import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.defaults.AnnotationDefaultsManager;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.preferences.AnnotationPreferencesManager;

public class PSPDFFragment extends Fragment {
    private PSPDFConfiguration configuration;
    private PSPDFDocument document;
    private final AnnotationDefaultsManager annotationDefaults = new AnnotationDefaultsManager();
    private final AnnotationPreferencesManager annotationPreferences = new AnnotationPreferencesManager();

    public PSPDFConfiguration getConfiguration() {
        return configuration;
    }

    public PSPDFDocument getDocument() {
        return document;
    }

    public AnnotationDefaultsManager getAnnotationDefaults() {
        return annotationDefaults;
    }

    public AnnotationPreferencesManager getAnnotationPreferences() {
        return annotationPreferences;
    }
}
