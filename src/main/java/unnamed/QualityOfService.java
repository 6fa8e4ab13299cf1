package unnamed;

/**
 * Three delivery modes with levels 0, 1, 2 in declaration order, so qos equals ordinal().
 */
public enum QualityOfService implements QosProvider {
    AT_MOST_ONCE(0),
    EXACTLY_ONCE(1),
    AT_LEAST_ONCE(2);

    public final int qos;

    private QualityOfService(int qos) {
        this.qos = qos;
    }

    @Override // unnamed.QosProvider
    public int getQos() {
        return this.qos;
    }
}
