package unnamed

import com.solvirel.dataia.room.model.AnnotationType

/**
 * The notebook's annotation filters, in the order the filter toggles label them (ordinal 1
 * bookmarks, 2 highlights, 3 notes; ALL is never offered as a toggle). An annotation passes a
 * filter when its type is one of the filter's types; PDF highlights and notes count as highlights
 * and notes. Toggles are matched to filters by name.
 */
enum class AnnotationFilter(vararg val types: AnnotationType) {
    ALL(*AnnotationType.values()),
    BOOKMARKS(AnnotationType.BOOKMARK),
    HIGHLIGHTS(AnnotationType.HIGHLIGHT, AnnotationType.PDF_HIGHLIGHT),
    NOTES(AnnotationType.NOTE, AnnotationType.PDF_NOTE),
}
