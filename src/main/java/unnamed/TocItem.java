package unnamed;

/**
 * A row of the chapters-and-annotations list: the sort header (SortHeaderItem) or one annotation
 * (AnnotationItem).
 */
public abstract class TocItem {
}
