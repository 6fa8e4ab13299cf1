/*
 * Builds, once at class load, a table that turns each AnnotationType constant's ordinal into a
 * small case number, from BOOKMARK as 1 to PDF_NOTE as 5, and publishes it in a static field. A
 * second table for LoadingState is filled in the same way but is kept only locally.
 */
package unnamed;

import com.solvirel.dataia.room.model.AnnotationType;

public abstract class AnnotationSwitchMaps {
    public static final int[] $SwitchMap$com$solvirel$dataia$room$model$AnnotationType;

    // Constants missing at runtime are skipped.
    static {
        // The table is sized by values(), so every ordinal has a slot, and any constant not set
        // below keeps 0.
        int[] annotationTypes = new int[AnnotationType.values().length];
        try {
            annotationTypes[AnnotationType.BOOKMARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            annotationTypes[AnnotationType.HIGHLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            annotationTypes[AnnotationType.PDF_HIGHLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            annotationTypes[AnnotationType.NOTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            annotationTypes[AnnotationType.PDF_NOTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$solvirel$dataia$room$model$AnnotationType = annotationTypes;
        int[] loadingStates = new int[LoadingState.values().length];
        try {
            loadingStates[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LoadingState loading = LoadingState.LOADING;
            loadingStates[1] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
