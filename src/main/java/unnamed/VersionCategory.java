/*
 * Four version kinds: language, compiler, API and an UNKNOWN fallback.
 */
package unnamed;

public enum VersionCategory {
    LANGUAGE_VERSION,
    COMPILER_VERSION,
    API_VERSION,
    UNKNOWN;

    VersionCategory() {
    }
}
