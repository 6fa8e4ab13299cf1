/*
 * Acts as a single marker value passing 29 to its superclass.
 */
package unnamed;

public final class StayOnPage extends AnalyticsLogger2 {
    public static final StayOnPage INSTANCE = new StayOnPage(29);

    @Override
    public final boolean equals(Object obj) {
        // Any StayOnPage equals any other, and the hash is constant, so all instances are
        // interchangeable.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StayOnPage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -434957778;
    }

    @Override
    public final String toString() {
        return "StayOnPage";
    }

    public StayOnPage(int i) {
        super(i);
    }
}
