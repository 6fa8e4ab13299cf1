/*
 * Enum with a single constant, AUTH0, and no fields.
 */
package unnamed;

public enum AuthProvider {
    AUTH0;

    private AuthProvider() {
    }
}
