// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// source of a document's annotations; DEFAULT_LISTED_ANNOTATION_TYPES are those the annotation list shows.
package com.pspdfkit.annotations;

import java.util.EnumSet;

public interface AnnotationProvider {
    EnumSet<AnnotationType> DEFAULT_LISTED_ANNOTATION_TYPES =
            EnumSet.of(AnnotationType.NOTE, AnnotationType.FREETEXT, AnnotationType.INK, AnnotationType.LINE);
}
