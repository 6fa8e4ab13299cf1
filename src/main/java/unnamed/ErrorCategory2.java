/*
 * Names seven error categories, including a parent-of-error-scope marker.
 */
package unnamed;

public enum ErrorCategory2 {
    ERROR_CLASS,
    ERROR_FUNCTION,
    ERROR_SCOPE,
    ERROR_MODULE,
    ERROR_PROPERTY,
    ERROR_TYPE,
    PARENT_OF_ERROR_SCOPE;

    ErrorCategory2() {
    }
}
