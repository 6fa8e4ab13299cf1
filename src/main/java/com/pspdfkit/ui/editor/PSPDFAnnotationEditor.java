package com.pspdfkit.ui.editor;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.framework.AnnotationEditorFragment;
import com.pspdfkit.framework.NoteAnnotationEditorFragment;
import com.pspdfkit.ui.PSPDFFragment;
import com.pspdfkit.utils.Optional;

import rx.Observable;

/**
 * Wraps one annotation editor fragment kept under FRAGMENT_EDITOR_TAG, so later calls can find it
 * again in the FragmentManager.
 */
public class PSPDFAnnotationEditor {

    /**
     * Fragment tag used for the annotation editor. Useful for retrieving references to fragments.
     */
    public static final String FRAGMENT_EDITOR_TAG = "PSPDFKit.AnnotationEditor";

    AnnotationEditorFragment fragment;
    private FragmentManager fragmentManager;
    private OnDismissedListener onDismissedListener;

    /**
     * Create an {@link PSPDFAnnotationEditor} for the given annotation for use with {@link PSPDFFragment}.
     * The returned annotation editor can be shown by calling {@code show()}.
     * @param annotation The annotation that should be edited.
     * @param fragment The {@link PSPDFFragment} that shows the PDF document.
     */
    public static PSPDFAnnotationEditor forAnnotation(Annotation annotation, PSPDFFragment fragment) {
        // Validate parameters.
        if (annotation == null) {
            throw new NullPointerException("Can't create annotation editor: annotation was null.");
        }

        // Create a new editor fragment depending on the annotation type.
        AnnotationEditorFragment editorFragment = null;
        // Only NOTE annotations get an editor; for any other type editorFragment stays null and
        // the method returns null.
        switch (annotation.getType()) {
            case NOTE:
                editorFragment = createEditorFragment(NoteAnnotationEditorFragment.class, fragment.getFragmentManager());
                break;
        }

        // Check that we have a valid editor fragment and document.
        if (editorFragment == null || fragment.getDocument() == null) {
            // Returns null rather than throwing when the annotation type has no editor or the
            // fragment has no document yet.
            return null;
        }

        // Return new annotation editor.
        PSPDFAnnotationEditor annotationEditor = new PSPDFAnnotationEditor(editorFragment, fragment.getFragmentManager());

        // createEditorFragment may return a fragment already present under the tag, so these
        // assignments replace whatever state it held.
        editorFragment.setAnnotation(annotation);
        editorFragment.configuration = fragment.getConfiguration();
        editorFragment.document = fragment.getDocument().getInternal();
        editorFragment.annotationDefaults = fragment.getAnnotationDefaults();
        editorFragment.annotationPreferences = fragment.getAnnotationPreferences();

        return annotationEditor;
    }

    /**
     * Restore existing editor fragment from the state.
     * @param fragment that shows the PDF document.
     * @return restored annotation editor for use with {@link PSPDFFragment}.
     */
    public static PSPDFAnnotationEditor restoreFromState(PSPDFFragment fragment) {
        // Find editor fragment, if any.
        AnnotationEditorFragment editorFragment = (AnnotationEditorFragment) fragment.getFragmentManager().findFragmentByTag(FRAGMENT_EDITOR_TAG);

        final PSPDFAnnotationEditor annotationEditor;
        if (editorFragment != null && fragment.getDocument() != null) {
            // Only when both an existing editor fragment and a loaded document exist. The document
            // goes through restoreDocument instead of the field used in forAnnotation; otherwise
            // null is returned.
            editorFragment.restoreDocument(fragment.getDocument().getInternal());
            editorFragment.configuration = fragment.getConfiguration();
            editorFragment.annotationDefaults = fragment.getAnnotationDefaults();
            editorFragment.annotationPreferences = fragment.getAnnotationPreferences();
            // Create annotation editor.
            annotationEditor = new PSPDFAnnotationEditor(editorFragment, fragment.getFragmentManager());
        } else {
            annotationEditor = null;
        }

        return annotationEditor;
    }

    /**
     * Create an {@link PSPDFAnnotationEditor} for the given annotation.
     * The returned annotation editor can be shown by calling {@code show()}.
     * @param annotation The annotation that should be edited.
     * @param fragmentManager The fragment manager used to add the editor fragment.
     * @param document The document that the annotation belongs to.
     * @param configuration The configuration flags to apply to the editor.
     */
    @Deprecated
    public static PSPDFAnnotationEditor forAnnotation(Annotation annotation,
                                                      FragmentManager fragmentManager, PSPDFDocument document,
                                                      PSPDFConfiguration configuration) {
        // Validate parameters.
        if (annotation == null) {
            throw new NullPointerException("Can't create annotation editor: annotation was null.");
        }

        // Create a new editor fragment depending on the annotation type.
        AnnotationEditorFragment editorFragment = null;
        // Same type rule as the other overload: only NOTE gets an editor.
        switch (annotation.getType()) {
            case NOTE:
                editorFragment = createEditorFragment(NoteAnnotationEditorFragment.class, fragmentManager);
                break;
        }

        // Check that we have a valid editor fragment.
        if (editorFragment == null) {
            return null;
        }

        // Return new annotation editor.
        PSPDFAnnotationEditor annotationEditor = new PSPDFAnnotationEditor(editorFragment, fragmentManager);

        editorFragment.setAnnotation(annotation);
        // This overload sets no annotationDefaults or annotationPreferences. document must be
        // non-null, since getInternal() is called on it.
        editorFragment.configuration = configuration;
        editorFragment.document = document.getInternal();

        return annotationEditor;
    }

    /**
     * Attempts to restore an annotation editor based on the last shown edit fragment.
     *
     * @param fragmentManager The fragment manager used to add the editor fragment.
     * @param document The document that the annotation belongs to.
     * @param configuration The configuration flags to apply to the editor.
     * @return An {@link PSPDFAnnotationEditor} instance to modify the editor behavior directly, or null if no annotation editor is currently active.
     */
    @Deprecated
    public static PSPDFAnnotationEditor restoreFromState(PSPDFDocument document,
                                                         FragmentManager fragmentManager, PSPDFConfiguration configuration) {
        // Find editor fragment, if any.
        AnnotationEditorFragment editorFragment = (AnnotationEditorFragment) fragmentManager.findFragmentByTag(FRAGMENT_EDITOR_TAG);
        final PSPDFAnnotationEditor annotationEditor;
        if (editorFragment != null) {
            // document must be non-null whenever a tagged editor fragment exists.
            editorFragment.restoreDocument(document.getInternal());
            editorFragment.configuration = configuration;
            // Create annotation editor.
            annotationEditor = new PSPDFAnnotationEditor(editorFragment, fragmentManager);
        } else {
            annotationEditor = null;
        }

        return annotationEditor;
    }

    private PSPDFAnnotationEditor(AnnotationEditorFragment fragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        // The wrapper listener reads onDismissedListener when the dismissal happens. A listener
        // set after construction is therefore still called, and with none set the event is
        // dropped.
        this.fragment.dismissedListener = new AnnotationEditorFragment.OnEditorFragmentDismissedListener() {
            @Override
            public void onEditorFragmentDismissed(AnnotationEditorFragment fragment, boolean handled) {
                if (onDismissedListener != null) {
                    onDismissedListener.onAnnotationEditorDismissed(PSPDFAnnotationEditor.this, handled);
                }
            }
        };
    }

    /**
     * Shows the annotation editor on top of the passed-in annotation.
     *
     * @param readOnly Marks the editor as read only.
     */
    public void show(boolean readOnly) {
        // Skips the whole call if the fragment is already added, so repeated show calls never add
        // it twice or change readOnly afterwards.
        if (!fragment.isAdded()) {
            // readOnly reaches only note editors; other fragment types ignore it. The arguments
            // are set before show adds the fragment.
            if (fragment instanceof NoteAnnotationEditorFragment) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("NoteAnnotationEditor_readOnly", readOnly);
                fragment.setArguments(bundle);
            }
            // The tag is what restoreFromState and createEditorFragment later search for.
            fragment.show(fragmentManager, FRAGMENT_EDITOR_TAG);
            // Run the pending show transaction right away.
            fragment.getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Shows the annotation editor on top of the passed-in annotation.
     */
    public void show() {
        show(false);
    }

    public void setOnDismissedListener(OnDismissedListener listener) {
        this.onDismissedListener = listener;
    }

    /**
     * The annotation that the annotation editor is currently editing.
     */
    public Observable<Optional<Annotation>> getAnnotation(PSPDFDocument document) {
        // Loads the annotation through the given document rather than returning a held reference,
        // so the result arrives through the Observable.
        return fragment.annotationLoader.loadAnnotation(document.getInternal());
    }

    @SuppressWarnings("unchecked")
    private static AnnotationEditorFragment createEditorFragment(Class<? extends AnnotationEditorFragment> fragmentClass, FragmentManager fragmentManager) {
        // An existing fragment under the tag is returned whatever fragmentClass is, so only one
        // editor fragment exists per manager.
        AnnotationEditorFragment editorFragment = (AnnotationEditorFragment) fragmentManager.findFragmentByTag(FRAGMENT_EDITOR_TAG);
        if (editorFragment == null) {
            try {
                // Call empty constructor.
                editorFragment = fragmentClass.newInstance();
            } catch (Exception e) {
                // newInstance needs a public no-argument constructor; any reflection failure is
                // rethrown as IllegalStateException.
                throw new IllegalStateException("Could not instantiate annotation editor fragment. " +
                        "Fragment requires a public empty constructor!", e);
            }
        }
        return editorFragment;
    }

    /**
     * Implement this interface if you need to be notified when the annotation editor was closed.
     */
    public interface OnDismissedListener {

        /**
         * This is called when the annotation editor was dismissed and provides a reference to the editor.
         * @param annotationEditor the annotation editor.
         */
        void onAnnotationEditorDismissed(PSPDFAnnotationEditor annotationEditor, boolean modified);
    }
}
