package unnamed;

import com.solvirel.dataia.room.model.AnnotationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The reader's bookmarks of the open document: target holds the loaded bookmarks, and a change of
 * the current page's bookmark is written through the store (dataSource).
 */
public final class BookmarkDelegate {
    /** The reader fragment the bookmarks belong to. */
    public Object owner;
    /** The loaded bookmarks. */
    public List<AnnotationData> target = new ArrayList<>();
    public AnnotationStore dependency;
    /** Told of bookmark changes (the reader fragment). */
    public Object listener;
    public AnnotationStore dataSource;

    /** Whether the page has a bookmark. */
    public boolean isBookmarked(int page) {
        for (AnnotationData bookmark : target) {
            if (bookmark.pageNumber == page) {
                return true;
            }
        }
        return false;
    }

    /** Adds a bookmark on the page, or removes the page's bookmarks. */
    public void updateBookmark(String documentType, int docId, String format, boolean bookmarked, int page) {
        if (bookmarked) {
            if (isBookmarked(page)) {
                return;
            }
            AnnotationData bookmark = new AnnotationData(0, (int) (System.currentTimeMillis() / 1000L), docId, page,
                    0, 0, AnnotationType.BOOKMARK, null, "", 0, null, new PdfRect[0], 0L);
            target.add(bookmark);
            dataSource.save(bookmark);
        } else {
            Iterator<AnnotationData> iterator = target.iterator();
            while (iterator.hasNext()) {
                AnnotationData bookmark = iterator.next();
                if (bookmark.pageNumber == page) {
                    iterator.remove();
                    dataSource.delete(bookmark);
                }
            }
        }
    }

    /** Takes the bookmarks out of freshly loaded annotations. */
    public void refreshAnnotations(int page, List annotations) {
        target.clear();
        for (Object annotation : annotations) {
            if (((AnnotationData) annotation).type == AnnotationType.BOOKMARK) {
                target.add((AnnotationData) annotation);
            }
        }
    }
}
