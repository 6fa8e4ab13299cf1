// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal annotation editor dialog: it holds the annotation and the document it is edited in,
// and tells its listener when it is dismissed.
package com.pspdfkit.framework;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.defaults.AnnotationDefaultsManager;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.preferences.AnnotationPreferencesManager;
import com.pspdfkit.utils.Optional;

import rx.Observable;

public class AnnotationEditorFragment extends DialogFragment {

    /** Told when the editor is dismissed; handled says whether the annotation was changed. */
    public interface OnEditorFragmentDismissedListener {
        void onEditorFragmentDismissed(AnnotationEditorFragment fragment, boolean handled);
    }

    /** Gives the edited annotation. */
    public final class AnnotationLoader {
        public Observable<Optional<Annotation>> loadAnnotation(PdfDocument document) {
            return Observable.just(Optional.ofNullable(annotation));
        }
    }

    public PSPDFConfiguration configuration;
    public PdfDocument document;
    public AnnotationDefaultsManager annotationDefaults;
    public AnnotationPreferencesManager annotationPreferences;
    public OnEditorFragmentDismissedListener dismissedListener;
    public final AnnotationLoader annotationLoader = new AnnotationLoader();
    protected Annotation annotation;
    protected boolean modified;

    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
    }

    /** Takes the document again after the editor was restored from saved state. */
    public void restoreDocument(PdfDocument document) {
        this.document = document;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissedListener != null) {
            dismissedListener.onEditorFragmentDismissed(this, modified);
        }
    }
}
