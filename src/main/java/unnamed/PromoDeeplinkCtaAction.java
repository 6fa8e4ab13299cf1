/*
 * Value object for a promo call-to-action that opens a deeplink. Equality and hashing use only the
 * deeplink string.
 */
package unnamed;

public final class PromoDeeplinkCtaAction {

    public final String deeplink;

    public PromoDeeplinkCtaAction(String deeplink) {
        this.deeplink = deeplink;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromoDeeplinkCtaAction)) {
            return false;
        }

        PromoDeeplinkCtaAction that = (PromoDeeplinkCtaAction) obj;
        // deeplink must be non-null, or equals and hashCode throw NullPointerException.
        return deeplink.equals(that.deeplink);
    }

    @Override
    public final int hashCode() {
        int deeplinkHash = deeplink.hashCode() * 31;
        // For example, a deeplink hash of 1 gives 31, and then -1980522612.
        return -1980522643 + deeplinkHash;
    }

    @Override
    public final String toString() {
        return "PromoDeeplinkCtaActionData(deeplink=" + deeplink + ", moduleType=deep_link)";
    }
}
