/*
 * Holds one blocking relation as an immutable value; two instances are equal only when both user
 * ids and the row id match, so rows with the same pair but different ids stay distinct.
 */
package unnamed;

import java.util.Objects;

/** A row of the BlockedUsers table: blockingUserId has blocked blockedUserId. */
public final class BlockedUser {
    /**
     * Boxed, so it may be null; equals and hashCode both go through Objects, where two null ids
     * count as equal.
     */
    private final Long _id;
    private final int blockingUserId;
    private final int blockedUserId;

    public BlockedUser(Long _id, int blockingUserId, int blockedUserId) {
        this._id = _id;
        this.blockingUserId = blockingUserId;
        this.blockedUserId = blockedUserId;
    }

    public Long get_id() {
        return _id;
    }

    public int getBlockingUserId() {
        return blockingUserId;
    }

    public int getBlockedUserId() {
        return blockedUserId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof BlockedUser)) return false;
        BlockedUser that = (BlockedUser) other;
        return blockingUserId == that.blockingUserId && blockedUserId == that.blockedUserId && Objects.equals(_id, that._id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_id, blockingUserId, blockedUserId);
    }
}
