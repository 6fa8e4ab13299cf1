/*
 * Builds a table that maps each AnnotationType ordinal to a switch case number from 1 to 5, so
 * switch statements over the enum can use fixed case labels. Any ordinal not listed keeps the
 * value 0. Each entry is guarded so that a constant missing at run time leaves its slot at 0 and
 * class loading still succeeds.
 */
package unnamed;

import com.solvirel.dataia.room.model.AnnotationType;

public abstract class AnnotationTypeSwitchMap {

    public static final int[] $SwitchMap$com$solvirel$dataia$room$model$AnnotationType;

    static {
        // The table is sized by the enum's current constant count, so every ordinal is a valid
        // index.
        int[] iArr = new int[AnnotationType.values().length];
        try {
            iArr[AnnotationType.BOOKMARK.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AnnotationType.PDF_HIGHLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[AnnotationType.HIGHLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[AnnotationType.PDF_NOTE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[AnnotationType.NOTE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$solvirel$dataia$room$model$AnnotationType = iArr;
    }
}
