/*
 * Immutable major, minor and patch triple with field-wise equality and a dotted text form; for
 * example, 1, 4 and 2 print as "1.4.2".
 */
package unnamed;

public final class Version {
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Version)) {
            return false;
        }
        Version version = (Version) obj;
        // Any one differing part makes the versions unequal.
        if (this.major != version.major || this.minor != version.minor || this.patch != version.patch) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.major) * 31;
        // HashUtils.mix combines minor, the major-based hash and 31, so equal versions always hash
        // equally.
        int mixed = HashUtils.mix(this.minor, hash, 31);
        return Integer.hashCode(this.patch) + mixed;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
