/*
 * An operation result that records an error type and its diagnostics. equals, hashCode and
 * toString are all built from these two fields.
 */
package unnamed;

public final class ErrorResult3 extends OperationResult {
    public final ParseResult errorType;
    public final AudioDiagnostics diagnostics;

    public ErrorResult3(ParseResult errorType, AudioDiagnostics diagnostics) {
        this.errorType = errorType;
        this.diagnostics = diagnostics;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ErrorResult3) {
                ErrorResult3 errorResult3 = (ErrorResult3) obj;
                // Both fields are compared with equals. Instances are equal only when both pairs
                // match.
                if (this.errorType.equals(errorResult3.errorType) && this.diagnostics.equals(errorResult3.diagnostics)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = errorType.hashCode();
        // Gives 31 × hash(errorType) + hash(diagnostics). For example, hashes 2 and 5 give 67.
        return (result * 31) + diagnostics.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(errorType=" + errorType + ", diagnostics=" + diagnostics + ")";
    }
}
