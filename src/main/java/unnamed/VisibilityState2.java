/*
 * Holds a visibility flag and a mutable handled flag that defaults to true. equals, hashCode and
 * toString use only isVisible, so two states that differ only in isHandled are equal.
 */
package unnamed;

public final class VisibilityState2 {
    public final boolean isVisible;
    public boolean isHandled;

    public VisibilityState2(boolean isVisible) {
        this.isVisible = isVisible;
        this.isHandled = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VisibilityState2)) return false;
        VisibilityState2 other = (VisibilityState2) obj;
        return isVisible == other.isVisible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isVisible);
    }

    @Override
    public final String toString() {
        return TextFormat.wrap("VisibilityState(isVisible=", ")", isVisible);
    }

    /**
     * Delegates to the one-argument constructor, then replaces the default true handled flag with
     * the given value.
     */
    public VisibilityState2(boolean isVisible, boolean isHandled) {
        this(isVisible);
        this.isHandled = isHandled;
    }
}
