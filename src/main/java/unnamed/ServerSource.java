/*
 * Immutable pair of a server id and an optimized-list flag, compared and hashed by both fields.
 */
package unnamed;

public final class ServerSource {
    public final int serverId;
    public final boolean isInOptimizedList;

    public ServerSource(int serverId, boolean isInOptimizedList) {
        this.serverId = serverId;
        this.isInOptimizedList = isInOptimizedList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ServerSource)) {
            return false;
        } else {
            ServerSource other = (ServerSource) o;
            // Ids are compared first; the flag decides only when the ids match.
            if (this.serverId != other.serverId) {
                return false;
            } else {
                return this.isInOptimizedList == other.isInOptimizedList;
            }
        }
    }

    @Override
    public int hashCode() {
        // Id hash times 31 plus the flag's hash; serverId 7 with true gives 217 + 1231 = 1448.
        int result = Integer.hashCode(this.serverId) * 31;
        return Boolean.hashCode(this.isInOptimizedList) + result;
    }

    @Override
    public String toString() {
        return "In(" + "serverId=" + this.serverId + ", isInOptimizedList=" + this.isInOptimizedList + ')';
    }
}
