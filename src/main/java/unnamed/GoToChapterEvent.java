/*
 * Value event asking to jump to a chapter of a document; equality and hashing use docId and
 * chapterIndex.
 */
package unnamed;

public final class GoToChapterEvent {
    public final int chapterIndex;
    public final int docId;

    public GoToChapterEvent(int docId, int chapterIndex) {
        this.docId = docId;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GoToChapterEvent)) {
            return false;
        } else {
            GoToChapterEvent event = (GoToChapterEvent)other;
            if (this.docId != event.docId) {
                return false;
            } else {
                return this.chapterIndex == event.chapterIndex;
            }
        }
    }

    @Override
    public final int hashCode() {
        // docId is weighted by 31, so docId 2 with chapter 3 hashes to 65, while docId 3 with
        // chapter 2 hashes to 95.
        return Integer.hashCode(this.chapterIndex) + Integer.hashCode(this.docId) * 31;
    }

    @Override
    public final String toString() {
        // Produces GoToChapterEvent(docId=2, chapterIndex=3): the first int goes between the first
        // two strings, the second int after them.
        return ReadingFilter.joinTwoInts(this.docId, "GoToChapterEvent(docId=", ", chapterIndex=", this.chapterIndex, ")");
    }
}
