package unnamed;

import com.solvirel.app.reader0.R;

import java.util.Comparator;

/**
 * The orders the annotations list can be sorted in: the sort menu lists them by ordinal (which is
 * also the item id), labelRes takes the content type text, and the chosen name is stored under
 * "annotations_sort_pref".
 */
public enum ChapterMenuOption {
    POSITION_IN_BOOK_BEGINNING(R.string.annotations_sort_position_in_book, Comparator.comparingInt((AnnotationData a) -> a.pageNumber).thenComparingInt(a -> a.startOffset)),
    DATE_CREATED_NEWEST(R.string.annotations_sort_date_created_newest, Comparator.comparingInt((AnnotationData a) -> a.createdAt).reversed()),
    DATE_CREATED_OLDEST(R.string.annotations_sort_date_created_oldest, Comparator.comparingInt((AnnotationData a) -> a.createdAt));

    public final int labelRes;
    public final Comparator comparator;

    ChapterMenuOption(int labelRes, Comparator<AnnotationData> comparator) {
        this.labelRes = labelRes;
        this.comparator = comparator;
    }

    public final Comparator getComparator() {
        return comparator;
    }
}
