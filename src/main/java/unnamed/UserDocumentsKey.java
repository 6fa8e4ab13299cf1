/*
 * Value key for one user's documents under a DocumentFilter, equal when both fields match.
 */
package unnamed;

public final class UserDocumentsKey extends CtaButtonAction {

    public final int userId;

    public final DocumentFilter contentKey;

    public UserDocumentsKey(int userId, DocumentFilter filter) {
        this.userId = userId;
        this.contentKey = filter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UserDocumentsKey) {
            UserDocumentsKey key = (UserDocumentsKey) other;
            // contentKey is compared with ==, so keys are equal only when they hold the same
            // filter instance.
            if (this.userId == key.userId && this.contentKey == key.contentKey) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: userId 2 gives 62 plus the filter's hash; a null contentKey makes hashCode
        // throw NullPointerException.
        return this.contentKey.hashCode() + (Integer.hashCode(this.userId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UserDocuments(userId=");
        builder.append(this.userId);
        builder.append(", contentKey=");
        builder.append(this.contentKey);
        builder.append(")");
        return builder.toString();
    }
}
