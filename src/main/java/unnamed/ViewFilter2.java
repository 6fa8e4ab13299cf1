/*
 * Decides whether a sized cache is accepted and reports whether the filter is ready.
 */
package unnamed;

public interface ViewFilter2 {
    boolean accepts(SizedCache2 sizedCache2);

    boolean isReady();
}
