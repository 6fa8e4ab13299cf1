/*
 * Categories of failure: connection, server, other, and not-a-module.
 */
package unnamed;

public enum ErrorType {
    CONNECTION_ERROR,
    SERVER_ERROR,
    OTHER_ERROR,
    NOT_A_MODULE_ERROR;

    ErrorType() {
    }
}
