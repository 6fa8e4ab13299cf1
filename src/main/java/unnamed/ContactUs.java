/*
 * A singleton analytics value built with 29. Any two ContactUs instances are equal, and all share
 * one fixed hash.
 */
package unnamed;

public final class ContactUs extends AnalyticsLogger2 {
    public static final ContactUs INSTANCE = new ContactUs(29);

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ContactUs;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -263965545;
    }

    @Override
    public String toString() {
        return "ContactUs";
    }

    public ContactUs(int value) {
        super(value);
    }
}
