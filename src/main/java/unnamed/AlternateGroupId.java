/*
 * Wraps one int group id as a media metadata item with value equality: two instances are equal
 * exactly when their ids match, and the hash code is the id's own hash.
 */
package unnamed;

public final class AlternateGroupId implements MediaMetadataItem {
    public final int groupId;

    public AlternateGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlternateGroupId)) {
            return false;
        }
        AlternateGroupId mp4 = (AlternateGroupId) obj;
        return this.groupId == mp4.groupId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.groupId);
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
