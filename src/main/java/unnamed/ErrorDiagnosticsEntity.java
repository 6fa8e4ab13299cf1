/*
 * Value object pairing an integer error code with a message, with equality, hashing and text form
 * all built from the two fields.
 */
package unnamed;

public final class ErrorDiagnosticsEntity {

    public final int errorCode;

    public final String errorMessage;

    public ErrorDiagnosticsEntity(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ErrorDiagnosticsEntity) {
            ErrorDiagnosticsEntity errorDiagnosticsEntity = (ErrorDiagnosticsEntity) obj;
            // Both the code and the message must match, and the message is compared by content
            // rather than by reference.
            if (this.errorCode == errorDiagnosticsEntity.errorCode && this.errorMessage.equals(errorDiagnosticsEntity.errorMessage)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The code is scaled by 31 and added to the message's hash, so code 2 adds 62.
        return this.errorMessage.hashCode() + (Integer.hashCode(this.errorCode) * 31);
    }

    @Override
    public final String toString() {
        return "ErrorDiagnosticsEntity(errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ")";
    }
}
