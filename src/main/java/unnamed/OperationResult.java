/*
 * Two-value outcome of an operation: it either succeeded or failed.
 */
package unnamed;

public enum OperationResult {
    SUCCESS, FAILURE;
}
