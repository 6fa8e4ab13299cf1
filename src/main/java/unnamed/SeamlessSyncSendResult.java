/*
 * An immutable value for the outcome of a send, holding accepted and rejected counts and two
 * flags, with equality, hashing and text all built from these four fields.
 */
package unnamed;

public final class SeamlessSyncSendResult {
    public final int accepted;
    public final int rejected;
    public final boolean isSuccess;
    public final boolean is4xxError;

    public SeamlessSyncSendResult(int accepted, int rejected, boolean isSuccess, boolean is4xxError) {
        this.accepted = accepted;
        this.rejected = rejected;
        this.isSuccess = isSuccess;
        this.is4xxError = is4xxError;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeamlessSyncSendResult)) {
            return false;
        }
        SeamlessSyncSendResult result = (SeamlessSyncSendResult)other;
        // Two results are equal only when both counts and both flags match.
        return this.accepted == result.accepted && this.rejected == result.rejected && this.isSuccess == result.isSuccess && this.is4xxError == result.is4xxError;
    }

    public final int hashCode() {
        // Combines all four fields, so results that are equal under equals get equal hashes.
        return Boolean.hashCode(this.is4xxError) + HashUtils.combineBoolean(HashUtils.mix(this.rejected, Integer.hashCode(this.accepted) * 31, 31), 31, this.isSuccess);
    }

    public final String toString() {
        int a = this.accepted;
        int r = this.rejected;
        boolean s = this.isSuccess;
        // The helper receives the opening text, both counts and the isSuccess label; the flag
        // values and the closing parenthesis are appended below.
        StringBuilder sb = ReadingFilter.builderWithTwoInts(a, "SeamlessSyncSendResult(accepted=", ", rejected=", r, ", isSuccess=");
        sb.append(s);
        sb.append(", is4xxError=");
        sb.append(this.is4xxError);
        sb.append(")");
        return sb.toString();
    }
}
