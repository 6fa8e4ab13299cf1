/*
 * Result-usage levels, each with an integer code from 0 to 2 that getQos returns directly.
 */
package unnamed;

public enum ResultUsage implements QosProvider {
    UNSPECIFIED(0),
    MUST_USE(1),
    EXPLICITLY_IGNORABLE(2);

    public final int value;

    ResultUsage(int value) {
        this.value = value;
    }

    @Override
    public final int getQos() {
        return this.value;
    }
}
