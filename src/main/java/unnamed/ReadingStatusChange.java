/*
 * A two-way choice: mark something finished or unfinished.
 */
package unnamed;

public enum ReadingStatusChange {
    MarkAsFinished,
    MarkAsUnfinished;

    ReadingStatusChange() {
    }
}
