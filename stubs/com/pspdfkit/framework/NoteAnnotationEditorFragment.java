// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal editor of note annotations.
package com.pspdfkit.framework;

public class NoteAnnotationEditorFragment extends AnnotationEditorFragment {
}
