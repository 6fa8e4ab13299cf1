/*
 * Preview access level tied to one AccessCode. Two instances are equal when their codes are the
 * same reference. The hash follows the code, so a null code makes hashCode throw.
 */
package unnamed;

public final class PreviewAccess extends DocumentAccessLevel
{
    public final AccessCode code;
    
    public PreviewAccess(final AccessCode code) {
        super(AccessStatus.LEVEL_PREVIEW_ACCESS);
        this.code = code;
    }
    
    @Override
    public final boolean equals(final Object other) {
        return this == other || (other instanceof PreviewAccess && this.code == ((PreviewAccess)other).code);
    }
    
    @Override
    public final int hashCode() {
        return this.code.hashCode();
    }
    
    @Override
    public final String toString() {
        return "PreviewAccess(code=" + this.code + ")";
    }
}
