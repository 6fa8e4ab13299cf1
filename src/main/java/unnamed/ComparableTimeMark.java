/*
 * Time mark that is Comparable and yields a long difference via minus.
 */
package unnamed;

import kotlin.time.TimeMark;

public interface ComparableTimeMark extends TimeMark, Comparable {
    long minus(ComparableTimeMark comparableTimeMark);
}
