package unnamed

/**
 * Orders annotation locations by their place in the document: page, then start offset, then end
 * offset; a missing value sorts first. Equal places compare as 0, which is how the annotation
 * list joins a note to the highlight at the same place.
 */
object LocationComparator : Comparator<AnnotationLocation> {
    override fun compare(a: AnnotationLocation, b: AnnotationLocation): Int =
        compareValuesBy(a, b, { it.pageNumber }, { it.startOffset }, { it.endOffset })
}
