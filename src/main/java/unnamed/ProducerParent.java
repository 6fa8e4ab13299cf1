package unnamed;

/**
 * A one-argument function: apply maps a value to a result (a Boolean where it is used as a
 * filter, as FilterOrMapSubscriber does).
 */
public interface ProducerParent {
    Object apply(Object value);
}
