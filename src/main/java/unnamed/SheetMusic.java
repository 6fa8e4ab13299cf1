/*
 * Value class over one String: instances are equal when the strings match, and hashing and
 * printing use that string.
 */
package unnamed;

public final class SheetMusic extends SubscriptionUtils {

    public final String interests;

    public SheetMusic(String interests) {
        this.interests = interests;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // A null interests makes this equals and hashCode throw NullPointerException.
            return (obj instanceof SheetMusic) && this.interests.equals(((SheetMusic) obj).interests);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.interests.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilderUtils.concat("SheetMusic(interests=", this.interests, ")");
    }
}
