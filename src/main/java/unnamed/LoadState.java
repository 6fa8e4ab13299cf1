/*
 * Two-constant enum; declaration order gives LOADING ordinal 0 and COMPLETE ordinal 1.
 */
package unnamed;

public enum LoadState {
    LOADING,
    COMPLETE,
}
