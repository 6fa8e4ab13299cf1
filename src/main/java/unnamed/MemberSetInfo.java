/*
 * Immutable value holding a map of members and two flags, with equality, hashing and text built
 * from all three.
 */
package unnamed;

import java.util.HashMap;

public final class MemberSetInfo {
    public final boolean containsInheritedStatics;
    public final boolean containsPackagePrivate;
    public final HashMap members;

    public MemberSetInfo(HashMap members, boolean containsInheritedStatics, boolean containsPackagePrivate) {
        this.members = members;
        this.containsInheritedStatics = containsInheritedStatics;
        this.containsPackagePrivate = containsPackagePrivate;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            // Returns false unless the other object is a MemberSetInfo with an equal members map
            // and both flags matching; the same object skips these checks and returns true.
            if(!(other instanceof MemberSetInfo) || !this.members.equals(((MemberSetInfo)other).members) || this.containsInheritedStatics != ((MemberSetInfo)other).containsInheritedStatics || this.containsPackagePrivate != ((MemberSetInfo)other).containsPackagePrivate) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The members hash is multiplied by 31 and combined with containsInheritedStatics through
        // HashUtils.addBooleanHash. Boolean.hashCode of containsPackagePrivate is then added, so
        // every field that equals compares also feeds the hash.
        return Boolean.hashCode(this.containsPackagePrivate) + HashUtils.addBooleanHash(this.members.hashCode() * 0x1F, 0x1F, this.containsInheritedStatics);
    }

    @Override
    public final String toString() {
        // The text is labelled FakeOverrideMembers and lists the members, then the two flags.
        return ReadingFilter.appendBoolean(new StringBuilder("FakeOverrideMembers(members=").append(this.members).append(", containsInheritedStatics=").append(this.containsInheritedStatics).append(", containsPackagePrivate="), this.containsPackagePrivate, ')');
    }
}
