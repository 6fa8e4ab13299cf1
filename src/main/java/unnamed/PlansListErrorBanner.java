/*
 * Plan-list section that stands for an error banner and is identified only by its
 * ManualTransitionError. Equality compares errorType by reference (==), and hashCode calls it
 * directly, so a null errorType makes hashCode throw NullPointerException.
 */
package unnamed;

public final class PlansListErrorBanner extends PlanSection {
    public final ManualTransitionError errorType;

    public PlansListErrorBanner(ManualTransitionError errorType) {
        super();
        this.errorType = errorType;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PlansListErrorBanner)) {
            return false;
        } else {
            PlansListErrorBanner other = (PlansListErrorBanner)o;
            return this.errorType == other.errorType;
        }
    }

    public int hashCode() {
        return this.errorType.hashCode();
    }

    public String toString() {
        return "PlansListErrorBanner(errorType=" + this.errorType + ")";
    }
}
