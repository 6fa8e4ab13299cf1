/*
 * An enum whose QoS value is its fixed code: TRUE is 0, FALSE is 1 and NULL is 2.
 */
package unnamed;

public enum TriState implements QosProvider {
    TRUE(0),
    FALSE(1),
    NULL(2);

    public final int value;

    TriState(final int value) {
        this.value = value;
    }

    @Override
    public final int getQos() {
        return this.value;
    }
}
