/*
 * Value object for one rollout assignment, made of a rollout variant, a parameter key, a parameter
 * value and a template version. Equality, hashing and the text form all use these four fields.
 * Because the fields are final and set only in the constructor, the hash code stays stable for the
 * object's whole life.
 */
package unnamed;

public final class RolloutAssignment extends AssignmentBase {
    public final RolloutVariant rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(RolloutVariantSource rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AssignmentBase) {
            RolloutAssignment rolloutAssignment = (RolloutAssignment) ((AssignmentBase) obj);
            // All four fields must match. The variant and both strings are compared with equals on
            // this object's fields, so those fields must be non-null for equals to return
            // normally.
            if (this.rolloutVariant.equals(rolloutAssignment.rolloutVariant) && this.parameterKey.equals(rolloutAssignment.parameterKey) && this.parameterValue.equals(rolloutAssignment.parameterValue) && this.templateVersion == rolloutAssignment.templateVersion) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.rolloutVariant.hashCode();
        int hashCode2 = this.parameterKey.hashCode();
        int hashCode3 = this.parameterValue.hashCode();
        long version = this.templateVersion;
        // The hash starts from the variant's hash xored with 1000003, and each later field is
        // folded in by multiplying by 1000003 and xoring in its hash, with int overflow wrapping.
        // The long version is reduced like Long.hashCode, by xoring its high and low 32 bits,
        // before the final cast. For example, a version of 5 contributes 5.
        return (int) (((((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003) ^ hashCode3) * 1000003) ^ (version ^ (version >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutVariant=");
        sb.append(this.rolloutVariant);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        return StringFormatter.finish(this.templateVersion, "}", sb);
    }
}
